package app.actions.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.ui.text.localizedStringResource
import app.ui.theme.LocalThemeColors
import co.quarira.mobilemanagebac.R

/**
 * Both icon slots read the tint from LocalThemeColors at composition time, so they must be
 * composed inside a provider for it.
 */
val moreIconSlot: @Composable () -> Unit = {
    Icon(painter = painterResource(R.drawable.vector_more), contentDescription = localizedStringResource(R.string.more), tint = LocalThemeColors.current.tint)
}

/**
 * The content description is localized so screen readers announce the action.
 */
val editIconSlot: @Composable () -> Unit = {
    Icon(painter = painterResource(R.drawable.vector_edit), contentDescription = localizedStringResource(R.string.edit), tint = LocalThemeColors.current.tint)
}
