/*
 * Reports a load error to each AnnotationEvent it is invoked with, passing the LoadPayload fixed
 * at construction to onLoadError.
 */
package app.callbacks2;

import java.io.IOException;

import loading.LoadInfo;
import loading.LoadPayload;
import mediacommon.ListenerRegistry;

public final class PayloadCallback implements ListenerRegistry.Callback {

    public final LoadPayload payload;

    public PayloadCallback(AnnotationEvent.EventListener eventListener, LoadInfo loadInfo, LoadPayload payload, IOException error, boolean flag) {
        this.payload = payload;
    }

    @Override
    public final void invoke(Object obj) {
        LoadPayload payload = this.payload;
        AnnotationEvent annotationEvent = (AnnotationEvent) obj;
        // The cast throws ClassCastException if the registry hands over something other than an
        // AnnotationEvent.
        annotationEvent.onLoadError(payload);
    }
}
