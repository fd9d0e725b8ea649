package com.pspdfkit.internal.configuration.theming

import android.content.Context

/** Helper class that encapsulates theme access for [PdfActivity] themed components */
internal class ActivityTheme(val context: Context) {
    /**
     * Lazy, so styled attributes are read only on first access and then reused.
     */
    val contextualToolbarTheme: ContextualToolbarStyle by lazy {
        ContextualToolbarStyle(context)
    }

    val mainToolbarStyle: MainToolbarStyle by lazy {
        MainToolbarStyle(context)
    }
}
