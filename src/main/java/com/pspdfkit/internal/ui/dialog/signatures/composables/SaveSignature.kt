/*
 * Wraps the view-based save-signature chip in a composable that fades it in and out with
 * isSaveChipVisible. The chip starts from the selection value passed in, keeps its own selection
 * state after that, and reports each toggle through the callback.
 */
package com.pspdfkit.internal.ui.dialog.signatures.composables

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.viewinterop.AndroidView
import com.pspdfkit.R
import com.pspdfkit.internal.ui.dialog.signatures.SaveSignatureChip

@Composable
internal fun SaveSignature(
    isSaveChipVisible: Boolean,
    isSaveChipSelected: Boolean,
    onSignatureSaveStateChange: (Boolean) -> Unit,
    modifier: Modifier
) {
    AnimatedVisibility(
        visible = isSaveChipVisible,
        modifier = modifier,
    ) {
        Box(contentAlignment = Alignment.TopStart) {
            // The factory lambda is remembered with isSaveChipSelected and the callback as keys,
            // so a new lambda is built only when one of them changes.
            AndroidView(
                factory = remember(isSaveChipSelected, onSignatureSaveStateChange) {
                    { context: Context ->
                        SaveSignatureChip(context).apply {
                            this.text = context.getString(R.string.pspdf__electronic_signature_save_signature)
                            this.isSelected = isSaveChipSelected
                            this.setOnClickListener {
                                // The chip's own state is flipped first and the new value is then
                                // reported. Example: an unselected chip is tapped, becomes
                                // selected, and the callback receives true.
                                this.isSelected = !this.isSelected
                                onSignatureSaveStateChange(this.isSelected)
                            }
                        }
                    }
                }
            )
        }
    }
}
