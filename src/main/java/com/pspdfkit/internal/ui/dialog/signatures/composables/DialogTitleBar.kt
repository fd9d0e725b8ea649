/*
 * Draws a single horizontal row holding a clickable icon and a title, and one flag decides whether
 * the icon comes before or after the title. The icon is built once as a composable lambda and then
 * called in just one of two places, so it appears exactly once either way. The title fills all
 * remaining width, which pushes a trailing icon to the row's far end.
 */
package com.pspdfkit.internal.ui.dialog.signatures.composables

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * This is title bar that is compatible with Compose applications, and will be used in signature dialog.
 */
@Composable
fun DialogTitleBar(
    title: String,
    titleStyle: TextStyle,
    modifier: Modifier,
    @DrawableRes iconDrawable: Int,
    iconTint: Color,
    shouldShowBackButton: Boolean,
    onClick: () -> Unit,
    iconModifier: Modifier,
    titleModifier: Modifier,
) {

    // Keeping the icon in a lambda means one clip, click handler and test tag serve both
    // positions; clipping before clickable keeps the touch ripple circular.
    val icon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(iconDrawable),
            contentDescription = "",
            modifier = iconModifier
                .clip(CircleShape)
                .clickable { onClick() }
                .testTag("PSPDF_DIALOG_TITLE_BACK_CLOSE"),
            tint = iconTint
        )
    }

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {

        // The icon is placed before the title when acting as a back button, after it otherwise.
        if (shouldShowBackButton) {
            icon()
        }

        // weight(1f) gives the title all width the icon leaves free, so the title takes up the
        // middle of the row.
        Text(
            text = title,
            modifier = titleModifier.weight(1f),
            style = titleStyle
        )

        if (!shouldShowBackButton) {
            icon()
        }
    }
}
