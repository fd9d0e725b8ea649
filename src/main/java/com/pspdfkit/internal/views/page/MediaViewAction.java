/*
 * Runs as a callback and passes the MediaView captured at construction to
 * MediaView.onActionCompleted.
 */
package com.pspdfkit.internal.views.page;

import o10.a_2;

public final class MediaViewAction implements a_2 {
    public final MediaView mediaView;

    public MediaViewAction(MediaView mediaView) {
        this.mediaView = mediaView;
    }

    @Override
    public final void run() {
        MediaView.onActionCompleted(this.mediaView);
    }
}
