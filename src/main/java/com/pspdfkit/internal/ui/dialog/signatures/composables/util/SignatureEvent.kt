/*
 * A closed set of signature-list events: the checked selection changed or was cleared, or one
 * signature was picked.
 */
package com.pspdfkit.internal.ui.dialog.signatures.composables.util

import com.pspdfkit.signatures.Signature

internal sealed interface SignatureEvent {
    data class OnCheckedItemsChanged(val signatures: List<Signature>) : SignatureEvent
    data object OnCheckedItemsCleared : SignatureEvent
    data class OnSignaturePicked(val signature: Signature) : SignatureEvent
}
