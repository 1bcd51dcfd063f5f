package com.dorroVel.fismobile.api.util

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Moshi adapter for the server's dates: "/Date(millis)/" (an optional zone suffix is ignored) or a
 * plain "yyyy-MM-dd" date; dates are sent as "/Date(millis)/".
 */
class MoshiMicrosoftDateConverter {
    @ToJson
    fun toJson(date: Date): String = "/Date(${date.time})/"

    @FromJson
    fun fromJson(value: String): Date? {
        // The regex is unanchored and stops after the digits. "/Date(86400000+0000)/" gives
        // Date(86400000), and the zone is dropped.
        MICROSOFT_DATE.find(value)?.let { return Date(it.groupValues[1].toLong()) }
        // Text that is neither blank nor yyyy-MM-dd makes parse throw. SimpleDateFormat isn't
        // thread-safe, so anyone using the public formatter must lock it too.
        return if (value.isBlank()) null else synchronized(YYYY_MM_DD_FORMATTER) { YYYY_MM_DD_FORMATTER.parse(value) }
    }

    companion object {
        /**
         * The minus sign lets dates before 1970 through.
         */
        private val MICROSOFT_DATE = Regex("""/Date\((-?\d+)""")

        @JvmField
        val YYYY_MM_DD_FORMATTER = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    }
}
