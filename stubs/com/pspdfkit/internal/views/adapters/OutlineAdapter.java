// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.internal.views.adapters;

import android.view.View;

import com.pspdfkit.document.OutlineElement;

/** Lists the document's outline. */
public class OutlineAdapter {

    /** Hears clicks on an outline element with children. */
    public interface OnMultilevelItemClickListener {
        void onOutlineElementContainerClick(OutlineElement outlineElement);
    }

    /** Hears the outline list being loaded. */
    public interface OnLoadingOutlineListCompleted {
        void onLoadingOutlineListCompleted();
    }

    /** The expand arrow of a row was clicked: the row's children show or hide. */
    public static void i(OutlineAdapter adapter, View row, View view) {
        view.setActivated(!view.isActivated());
        row.invalidate();
    }
}
