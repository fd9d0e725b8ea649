/*
 * Runs one of three static actions on a stored target, chosen by an integer kind fixed at
 * construction. run casts target to the type that kind expects and passes it to that type's
 * runAction.
 */
package com.pspdfkit.instant.internal.document;

import android.content.Context;
import android.content.pm.PackageManager;

import com.pspdfkit.internal.utilities.PSPDFKitInitializationUtils;
import com.pspdfkit.internal.views.page.MediaPlayer;

import java.io.IOException;

public final class ActionRunnable implements reactive.ActionTask {
    public final int kind;
    public final Object target;

    public ActionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() throws PackageManager.NameNotFoundException, IOException {
        int kind = this.kind;
        Object target = this.target;
        // Kinds 0 and 1 select specific actions and every other value falls to the MediaPlayer
        // branch; a target of the wrong type throws ClassCastException, for example kind 1 with a
        // non-Context.
        switch(kind) {
            case 0:
                AnnotationSyncCoordinator.runAction((AnnotationSyncCoordinator)target);
                return;
            case 1:
                PSPDFKitInitializationUtils.runAction((Context)target);
                return;
            default:
                MediaPlayer.runAction((MediaPlayer)target);
                return;
        }
    }
}
