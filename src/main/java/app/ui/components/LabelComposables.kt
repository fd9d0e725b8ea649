/*
 * Renders small colored label chips from LabelItemEntity data, either as an icon-and-text pill or
 * as a compact progress bar. labelItem parses the entity's color strings, picks the text color and
 * hands off to labelIconText or percentageBar depending on whether a progress value is present.
 * labelTagList wraps many entities into rows by calling labelItem for each. Both chip styles use
 * an 18dp height and a 6dp rounded shape, so they line up when mixed in one row.
 */
package app.ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import app.ui.theme.LocalThemeColors
import app.ui.theme.LocalTypography
import co.quarira.mobilemanagebac.calendar.calendarview.parseColor
import app.util.extension.getDrawableResId
import co.quarira.mobilemanagebac.data.entity.LabelItemEntity
import androidx.appcompat.content.res.AppCompatResources
import com.google.accompanist.flowlayout.FlowRow
import kotlinx.collections.immutable.ImmutableList
import kotlin.math.max

@Composable
fun labelItem(
    modifier: Modifier = Modifier,
    entity: LabelItemEntity
) {
    // Background and border strings are always parsed; only the text color has a theme fallback.
    val backgroundColor = Color(entity.color.parseColor())
    val borderColor = Color(entity.borderColor.parseColor())
    // Fall back to the theme's text color when the entity has none
    val textColor = if (entity.textColor.isNullOrEmpty()) {
        val themeColors = LocalThemeColors.current
        themeColors.defaultTextColor
    } else {
        Color(entity.textColor.parseColor())
    }

    // A non-null progress turns the chip into a progress bar, and then title, titleUiData and icon
    // are not shown at all.
    if (entity.progress != null) {
        percentageBar(
            modifier,
            textColor = textColor,
            backgroundColor = backgroundColor,
            progress = entity.progress,
            borderColor = borderColor,
        )
    } else {
        // Resolved titleUiData text takes precedence; title is used only when titleUiData is null
        // or resolves to null.
        val text = entity.titleUiData?.resolveComposable() ?: entity.title
        labelIconText(
            modifier = modifier,
            icon = entity.icon,
            text = text,
            backgroundColor = backgroundColor,
            textColor = textColor,
            borderColor = borderColor
        )
    }
}

@Composable
fun labelIconText(
    modifier: Modifier = Modifier,
    icon: String?,
    text: String?,
    backgroundColor: Color,
    textColor: Color,
    borderColor: Color
) {
    val shape = RoundedCornerShape(6.dp)
    // With an 18dp height and 2.5dp vertical padding, 13dp remains for content, which fits the
    // 12dp icon and one line of small text.
    Row(
        modifier = modifier
            .height(18.dp)
            .border(
                width = 1.dp,
                color = borderColor,
                shape = shape
            )
            .clip(shape)
            .background(color = backgroundColor)
            .padding(vertical = 2.5.dp, horizontal = 8.dp),
        horizontalArrangement = Arrangement.Start
    ) {
        if (icon != null) {
            val context = LocalContext.current
            val drawableId = getDrawableResId(context, icon)
            val rememberImagePainter = rememberImagePainter(icon)
            val iconModifier = Modifier
                .size(12.dp)
                .align(Alignment.CenterVertically)

            // A zero id is treated as no drawable, so the icon skips the vector check and goes to
            // Image; the class-name comparison detects the platform VectorDrawable alongside
            // VectorDrawableCompat.
            val isModernVector = if (drawableId != 0) {
                val drawable = AppCompatResources.getDrawable(context, drawableId)
                drawable != null && (drawable is VectorDrawableCompat || drawable.javaClass.name == "android.graphics.drawable.VectorDrawable")
            } else {
                false
            }

            // Vector drawables are drawn as an Icon tinted with the text color, so they match the
            // label text.
            if (isModernVector) {
                Icon(
                    painter = rememberImagePainter,
                    contentDescription = text,
                    modifier = iconModifier,
                    tint = textColor
                )
            } else {
                Image(
                    painter = rememberImagePainter,
                    contentDescription = text,
                    modifier = iconModifier,
                    colorFilter = if (icon.startsWith("vector_")) {
                        ColorFilter.tint(textColor)
                    } else {
                        null
                    }
                )
            }
        }

        // The 4.5dp gap appears only when both an icon and text are drawn, so a lone icon or lone
        // text gets no extra space.
        if (icon != null && text != null) {
            Spacer(Modifier.size(4.5.dp))
        }

        if (text != null) {
            // Text is held to one unwrapped line and ellipsized, so a long title cannot make the
            // chip taller than 18dp.
            Text(
                text = text,
                modifier = Modifier.align(Alignment.CenterVertically),
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                style = LocalTypography.current.smallRegular.copy(color = textColor),
            )
        }
    }
}

@Composable
fun labelTagList(modifier: Modifier = Modifier, tagList: ImmutableList<LabelItemEntity>) {
    // crossAxisSpacing puts 4dp between wrapped rows; horizontal gaps come from the Spacer after
    // each tag, which also trails the last tag of a row.
    FlowRow(
        modifier = modifier,
        crossAxisSpacing = 4.dp
    ) {
        for (tag in tagList) {
            labelItem(entity = tag)
            Spacer(Modifier.size(4.dp))
        }
    }
}

@Composable
fun percentageBar(
    modifier: Modifier = Modifier,
    textColor: Color,
    backgroundColor: Color,
    progress: Int,
    borderColor: Color
) {
    val themeColors = LocalThemeColors.current
    val barHeight = 18.dp
    // Only negative values are floored: progress -5 gives 0 and an empty bar, while there is no
    // upper clamp here.
    val progressFactor = max(0f, progress / 100f)
    val shape = RoundedCornerShape(6.dp)

    // The 48dp by 18dp box minus 16dp horizontal and 14dp vertical padding leaves a 32dp by 4dp
    // track; progress 40 fills 0.4 × 32 = 12.8dp of it.
    Box(
        modifier = modifier
            .size(48.dp, barHeight)
            .clip(shape)
            .background(color = backgroundColor)
            .border(
                width = 1.dp,
                color = borderColor,
                shape = shape
            )
            .padding(vertical = 7.dp, horizontal = 8.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The full-width track is drawn first in the theme track color, then the filled portion is
        // drawn over it in the text color.
        Canvas(modifier = Modifier.fillMaxSize()) {
            drawRoundRect(
                color = themeColors.trackColor,
                topLeft = Offset.Zero,
                cornerRadius = CornerRadius(5f, 5f)
            )
        }
        Canvas(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(fraction = progressFactor)
        ) {
            drawRoundRect(
                color = textColor,
                topLeft = Offset.Zero,
                cornerRadius = CornerRadius(5f, 5f)
            )
        }
    }
}
