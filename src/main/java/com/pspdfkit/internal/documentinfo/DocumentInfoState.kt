package com.pspdfkit.internal.documentinfo

import com.pspdfkit.internal.configuration.theming.OutlineViewThemeConfiguration
import com.pspdfkit.internal.ui.documentinfo.DocumentInfoGroup

/**
 * Holds the state of the document info view.
 */
data class DocumentInfoState(
    val isReadOnly: Boolean = true,
    val list: List<DocumentInfoGroup> = listOf(),
    val isInEditingMode: Boolean = false,
    val themeConfiguration: OutlineViewThemeConfiguration? = null,
    val savedFailed: Boolean = false,
)
