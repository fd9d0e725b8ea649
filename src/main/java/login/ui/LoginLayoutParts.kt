package login.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import co.quarira.mobilemanagebac.composables.theme.AppTheme

/**
 * The spinner shown while a login request runs, centred by [modifier] in a box laid out by
 * [containerModifier].
 */
@Composable
fun CircularLoader(modifier: Modifier, containerModifier: Modifier) {
    // contentAlignment centres the spinner within whatever size containerModifier gives the box.
    Box(containerModifier, contentAlignment = Alignment.Center) {
        CircularProgressIndicator(modifier, color = AppTheme.colors.progressIndicatorColor)
    }
}

/**
 * The rounded, outlined frame around one login input row.
 */
@Composable
fun InputFieldContainer(content: @Composable () -> Unit) {
    val shape = RoundedCornerShape(8.dp)
    // The border comes before the padding, so it outlines the padded area. The shape only rounds
    // the outline and does not clip the content. No horizontal padding is added, so the content
    // supplies its own.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .border(0.5.dp, AppTheme.colors.border, shape)
            .padding(vertical = 12.dp)
    ) {
        content()
    }
}
