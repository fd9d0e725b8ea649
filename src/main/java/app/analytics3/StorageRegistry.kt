/*
 * Holds one process-wide map from string keys to any values, kept in insertion order.
 */
package app.analytics3

object StorageRegistry {
    val cache = LinkedHashMap<String, Any>()
}
