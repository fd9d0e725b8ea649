/*
 * Pairs a lock object with a bounded event queue that holds at most 512 events.
 */
package analytics.core

import java.util.concurrent.ArrayBlockingQueue

class EventQueue() {
    val lock = Any()
    val queue = ArrayBlockingQueue<AnalyticsEvent>(512)
}
