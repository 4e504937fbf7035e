package tv.alnera.vitrinaevents.utils

/**
 * Player and ad events TechAnalytics.sendEvents routes to its sinks.
 */
enum class AnalyticsEventsEnum {
    TVIS_CREATIVE_END,
    TVIS_CREATIVE_START,
    TVIS_CREATIVE_EXPANDED,
    TVIS_REQUEST_NO_WRAPPER,
    TVIS_ERROR,
    CONTENT_END,
    PAUSE_START,
    PAUSE_END
}
