/*
 * Immutable snapshot of the list and theme that the embedded files composable renders; the list
 * starts empty but can become null.
 */
package com.pspdfkit.internal.views.outline.embed

import com.pspdfkit.document.files.EmbeddedFile
import com.pspdfkit.internal.configuration.theming.OutlineViewThemeConfiguration

internal data class EmbeddedFilesState(
    val embeddedFiles: List<EmbeddedFile>? = emptyList(),
    val themeConfiguration: OutlineViewThemeConfiguration? = null,
)
