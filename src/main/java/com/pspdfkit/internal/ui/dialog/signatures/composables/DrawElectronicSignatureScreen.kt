package com.pspdfkit.internal.ui.dialog.signatures.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import com.pspdfkit.R
import com.pspdfkit.internal.ui.dialog.signatures.DrawElectronicSignatureCanvasView
import com.pspdfkit.internal.ui.dialog.signatures.ElectronicSignatureControllerView
import com.pspdfkit.internal.ui.dialog.signatures.SignatureCanvasView
import com.pspdfkit.ui.signatures.ElectronicSignatureOptions

/**
 * Draw Electronic Signature screen main composable.
 *
 * @param drawElectronicSignatureCanvasView View used for the used to draw the electronic
 *     signature.
 * @param isSaveChipSelected Tells whether the save signature chip is selected.
 * @param isSaveChipVisible Tells whether the save signature chip is visible.
 * @param isAcceptSignatureFabVisible Tells whether the accept signature fab should be visible.
 * @param isDeviceInLandscape Tells whether the device is currently in a landscape state.
 * @param hasSpaceForDialog Tells whether there is enough space to show a dialog.
 * @param canvasListener Listener for the canvas draw events.
 * @param signatureOptions The [ElectronicSignatureOptions] type containing information such as
 *     colors available. Used in this case to populate the signature color options available to the
 *     user.
 * @param onSignatureSaveStateChange Called when the user selects/deselects the save signature chip.
 * @param onAcceptSignatureClick Called when the user clicks the accept signature fab.
 */
@Composable
fun DrawElectronicSignatureScreen(
    drawElectronicSignatureCanvasView: DrawElectronicSignatureCanvasView,
    isSaveChipSelected: Boolean,
    isSaveChipVisible: Boolean,
    isAcceptSignatureFabVisible: Boolean,
    isDeviceInLandscape: Boolean,
    hasSpaceForDialog: Boolean,
    canvasListener: SignatureCanvasView.Listener,
    signatureOptions: ElectronicSignatureOptions,
    onSignatureSaveStateChange: (Boolean) -> Unit,
    onAcceptSignatureClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // The ink color is kept with rememberSaveable so the chosen color survives recreation. The
    // controller is re-selected with it on every layout switch, and the canvas is re-inked with
    // it. It starts from the first configured color option.
    var colorInk by rememberSaveable { mutableIntStateOf(signatureOptions.signatureColorOptions.option1(context)) }
    val contentModifier = modifier.background(colorResource(R.color.pspdf__electronic_signature_bg_color))

    Box(modifier = contentModifier) {
        // Landscape or a roomy dialog gets a stacked layout with a horizontal color strip under
        // the canvas. Otherwise the canvas takes the whole area and a vertical strip is overlaid
        // in the bottom-left corner.
        if (isDeviceInLandscape || hasSpaceForDialog) {
            // Canvas on top, divider and horizontal color controls below.
            Column {
                // The same canvas view instance is handed to AndroidView in both branches, so
                // strokes persist when the layout changes between branches. The factory runs only
                // when the view is first attached, so later changes to colorInk are pushed by the
                // controller listener, not here.
                AndroidView(
                    modifier = Modifier
                        .fillMaxSize()
                        .weight(1f),
                    factory = { context ->
                        return@AndroidView drawElectronicSignatureCanvasView.apply {
                            setListener(canvasListener)
                            setInkColor(colorInk)
                            setBackgroundColor(ContextCompat.getColor(context, R.color.pspdf__color_white))
                        }
                    },
                )

                // A fixed gray separates the white canvas from the controls strip.
                Divider(
                    color = Color(0xFFA9A9AB),
                    thickness = dimensionResource(R.dimen.pspdf__signatures_divider_height),
                    modifier = Modifier,
                )

                Box(modifier = Modifier.fillMaxWidth()) {
                    AndroidView(
                        modifier = Modifier.align(Alignment.BottomStart),
                        factory = { context ->
                            return@AndroidView ElectronicSignatureControllerView(context).apply {
                                // The picked color goes both to the saveable state, for future
                                // factories and recreation, and straight to the canvas, because
                                // the canvas factory will not run again while it is attached.
                                setListener { color ->
                                    colorInk = color
                                    drawElectronicSignatureCanvasView.setInkColor(color)
                                }
                                // The color buttons are built from the same options that seeded
                                // colorInk, so the initial selection always matches one of the
                                // offered buttons.
                                initColorButtons(signatureOptions.signatureColorOptions)
                                setOrientation(ElectronicSignatureControllerView.Orientation.HORIZONTAL)
                                // Must follow initColorButtons so that the buttons exist before
                                // one is marked as selected; this restores the saved color after
                                // recreation.
                                setCurrentlySelectedColor(colorInk)
                            }
                        },
                    )

                    // Centered at the bottom of the strip, while the color controls sit at the
                    // start, so the two share the row without overlapping in the stacked layout.
                    SaveSignature(
                        isSaveChipVisible,
                        isSaveChipSelected,
                        onSignatureSaveStateChange,
                        modifier = Modifier
                            .padding(bottom = dimensionResource(R.dimen.pspdf__signatures_save_chip_bottom_margin))
                            .align(Alignment.BottomCenter),
                    )
                }
            }
        } else {
            // Canvas fills the screen, vertical color controls overlaid at the bottom.
            AndroidView(
                modifier = Modifier.fillMaxSize(),
                factory = {
                    return@AndroidView drawElectronicSignatureCanvasView.apply {
                        setListener(canvasListener)
                        setInkColor(colorInk)
                        // Here the context comes from LocalContext rather than the factory
                        // parameter. The factory lambda ignores its argument in this branch.
                        setBackgroundColor(ContextCompat.getColor(context, R.color.pspdf__color_white))
                    }
                },
            )

            // The row overlays the canvas because both are children of the outer Box. Bottom
            // vertical alignment keeps the save chip level with the foot of the taller vertical
            // controller.
            Row(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.Bottom,
            ) {
                AndroidView(
                    factory = { context ->
                        return@AndroidView ElectronicSignatureControllerView(context).apply {
                            setListener { color ->
                                colorInk = color
                                drawElectronicSignatureCanvasView.setInkColor(color)
                            }
                            initColorButtons(signatureOptions.signatureColorOptions)
                            // A vertical orientation keeps the controls narrow so they cover less
                            // of the full-screen canvas.
                            setOrientation(ElectronicSignatureControllerView.Orientation.VERTICAL)
                            setCurrentlySelectedColor(colorInk)
                        }
                    },
                )

                SaveSignature(
                    isSaveChipVisible,
                    isSaveChipSelected,
                    onSignatureSaveStateChange,
                    modifier = Modifier.padding(
                        bottom = dimensionResource(R.dimen.pspdf__signatures_save_chip_bottom_margin),
                        start = dimensionResource(R.dimen.pspdf__electronic_signature_save_signature_chip_padding),
                    ),
                )
            }
        }

        // The accept button is placed after both branches so it is drawn last and stays above the
        // canvas and controls in either layout. Its align works because it is in the outer Box
        // scope.
        AnimatedVisibility(
            visible = isAcceptSignatureFabVisible,
            // Box (parent composable) scope - align the visibility within the box.
            modifier = Modifier.align(Alignment.BottomEnd),
        ) {
            SignaturesFab(
                modifier = Modifier.padding(
                    end = dimensionResource(R.dimen.pspdf__signatures_fab_margin),
                    bottom = dimensionResource(R.dimen.pspdf__signatures_fab_margin),
                ),
                backgroundColor = colorResource(R.color.pspdf__color_black),
                tint = colorResource(R.color.pspdf__color_teal),
                elevation = dimensionResource(R.dimen.pspdf__signatures_fab_elevation),
                imageSrcId = R.drawable.pspdf__ic_done,
                onClick = onAcceptSignatureClick,
            )
        }
    }
}
