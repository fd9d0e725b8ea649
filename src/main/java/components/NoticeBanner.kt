/*
 * Draws a fixed-width-filling notice box with a title and a message, colours chosen entirely by
 * the caller.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.ui.theme.LocalTypography
import co.quarira.mobilemanagebac.R

/**
 * A rounded notice box: a [title] line above a [message] line, both in [contentColor] on
 * [backgroundColor].
 */
@Composable
fun NoticeBanner(
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    contentColor: Color,
    title: String,
    message: String,
) {
    // The background is applied before the padding, so the colour fills the padded area too. The
    // corner radius comes from the radius_large dimension resource.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(backgroundColor, RoundedCornerShape(dimensionResource(R.dimen.radius_large)))
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        // Both lines use contentColor; only their text styles tell them apart.
        Text(text = title, color = contentColor, style = LocalTypography.current.largeMedium)
        Text(text = message, color = contentColor, style = LocalTypography.current.mediumRegular)
    }
}
