/*
 * Builds a ComposeView for the context, applies a fixed composition strategy, and renders the
 * given composable as its content.
 */
package com.pspdfkit.internal.ui.composables

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import j2.h4_2

internal fun createComposeView(context: Context, content: @Composable () -> Unit = {}): ComposeView {
    return ComposeView(context).apply {
        setViewCompositionStrategy(h4_2.a_2.a)
        setContent { content() }
    }
}
