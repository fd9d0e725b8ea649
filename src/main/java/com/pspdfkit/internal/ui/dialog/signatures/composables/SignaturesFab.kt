/*
 * Shows a Material floating action button with a single drawable icon, passing through the
 * caller's modifier, click handler, tint and background colour.
 */
package com.pspdfkit.internal.ui.dialog.signatures.composables

import androidx.annotation.DrawableRes
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.FloatingActionButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp

@Composable
internal fun SignaturesFab(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int,
    tint: Color,
    backgroundColor: Color,
    elevation: Dp,
    onClick: () -> Unit
) {
    // Only the resting elevation is set here, so the pressed, hovered and focused elevations keep
    // the library defaults.
    FloatingActionButton(
        modifier = modifier,
        onClick = onClick,
        backgroundColor = backgroundColor,
        elevation = FloatingActionButtonDefaults.elevation(elevation),
        content = {
            Icon(
                painter = painterResource(id = icon),
                contentDescription = "",
                tint = tint
            )
        }
    )
}
