/*
 * Defers one of two calls as an ActionTask. Kind 0 passes a Context and a Uri to
 * ImageDocumentUtils.c, and any other kind passes an AudioRecorder and a SoundAnnotation to
 * AudioRecorder.a.
 */
package com.pspdfkit.document;

import android.content.Context;
import android.net.Uri;

import com.pspdfkit.annotations.SoundAnnotation;
import com.pspdfkit.internal.audio.recording.AudioRecorder;

import functions.ActionTask;

public final class c_2 implements ActionTask {
    // Selects which action run() performs.
    public final int b;
    /**
     * Held as Object and cast only in run, so a mismatch with the kind surfaces there as a
     * ClassCastException.
     */
    public final Object c;
    public final Object d;

    public c_2(int kind, Object first, Object second) {
        this.b = kind;
        this.c = first;
        this.d = second;
    }

    @Override
    public final void run() throws InterruptedException {
        switch (this.b) {
            case 0:
                ImageDocumentUtils.c((Context) this.c, (Uri) this.d);
                return;
            default:
                AudioRecorder.a((AudioRecorder) this.c, (SoundAnnotation) this.d);
                return;
        }
    }
}
