/*
 * Wraps an Amplitude instance and queues tracked events for later handling. The constructor builds
 * persistent storage from the instance's configuration and restores the last event time and
 * session number. It then creates two unbounded channels, registers a JVM shutdown hook that holds
 * this tracker, and finally asks the event store for a processor. track only increments the
 * event's attempt count and offers a type-1 message to the write queue.
 */
package app.analytics2

import channels.Channel
import channels.Channels
import core.Amplitude
import core.EventStore
import events.BaseEvent
import java.util.concurrent.atomic.AtomicInteger
import pipeline.EventProcessor
import pipeline.PersistentStorage

class AmplitudeTracker(
    val amplitude: Amplitude,
) {
    val pendingCount = AtomicInteger(0)
    var enabled = false

    val eventStore: EventStore
        get() = amplitude.eventStore
    val storage: PersistentStorage
    val processor: EventProcessor
    var sessionStart: Long = 0
    var sessionNumber = 0
    val sequence = AtomicInteger(1)
    var flushing = false
    var closed = false
    val writeQueue: Channel<WriteQueueMessage>
    val readQueue: Channel<Any?>

    init {
        val configuration = amplitude.configuration
        storage = PersistentStorage(configuration)
        sessionStart = configuration.lastEventTime
        sessionNumber = configuration.lastSessionNumber
        writeQueue = Channels.create(Int.MAX_VALUE, null, 6)
        readQueue = Channels.create(Int.MAX_VALUE, null, 6)
        val shutdownThread: Thread = ShutdownHook(this)
        Runtime.getRuntime().addShutdownHook(shutdownThread)
        // This runs last because `this` is handed over while construction is still in progress,
        // and processor itself is still unassigned at that point.
        processor = eventStore.createProcessor(this, configuration, amplitude.state, amplitude.stateChangeListener)
    }

    fun track(event: BaseEvent) {
        // The count goes up on every call, so re-tracking the same event object keeps adding
        // attempts.
        event.attempts++
        val message = WriteQueueMessage(1, event)
        writeQueue.offer(message)
    }
}
