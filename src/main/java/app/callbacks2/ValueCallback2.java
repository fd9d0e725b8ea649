/*
 * Casts each invoked argument to AnnotationEvent, throwing ClassCastException for any other type;
 * nothing else happens.
 */
package app.callbacks2;

import mediacommon.ListenerRegistry;

public final class ValueCallback2 implements ListenerRegistry.Callback {

    public final Object value;

    public ValueCallback2(AnnotationEvent.EventListener eventListener, Object value, long time) {
        this.value = value;
    }

    @Override
    public final void invoke(Object obj) {
        ((AnnotationEvent) obj).getClass();
    }
}
