/*
 * Supplies a reusable composable icon slot that draws a check graphic, labelled for accessibility
 * with the add string.
 */
package co.quarira.mobilemanagebac.quickadd.addExperience.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.theme.LocalThemeColors
import co.quarira.mobilemanagebac.R

/**
 * The tint is read from the theme composition local on each call, so it follows the active theme.
 */
val addIconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.vector_check),
        contentDescription = stringResource(id = R.string.add),
        tint = LocalThemeColors.current.tint
    )
}
