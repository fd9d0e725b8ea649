package com.pspdfkit.internal.document.javascript

import com.pspdfkit.datastructures.Range
import com.pspdfkit.document.printing.PrintOptions
import qw.ActionListUtils

/**
 * Print settings for a print call invoked by PDF JavaScript.
 *
 * Holds the page range to print, whether the print UI is enabled and whether annotations are printed.
 */
public class JsPrintParams(
    val printRange: Range = Range(0, Int.MAX_VALUE),
    val uiEnabled: Boolean = true,
    val printAnnotations: Boolean = true
) {

    /**
     * Returns print options implied by this print parameters instance.
     */
    public fun getPrintOptions(): PrintOptions {
        // The default range starts at page 0 with length Int.MAX_VALUE, so unless a narrower range
        // is passed, every page is requested.
        return PrintOptions(printAnnotations, ActionListUtils.toIntList(printRange))
    }
}
