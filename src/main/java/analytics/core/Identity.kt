/*
 * Immutable snapshot of a user id, device id and user properties.
 */
package analytics.core

data class Identity(
    val userId: String? = null,
    val deviceId: String? = null,
    val userProperties: Map<String, Any?> = emptyMap(),
)
