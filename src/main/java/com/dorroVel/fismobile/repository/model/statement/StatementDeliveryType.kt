package com.dorroVel.fismobile.repository.model.statement

/** How HSA statements are delivered; [value] is the server's name (the app matches it without its non-word characters, in upper case). */
enum class StatementDeliveryType(val value: String) {
    PAPER("Paper"), EDELIVERY("e-Delivery"), UNKNOWN("");

    companion object {
        /**
         * Compares with the constant's name, so option must already be normalised: "e-Delivery"
         * becomes EDELIVERY. Anything else, including empty, gives UNKNOWN.
         */
        fun fromString(option: String) = values().firstOrNull { it.name == option } ?: UNKNOWN
    }
}
