/*
 * Shows the image signature screen as a vertical stack: the image canvas view fills the space left
 * over, then an optional divider, then a bottom strip where the save chip and the accept button
 * overlap. The canvas is a view passed in by the caller, so its state lives outside this
 * composable; this code only attaches the background and the two listeners. showDivider controls
 * both whether the divider is drawn and where the chip and button sit in the strip.
 */
package com.pspdfkit.internal.ui.dialog.signatures.composables

import androidx.annotation.ColorInt
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import com.pspdfkit.R
import com.pspdfkit.internal.document.image.IntentChooserImagePickerFragment
import com.pspdfkit.internal.ui.dialog.signatures.ImageElectronicSignatureCanvasView
import com.pspdfkit.internal.ui.dialog.signatures.SignatureCanvasView

@Composable
internal fun ImageElectronicSignatureScreen(
    imageElectronicSignatureCanvasView: ImageElectronicSignatureCanvasView,
    canvasListener: SignatureCanvasView.Listener,
    imagePickerListener: IntentChooserImagePickerFragment.OnImagePickedListener,
    onAcceptSignatureClicked: () -> Unit,
    isAcceptFabVisible: Boolean,
    isSaveChipVisible: Boolean,
    isSaveChipSelected: Boolean,
    onSignatureSaveStateChange: (Boolean) -> Unit,
    isDeviceInLandscape: Boolean,
    hasSpaceForDialog: Boolean,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // The divider is shown in landscape, or when there is room for a dialog. Example: portrait
    // without dialog space gives false, so there is no divider and the controls sit bottom-start
    // and bottom-end. Landscape gives true, so the divider is drawn, the chip is centred and the
    // button sits at centre-end.
    val showDivider = isDeviceInLandscape || hasSpaceForDialog
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // weight(1f) gives the canvas all the height left after the divider and the bottom strip
        // have been measured.
        AndroidView(
            modifier = Modifier.weight(1f).fillMaxSize(),
            factory = {
                @ColorInt val viewBackgroundColor = ContextCompat.getColor(context, R.color.pspdf__color_white)
                imageElectronicSignatureCanvasView.apply {
                    // The factory runs when the view is first created, so the background and
                    // listeners are set on the existing canvas instance at that point and not on
                    // later recompositions.
                    setBackgroundColor(viewBackgroundColor)
                    setListener(canvasListener)
                    setOnImagePickedListener(imagePickerListener)
                }
            }
        )

        // Only the wide or dialog layout separates the canvas from the controls with a line.
        if (showDivider) {
            Divider(
                thickness = dimensionResource(id = R.dimen.pspdf__signatures_divider_height),
                color = Color(0xFFA9A9AB),
            )
        }

        // A Box lets the chip and the button overlap, each placed by its own align modifier.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            SaveSignature(
                isSaveChipVisible = isSaveChipVisible,
                isSaveChipSelected = isSaveChipSelected,
                onSignatureSaveStateChange = onSignatureSaveStateChange,
                modifier = Modifier
                    .padding(dimensionResource(id = R.dimen.pspdf__electronic_signature_save_signature_chip_padding))
                    .align(if (showDivider) Alignment.Center else Alignment.BottomStart),
            )
            // Done button.
            AnimatedVisibility(
                visible = isAcceptFabVisible,
                modifier = Modifier
                    .padding(dimensionResource(id = R.dimen.pspdf__signatures_fab_margin))
                    .align(if (showDivider) Alignment.CenterEnd else Alignment.BottomEnd),
            ) {
                // Tapping the button calls onAcceptSignatureClicked; its appearance and
                // disappearance are animated by the enclosing AnimatedVisibility.
                SignaturesFab(
                    drawableId = R.drawable.pspdf__ic_done,
                    colorId = colorResource(id = R.color.pspdf__color_black),
                    backgroundColorId = colorResource(id = R.color.pspdf__color_teal),
                    elevationId = dimensionResource(id = R.dimen.pspdf__signatures_fab_elevation),
                    onFabClick = onAcceptSignatureClicked,
                )
            }
        }
    }
}
