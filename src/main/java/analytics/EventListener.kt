/*
 * Callback contract that receives each event together with its EventType.
 */
package analytics

interface EventListener {

    fun onEvent(eventType: EventType, event: Event)

}
