/*
 * Two event categories, EVENT and IDENTIFY, used by listeners and per-type queues.
 */
package analytics

enum class EventType {
    EVENT, IDENTIFY
}
