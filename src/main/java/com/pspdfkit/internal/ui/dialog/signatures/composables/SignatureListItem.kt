package com.pspdfkit.internal.ui.dialog.signatures.composables

import android.content.Context
import android.view.View
import androidx.annotation.ColorInt
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.graphics.Color
import com.pspdfkit.R
import com.pspdfkit.internal.ui.dialog.signatures.SignatureView
import com.pspdfkit.internal.ui.dialog.signatures.SignerChip
import com.pspdfkit.internal.utilities.ThemeUtils
import com.pspdfkit.signatures.Signature
import com.pspdfkit.signatures.SignatureManager

/**
 * Shows one signature row: its drawn signature on the left half and, when a registered signer
 * matches, the signer chip on the right half. Both views are built once by their factories, and
 * each update pushes the current signature into them.
 */
@Composable
internal fun SignatureListItem(
    signature: Signature,
    onSignatureClick: () -> Unit,
    onSignatureLongClick: () -> Unit,
    isChecked: Boolean,
    modifier: Modifier,
) {
    val context = LocalContext.current
    // The selected-row color comes from a theme attribute, with a translucent fallback color when
    // the theme leaves it unset.
    val checkedBackgroundColor = Color(getCheckedBackgroundColor(context))
    Row(
        modifier = modifier
            .combinedClickable(
                onClick = onSignatureClick,
                onLongClick = onSignatureLongClick,
            )
            .background(if (isChecked) checkedBackgroundColor else Color.Transparent),
    ) {
        AndroidView(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            factory = { context ->
                SignatureView(context).apply {
                    // Fixed view IDs let tests and view lookups find the signature view and signer
                    // chip inside the Compose row.
                    id = R.id.pspdf__signature_view
                }
            },
            update = { it.setSignature(signature) },
        )
        AndroidView(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            factory = { context ->
                SignerChip(context).apply {
                    id = R.id.pspdf__signer_chip
                }
            },
            update = { chip ->
                chip.apply {
                    // The chip is shown only when the signature has a signer identifier and that
                    // identifier is registered with SignatureManager. Otherwise the chip is GONE,
                    // leaving its half of the row empty.
                    signature.signerIdentifier?.let { signatureIdentifier ->
                        SignatureManager.getSigners().get(signatureIdentifier)
                    }?.let {
                        setSigner(it)
                        visibility = View.VISIBLE
                    } ?: run { visibility = View.GONE }
                }
            },
        )
    }
}

/**
 * Obtain the color for the selected list item.
 *
 * @param context The context used to obtain the theme attribute.
 * @return The color of the selected list item.
 */
@ColorInt
private fun getCheckedBackgroundColor(context: Context) = ThemeUtils.getThemeColor(
    context,
    R.attr.pspdf__signatureListSelectedItemBackground,
    R.color.pspdf__color_translucent,
)
