/*
 * Shows saved signatures in a list with a multi-select mode and reports picks and selection
 * changes through one event callback. When nothing is checked, a tap picks a signature. A long
 * press starts selection, and after that taps toggle items. The checked items are kept across
 * recompositions and are emptied when the caller raises the clear flag. An empty list shows a
 * centered placeholder instead.
 */
package com.pspdfkit.internal.ui.dialog.signatures.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.foundation.layout.height
import androidx.compose.material.Divider
import com.pspdfkit.R
import com.pspdfkit.internal.ui.dialog.signatures.composables.util.SignatureEvent
import com.pspdfkit.internal.ui.dialog.signatures.composables.util.rememberMutableStateListOf
import com.pspdfkit.signatures.Signature

@Composable
internal fun SignatureList(
    signatures: List<Signature>,
    onSignatureEvent: (SignatureEvent) -> Unit,
    shouldClearCheckedItems: Boolean,
    modifier: Modifier,
) {
    // Rows read this list through contains(), so adding or removing items recomposes them with the
    // new checked state.
    val checkedItems = rememberMutableStateListOf<Signature>()

    // The effect is keyed on the flag, so it runs only when the flag changes. The caller must set
    // the flag back to false before a second clear can run.
    LaunchedEffect(shouldClearCheckedItems) {
        if (shouldClearCheckedItems) {
            checkedItems.clear()
            onSignatureEvent(SignatureEvent.OnCheckedItemsCleared)
        }
    }

    Box(modifier = modifier) {
        if (signatures.isNotEmpty()) {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
            ) {
                itemsIndexed(signatures) { index, signature ->
                    SignatureListItem(
                        signature = signature,
                        onSignatureClick = {
                            if (checkedItems.contains(signature)) {
                                // Unchecking the last item leaves the list empty, so the next tap
                                // picks instead of toggling.
                                checkedItems.remove(signature)
                            } else if (checkedItems.isNotEmpty()) {
                                checkedItems.add(signature)
                            } else {
                                // After a pick, the changed event below still fires, carrying an
                                // empty list.
                                onSignatureEvent(SignatureEvent.OnSignaturePicked(signature))
                            }
                            onSignatureEvent(SignatureEvent.OnCheckedItemsChanged(checkedItems))
                        },
                        onSignatureLongClick = {
                            if (checkedItems.isEmpty()) {
                                // A long press only starts selection; while items are checked, it
                                // does nothing.
                                checkedItems.add(signature)
                                onSignatureEvent(SignatureEvent.OnCheckedItemsChanged(checkedItems))
                            }
                        },
                        isChecked = checkedItems.contains(signature),
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(
                                dimensionResource(R.dimen.pspdf__signature_list_item_height),
                            )
                            .testTag("PSPDF_SIGNATURE_ITEM_$index"),
                    )
                    Divider()
                }
            }
        }

        // The placeholder is drawn over the same box and animates in and out as the list becomes
        // empty or filled.
        AnimatedVisibility(
            visible = signatures.isEmpty(),
            modifier = Modifier.align(Alignment.Center),
        ) {
            ListPlaceholder(modifier = Modifier.fillMaxSize())
        }
    }
}
