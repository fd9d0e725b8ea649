/*
 * Passes a stored listener, offset and timestamp, through onOffsetChanged, to the AnnotationEvent
 * given to invoke.
 */
package app.callbacks2;

import mediacommon.ListenerRegistry;

public final class OffsetCallback implements ListenerRegistry.Callback {

    /**
     * All three values are final, so every invoke delivers the same listener, offset and
     * timestamp.
     */
    public final AnnotationEvent.EventListener parent;

    public final int offset;

    public final long timestamp;

    public OffsetCallback(AnnotationEvent.EventListener eventListener, int offset, long timestamp, long elapsed) {
        this.parent = eventListener;
        this.offset = offset;
        this.timestamp = timestamp;
    }

    @Override
    public final void invoke(Object obj) {
        long timestamp = this.timestamp;
        ((AnnotationEvent) obj).onOffsetChanged(this.parent, this.offset, timestamp);
    }
}
