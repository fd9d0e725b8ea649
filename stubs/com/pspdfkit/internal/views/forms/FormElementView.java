// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.internal.views.forms;

/** The view of a form element on a page. */
public interface FormElementView {
}
