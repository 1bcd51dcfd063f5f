package com.dorroVel.fismobile.repository.model.taxForm

/** How HSA tax forms are delivered, under the server's code. */
enum class TaxFormType(val intCode: Int) {
    PAPER(0), ELECTRONIC(1), UNKNOWN(-1);

    companion object {
        /**
         * An unmatched code gives UNKNOWN, the same result as the code -1.
         */
        fun fromInt(code: Int) = values().firstOrNull { it.intCode == code } ?: UNKNOWN
    }
}
