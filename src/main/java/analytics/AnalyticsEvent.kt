package analytics

/** One analytics event, named as the app reports it. */
data class AnalyticsEvent(val name: String) {
    companion object {
        /**
         * Events compare by name, so any AnalyticsEvent with the same name equals these constants.
         */
        @JvmField val INSURANCE_CARRIER_SELECTED = AnalyticsEvent("insurance_carrier_selected")
        @JvmField val INSURANCE_CARRIER_GROUP_SELECTED = AnalyticsEvent("insurance_carrier_group_selected")
    }
}
