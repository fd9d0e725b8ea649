/*
 * Holds a reusable composable lambda that draws the plus vector icon. The icon is tinted with the
 * theme's icon tint and uses the upload-file string as its accessibility description.
 */
package app.ui.components

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import co.quarira.mobilemanagebac.R
import app.ui.theme.LocalThemeColors

internal val uploadIconContent: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.vector_plus),
        contentDescription = stringResource(R.string.upload_file),
        tint = LocalThemeColors.current.iconTint,
    )
}
