package analytics

/** Where an opportunity was shown, as the server numbers it. */
data class PharmacyLocation(val value: Int) {
    companion object {
        /**
         * A null server value gives a null location rather than a PharmacyLocation.
         */
        fun fromValue(value: Int?) = value?.let(::PharmacyLocation)
    }
}

/** The details tracked with an opportunity click. */
data class EventDetails(val label: String, val location: PharmacyLocation?)
