package analytics

/**
 * Analytics stand-in: the analytics service is outside this project, so the tracker only records
 * the events it is given (in order, with their parameters) for the app's own code and the tests.
 */
class AnalyticsTracker {
    class Session {
        var currentLocation: Any? = null
    }

    /**
     * One session per tracker. currentLocation holds whatever a screen last set, and is null at
     * first.
     */
    val session = Session()

    /** Every event tracked so far, with its parameters (null when none). */
    val events = mutableListOf<Pair<AnalyticsEvent, Any?>>()

    /**
     * Every entry point below ends here, so events keeps one ordered list whichever name the
     * caller used.
     */
    fun track(event: AnalyticsEvent, params: Any? = null) {
        events += event to params
    }

    fun logEvent(event: AnalyticsEvent, params: Any? = null) = track(event, params)
    fun trackSelection(event: AnalyticsEvent, params: Any?) = track(event, params)
    fun trackValue(event: AnalyticsEvent, params: Any?) = track(event, params)
    fun trackDetails(event: AnalyticsEvent, params: Any?) = track(event, params)

    companion object {
        /** The app's one tracker; the host activities hand it out. */
        @JvmStatic
        val instance = AnalyticsTracker()

        // The static forms take no parameters, so their events are recorded with null.
        @JvmStatic
        fun track(tracker: AnalyticsTracker, event: AnalyticsEvent) = tracker.track(event)
        @JvmStatic
        fun log(tracker: AnalyticsTracker, event: AnalyticsEvent) = tracker.track(event)
        @JvmStatic
        fun logEvent(tracker: AnalyticsTracker, event: AnalyticsEvent) = tracker.track(event)
        @JvmStatic
        fun recordMetric(tracker: AnalyticsTracker, event: AnalyticsEvent) = tracker.track(event)
    }
}

/**
 * Top-level forms that behave the same as the companion's.
 */
fun track(tracker: AnalyticsTracker, event: AnalyticsEvent) = tracker.track(event)

fun logEvent(tracker: AnalyticsTracker, event: AnalyticsEvent) = tracker.track(event)
