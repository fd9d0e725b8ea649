/*
 * Wraps content in a bottom sheet without a drag handle and paints the area below the header in
 * one of two theme backgrounds, chosen by a flag.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.LocalThemeColors

/**
 * Sheet shown while [visible] is true: [header] over [content], on the white background when
 * [hasWhiteBg] is set and on the default grey one otherwise. Dismissing it calls [onDismiss].
 */
@Composable
fun ResponsiveLayout(
    visible: Boolean,
    hasWhiteBg: Boolean,
    onDismiss: () -> Unit,
    header: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    val colors = LocalThemeColors.current
    // The header slot goes to the sheet itself, outside the coloured Column, so it does not take
    // the hasWhiteBg background.
    ModalBottomSheetFaria(
        visibility = visible,
        showDragHandle = false,
        onDismissRequest = onDismiss,
        header = header,
    ) {
        // fillMaxWidth makes the background span the sheet's full width even when the content is
        // narrower.
        Column(
            Modifier
                .fillMaxWidth()
                .background(if (hasWhiteBg) colors.background else colors.defaultBackground)
        ) {
            content()
        }
    }
}
