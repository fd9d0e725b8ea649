// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.internal.views.page;

import com.pspdfkit.annotations.Annotation;

/** Plays the media annotations of a page; the stand-in plays nothing. */
public class MediaPlayer {
    private Annotation annotation;

    public Annotation getAnnotation() {
        return annotation;
    }

    /** The media annotation was loaded. */
    public static void b(MediaPlayer player, Annotation annotation) {
        player.annotation = annotation;
    }
}
