/*
 * Hosts a signature drawing canvas inside a Compose screen and reports the finished drawing to the
 * electronic signature layout listener. The layout passes itself to the screen as the canvas
 * listener, so drawing, clearing and restore events update the accept button state that the screen
 * reads. Tapping accept reads the current drawing from the canvas and calls the listener. The save
 * chip's selection is a state object shared by the screen and the accept handler, so the value
 * passed on accept is whatever the chip shows at that moment.
 */
package com.pspdfkit.internal.ui.dialog.signatures

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.ComposeView
import com.pspdfkit.R
import com.pspdfkit.configuration.signatures.SignatureSavingStrategy
import com.pspdfkit.internal.ui.composables.createComposeView
import com.pspdfkit.internal.ui.dialog.signatures.composables.DrawElectronicSignatureScreen
import com.pspdfkit.internal.utilities.DeviceUtils
import com.pspdfkit.ui.signatures.ElectronicSignatureOptions

/**
 * Electronic signature layout view that allows for drawing a signature.
 */
internal class DrawElectronicSignatureLayout : ElectronicSignatureLayout, SignatureCanvasView.Listener {

    /**
     * One instance is both rendered by the Compose screen and returned by getCanvasView, so the
     * accept handler reads the same strokes the user drew.
     */
    private val drawElectronicSignatureCanvasView: DrawElectronicSignatureCanvasView = DrawElectronicSignatureCanvasView(context)

    /**
     * Computed once in init from the dialog width and height dimensions and passed to the screen
     * on each composition.
     */
    private var hasSpaceForDialog = false

    // region Compose state
    private val isAcceptSignatureFabVisible: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Written by the chip toggle callback and read when accept is tapped to decide whether the
     * signature should be saved.
     */
    internal val isSaveSignatureChipSelected: MutableState<Boolean> = mutableStateOf(false)
    // endregion

    constructor(context: Context, signatureOptions: ElectronicSignatureOptions) : super(context) {
        // All three constructors end in init, so the canvas and Compose content are set up the
        // same way for each.
        init(context, signatureOptions)
    }

    constructor(context: Context, attrs: AttributeSet?, signatureOptions: ElectronicSignatureOptions) : super(context, attrs) {
        init(context, signatureOptions)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, signatureOptions: ElectronicSignatureOptions) : super(context, attrs, defStyleAttr) {
        init(context, signatureOptions)
    }

    private fun init(context: Context, signatureOptions: ElectronicSignatureOptions) {
        id = R.id.pspdf__electronic_signatures_draw_signature

        hasSpaceForDialog = DeviceUtils.hasSpaceForDialog(
            context.resources,
            R.dimen.pspdf__electronic_signature_dialog_width,
            R.dimen.pspdf__electronic_signature_dialog_height
        )

        // Applies the stylus auto-detection option to the canvas before it is shown.
        drawElectronicSignatureCanvasView.setEnableStylusAutoDetection(signatureOptions.enableStylusOnDetection)

        val composeView = createComposeView(context)

        composeView.setContent {
            // The save chip is shown only for the SAVE_IF_SELECTED strategy; every other strategy
            // hides it.
            val isSaveChipVisible by rememberSaveable {
                mutableStateOf(signatureOptions.signatureSavingStrategy == SignatureSavingStrategy.SAVE_IF_SELECTED)
            }
            // Holds the layout's own state object, so reading it here follows the value written by
            // onSaveSignatureChipToggle.
            val isSaveChipSelected by rememberSaveable { isSaveSignatureChipSelected }

            DrawElectronicSignatureScreen(
                drawElectronicSignatureCanvasView = drawElectronicSignatureCanvasView,
                isSaveSignatureChipSelected = isSaveChipSelected,
                isSaveSignatureChipVisible = isSaveChipVisible,
                isAcceptSignatureFabVisible = isAcceptSignatureFabVisible.value,
                isLandscapeOrientation = composeView.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE,
                hasSpaceForDialog = hasSpaceForDialog,
                listener = this,
                electronicSignatureOptions = signatureOptions,
                onSaveSignatureChipToggle = { isSaveSignatureChipSelected.value = it },
                onAcceptSignatureClick = { onAcceptSignatureClick() }
            )
        }

        // The Compose view fills the whole layout.
        addView(
            composeView,
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT,
            )
        )
    }

    /**
     * This is called when user taps the signature accept button FAB. It passes the drawn signature
     * and its UI data to the layout listener.
     */
    internal fun onAcceptSignatureClick() {
        // The result may be null, and then the listener is not called at all.
        val signature = drawElectronicSignatureCanvasView.getCurrentlyDrawnSignature(null)

        // Without a registered listener the tap is ignored.
        electronicSignatureLayoutListener?.let {
            if (signature != null) {
                // The UI data is always reported before onSignatureCreated for the same signature.
                it.onSignatureUiDataCollected(
                    signature,
                    drawElectronicSignatureCanvasView.createCurrentlyDrawnSignatureUiData()
                )
                // Passes the chip selection as it is at the moment of the tap.
                it.onSignatureCreated(signature, isSaveSignatureChipSelected.value)
            }
        }
    }

    /**
     * Checks if the user drew at least one line containing at least 10 points. If so, the
     * accept button should be shown.
     */
    private fun shouldShowAcceptButton(): Boolean {
        val signatureLines = drawElectronicSignatureCanvasView.getCurrentLines()
        // Only one long line is needed: lines of 4 and 12 points give true, lines of 4 and 9
        // points give false, and null lines give false.
        return signatureLines?.any { it.pointCount >= MINIMUM_VALID_LINE_POINTS } ?: false
    }

    override fun getCanvasView(): SignatureCanvasView = drawElectronicSignatureCanvasView

    /**
     * The accept button is shown only from onDrawingUpdated once a line is long enough.
     */
    override fun onDrawingStart() {
        // do nothing
    }

    override fun onDrawingUpdated() {
        // This only turns the button on; it turns off only when the canvas reports that it was
        // cleared.
        if (shouldShowAcceptButton()) {
            isAcceptSignatureFabVisible.value = true
        }
    }

    override fun onSignatureCanvasCleared() {
        // Hides the button so an empty canvas cannot be accepted.
        isAcceptSignatureFabVisible.value = false
    }

    override fun onSignatureRestored() {
        // A restored drawing is checked again, so a restored valid line makes the button visible.
        if (shouldShowAcceptButton()) {
            isAcceptSignatureFabVisible.value = true
        }
    }

    override fun reset() {
        // Clears the drawing on the canvas that is shared with the Compose screen.
        drawElectronicSignatureCanvasView.clearCanvas()
    }

    /**
     * Holds the point threshold used by shouldShowAcceptButton.
     */
    companion object {
        /**
         * The minimum amount of points a valid signature line contains.
         */
        private const val MINIMUM_VALID_LINE_POINTS = 10
    }
}
