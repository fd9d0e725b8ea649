/*
 * Icon content for the done action button in EditLessonScreen's top bar. It draws the check
 * vector, uses the "add" string as its accessibility description and takes its tint from
 * LocalThemeColors, which is read during composition so it follows the current theme.
 */
package editlesson.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

internal val addIconContent: @Composable () -> Unit = {
        Icon(
                painter = painterResource(co.quarira.mobilemanagebac.R.drawable.vector_check),
                contentDescription = stringResource(co.quarira.mobilemanagebac.R.string.add),
                tint = app.ui.theme.LocalThemeColors.current.iconTint
        )
}
