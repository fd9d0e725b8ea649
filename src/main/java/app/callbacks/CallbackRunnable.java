/*
 * Runs one deferred call chosen by kind, casting target and payload to the types that kind
 * expects. Kind 0 resets a track on the owner's viewer controller, 1 hands an exception to the
 * error handler's delegate, and 2 applies pending arguments to a viewer controller. Any other
 * value forwards an annotation to AnnotationListenersCollection.b.
 */
package app.callbacks;

import android.util.Pair;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.internal.views.document.AnnotationListenersCollection;

import app.source.MediaSource;
import app.util.Util;
import app.viewer.ViewerController;
import app.viewmodel.BaseViewModel;

/**
 * A {@link Runnable} that calls a listener method.
 */
public final class CallbackRunnable implements Runnable {

    public final int kind;

    public final Object target;
    public final Object payload;

    public CallbackRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                // For kind 0 the payload Pair must hold an Integer first and a
                // MediaSource.MediaPeriodId second; any other contents fail with
                // ClassCastException here.
                Pair result = (Pair) payload;
                TrackOwner.TrackListener owner = (TrackOwner.TrackListener) target;
                owner.outer.viewerController.resetTrack((Integer) result.first, (MediaSource.MediaPeriodId) result.second);
                break;
            case 1:
                BaseViewModel.ErrorHandler errorHandler = (BaseViewModel.ErrorHandler) target;
                Exception error = (Exception) payload;
                int sdkInt = Util.SDK_INT;
                errorHandler.delegate.handleError(error);
                break;
            case 2:
                // In kind 2 the roles swap: target carries the arguments and payload is the
                // controller.
                ViewerController.Args pendingArgs = (ViewerController.Args) target;
                ViewerController viewerController = (ViewerController) payload;
                viewerController.applyArgs(pendingArgs.first, pendingArgs.second);
                break;
            default:
                AnnotationListenersCollection.b((AnnotationListenersCollection) target, (Annotation) payload);
                break;
        }
    }
}
