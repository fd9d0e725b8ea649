/*
 * Bounded 512-slot event queue for one EventType, paired with a lock object.
 */
package analytics

import java.util.concurrent.ArrayBlockingQueue

class EventQueue(val type: EventType) {

    val queue = ArrayBlockingQueue<Event>(512)
    val lock = Any()

}
