// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.configuration.page;

/** Whether pages scroll one at a time or as one continuous strip. */
public enum PageScrollMode {
    PER_PAGE, CONTINUOUS
}
