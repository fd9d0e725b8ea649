/*
 * Runs one of three static actions chosen by the index given at construction, passing the stored
 * target; MediaContent uses index 0 to delete its temporary media file once cleanup was asked for.
 */
package com.pspdfkit.internal.media;

import com.pspdfkit.internal.views.page.AnnotationRenderingCoordinator;
import com.pspdfkit.internal.views.page.MediaView;

public final class IndexedRunnable implements o10.a_2 {
    public final int index;
    public final Object target;

    public IndexedRunnable(int i, Object obj) {
        this.index = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        // Any index other than 0 or 1 reaches the media view completion handler.
        switch (this.index) {
            case 0:
                MediaContent.cleanTemporaryFileIfPending((MediaContent) this.target);
                return;
            case 1:
                AnnotationRenderingCoordinator.clearExcludedFromRenderingDirty((AnnotationRenderingCoordinator) this.target);
                return;
            default:
                MediaView.handleActionComplete((MediaView) this.target);
                return;
        }
    }
}
