// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.ui.special_mode.controller;

import java.io.Serializable;

/** A named variant of an annotation tool, for tools offered with several presets. */
public class AnnotationToolVariant implements Serializable {
    private static final AnnotationToolVariant DEFAULT = new AnnotationToolVariant(null);

    private final String name;

    private AnnotationToolVariant(String name) {
        this.name = name;
    }

    public static AnnotationToolVariant defaultVariant() {
        return DEFAULT;
    }

    public static AnnotationToolVariant fromName(String name) {
        return new AnnotationToolVariant(name);
    }

    public String getName() {
        return name;
    }
}
