package com.pspdfkit.jetpack.compose.interactors

import com.pspdfkit.listeners.scrolling.ScrollState

/** Listener for UI related events. */
public class UiListener(
    /** Dispatch event when the view switches between immersive and standard mode. */
    public val onImmersiveModeEnabled: ((Boolean) -> Unit)? = null,
    /** Notifies about changes in the scroll state on the document. */
    public val onDocumentScroll: ((ScrollState) -> Unit)? = null
)
