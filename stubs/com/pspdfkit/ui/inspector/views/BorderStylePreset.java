// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.ui.inspector.views;

import java.util.List;

/** A border style: solid, dashed or cloudy, with its dash pattern. */
public class BorderStylePreset {
    private final String style;
    private final List<Integer> dashArray;

    public BorderStylePreset(String style, List<Integer> dashArray) {
        this.style = style;
        this.dashArray = dashArray;
    }

    public String getStyle() {
        return style;
    }

    public List<Integer> getDashArray() {
        return dashArray;
    }
}
