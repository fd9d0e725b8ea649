/*
 * Holds one analytics event: its type plus optional event and user property maps.
 */
package analytics.core

data class AnalyticsEvent (
    val eventType: String,
    val eventProperties: MutableMap<String, Any>? = null,
    val userProperties: MutableMap<String, Any>? = null,
)
