package com.pspdfkit.jetpack.compose.interactors

import androidx.compose.runtime.Composable
import com.pspdfkit.internal.jetpack.compose.DocumentManagerImpl

/** Creates a [DocumentManager] that dispatches document events to the given listeners. */
@Composable
public fun getDefaultDocumentManager(
    documentListener: DocumentListener = DefaultListeners.documentListeners(),
    annotationListener: AnnotationListener = DefaultListeners.annotationListeners(),
    uiListener: UiListener = DefaultListeners.uiListeners()
): DocumentManager = DocumentManagerImpl(
    documentListener = documentListener,
    annotationListener = annotationListener,
    uiListener = uiListener
)
