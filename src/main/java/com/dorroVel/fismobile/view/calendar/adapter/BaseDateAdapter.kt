/*
 * Shows one centred, full-width TextView per date in the list, labelled with the month's full
 * English name and four-digit year. The list is fixed at construction.
 */
package com.dorroVel.fismobile.view.calendar.adapter

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/** The calendar's pages, one a month (its first day in [dates]). */
class BaseDateAdapter(private val dates: List<LocalDate>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Throws IndexOutOfBoundsException for a position outside the list, including RecyclerView's
     * NO_POSITION of -1.
     */
    fun getDateAt(position: Int) = dates[position]

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        gravity = Gravity.CENTER
    }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = MONTH.format(dates[position])
    }

    override fun getItemCount() = dates.size

    private companion object {
        /**
         * Fixed to US English, so month names stay English whatever the device locale.
         */
        val MONTH: DateTimeFormatter = DateTimeFormatter.ofPattern("MMMM yyyy", Locale.US)
    }
}
