/*
 * Lays out one button's content inside a Row: a tinted icon, then a text label. The label sits a
 * fixed side-by-side padding after the icon and is forced to the width passed as contentPadding,
 * so labels of different lengths take the same space.
 */
package app.chat.popup

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import app.ui.theme.LocalTypography
import co.quarira.mobilemanagebac.R

/**
 * 📌 [内容 Composable]
 * 该 Composable 负责显示按钮内的图标和文本标签。
 *
 * @param iconResId 图标资源的 ID。
 * @param iconTintColor 图标的颜色。
 * @param contentPadding 文本的宽度。
 * @param textLabelResId 文本标签资源的 ID。
 * @param textColor 文本的颜色。
 */
@Composable
private fun RowScope.ButtonContent(iconResId: Int, iconTintColor: Color, contentPadding: Dp, textLabelResId: Int, textColor: Color) {
    // The icon has no content description, so only the label is announced; the tint filter
    // replaces the drawable's colors with iconTintColor.
    Image(painterResource(iconResId), null, colorFilter = ColorFilter.tint(iconTintColor))
    Text(
        modifier = Modifier
            .padding(start = dimensionResource(R.dimen.padding_horizontal_side_by_side))
            .width(contentPadding),
        text = stringResource(textLabelResId),
        style = LocalTypography.current.smallRegular,
        color = textColor
    )
}
