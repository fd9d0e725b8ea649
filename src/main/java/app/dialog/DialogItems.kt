/*
 * Renders a list of dialog entries as a column with a header divider above a lazy list, where each
 * entity is drawn either as a clickable heading text or as a bordered row with an optional icon,
 * title, subtitle and check mark. The generic list casts each entity and callback to Any? so that
 * the two non-generic item composables can serve any element type. Header clicks receive the whole
 * entity, while row clicks receive only its source.
 */
package app.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.header.SectionDivider as DialogHeader
import app.fragment.inject.LazyItemList
import co.quarira.mobilemanagebac.R
import app.ui.theme.LocalThemeColors
import app.ui.theme.LocalTypography
import co.quarira.mobilemanagebac.dialog.data.DialogItemEntity
import kotlinx.collections.immutable.ImmutableList

@Composable
fun <T> DialogActionList(
    actionList: ImmutableList<DialogItemEntity<T>>,
    onHeaderClick: ((DialogItemEntity<T>) -> Unit)? = null,
    onItemClick: (T) -> Unit,
) {
    // An empty list renders nothing at all, not even the header divider.
    if (actionList.isNotEmpty()) {
        Column {
            DialogHeader()
            // Each item is routed by its header flag: header entities go to DialogItemText with
            // onHeaderClick, and all others go to DialogItemRow with onItemClick. Both are cast to
            // the Any? form the item composables expect.
            LazyItemList(
                modifier = Modifier
                    .background(LocalThemeColors.current.dialogBackground)
                    .fillMaxWidth(),
                itemList = actionList
            ) { item ->
                if (item.header) DialogItemText(item as DialogItemEntity<Any?>, onHeaderClick as ((DialogItemEntity<Any?>) -> Unit)?)
                else DialogItemRow(item as DialogItemEntity<Any?>, onItemClick as (Any?) -> Unit)
            }
        }
    }
}

/**
 * Title text falls back from title to the titleRes string resource and then to an empty string.
 * The text stays clickable even when the callback is null, in which case a tap does nothing.
 */
@Composable
fun DialogItemText(entity: DialogItemEntity<Any?>, onItemClick: ((DialogItemEntity<Any?>) -> Unit)? = null) {
    Spacer(modifier = Modifier.size(8.dp))
    Text(
        text = entity.title ?: entity.titleRes?.let { stringResource(it) } ?: "",
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onItemClick?.invoke(entity) },
        style = LocalTypography.current.mediumMedium.copy(color = LocalThemeColors.current.headerText)
    )
}

/**
 * Clipping comes before clickable so the press ripple stays inside the rounded corners. A tap
 * forwards entity.source only when it is non-null, so entries without a source ignore taps.
 */
@Composable
fun DialogItemRow(entity: DialogItemEntity<Any?>, onItemClick: (Any?) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .border(0.5.dp, LocalThemeColors.current.border, RoundedCornerShape(8.dp))
            .clickable { entity.source?.let(onItemClick) }
            .padding(
                vertical = dimensionResource(R.dimen.padding_in_section),
                horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side),
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Any one of the five icon fields is enough to show DialogItemIcon. For example, an entity
        // with only initials "AB" still gets an icon and a 12.dp gap before its text.
        val hasIcon = !entity.imageUrl.isNullOrEmpty()
            || entity.iconString != null
            || entity.iconResId != null
            || entity.iconColorRes != null
            || !entity.initials.isNullOrEmpty()
        if (hasIcon) {
            DialogItemIcon(entity)
        }

        // weight(1f) gives the text column all the width left over, which keeps the check mark
        // pinned to the end while long text is ellipsized to one line.
        Column(
            modifier = Modifier
                .padding(
                    start = if (hasIcon) 12.dp else 0.dp,
                    end = dimensionResource(R.dimen.padding_horizontal_side_by_side),
                )
                .weight(1f),
        ) {
            Text(
                text = entity.title ?: entity.titleRes?.let { stringResource(it) } ?: "",
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = LocalTypography.current.mediumMedium.copy(
                    color = colorResource(entity.titleColorResId),
                    // Smaller title when there is no subtitle
                    fontSize = if (entity.subTitle.isNullOrEmpty()) 13.sp else 15.sp,
                ),
            )
            // A null or empty subtitle adds no second line, so the title sits alone in the row.
            if (!entity.subTitle.isNullOrEmpty()) {
                Text(
                    text = entity.subTitle,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = LocalTypography.current.smallRegular
                )
            }
        }

        // The check mark for a chosen entry has no content description.
        if (entity.chosen) {
            Icon(
                painter = painterResource(R.drawable.vector_check),
                contentDescription = null,
            )
        }
    }
}
