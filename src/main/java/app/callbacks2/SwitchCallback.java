/*
 * Registry callback that casts each invoked argument to AnnotationEvent and does no further work
 * for any mode.
 */
package app.callbacks2;

import mediacommon.ListenerRegistry;

public final class SwitchCallback implements ListenerRegistry.Callback {

    /**
     * Set at construction; invoke branches on it, but 0 and every other value take the same cast.
     */
    public final int mode;

    public SwitchCallback(AnnotationEvent.EventListener eventListener, int mode) {
        this.mode = mode;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.mode) {
            case 0:
                AnnotationEvent annotationEvent = (AnnotationEvent) obj;
                annotationEvent.getClass();
                return;
            default:
                AnnotationEvent annotationEvent2 = (AnnotationEvent) obj;
                annotationEvent2.getClass();
                return;
        }
    }
}
