// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.ui.inspector;

import android.view.View;

/** One row of a property inspector. */
public interface PropertyInspectorView {
    View getView();
}
