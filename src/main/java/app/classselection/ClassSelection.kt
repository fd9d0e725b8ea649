/*
 * Builds a sheet for choosing classes: ClassSelectionSheet puts a titled header with a cancel
 * action inside ResponsiveLayout, and ClassList fills the body with a labelled card of class rows.
 * Each row is a ClassItem, and its tap travels ClassItem → ClassList, which checks `enabled`, →
 * onClassClick. No selection state is kept here. A checkbox shows `isSelected` from the entity, so
 * it changes only when the caller passes a new list.
 */
package app.classselection

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import co.quarira.mobilemanagebac.R
import app.ui.components.Card
import app.ui.components.LabelSpacer
import app.ui.components.RequiredFieldLabel
import app.ui.components.ResponsiveLayout
import app.ui.components.SectionSpacer
import androidx.compose.material.Checkbox
import coil.compose.rememberAsyncImagePainter
import app.ui.theme.LocalThemeColors
import app.ui.theme.LocalTypography
import app.roster.classes.ClassEntity
import ui.header.TitleWithCancel

/**
 * Visibility and dismissal belong to ResponsiveLayout. The header's cancel action calls the same
 * onDismiss, so both ways of closing reach the caller through one callback.
 */
@Composable
fun ClassSelectionSheet(
    visible: Boolean,
    classList: List<ClassEntity>,
    enabled: Boolean = true,
    onClassClick: ((ClassEntity) -> Unit)? = null,
    onDismiss: () -> Unit
) {
    ResponsiveLayout(
        visible = visible,
        hasWhiteBg = true,
        onDismiss = onDismiss,
        header = { TitleWithCancel(title = stringResource(R.string.choose_classes), cancelIcon = painterResource(R.drawable.multiple_chip_icon), titleColor = LocalThemeColors.current.titleColor,onCancel = { onDismiss() }) },
        content = { ClassList(classList, enabled, onClassClick) },
    )
}

@Composable
fun ClassItem(classEntity: ClassEntity, onClick: () -> Unit) {
    val styles = LocalThemeColors.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(
                horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side),
                vertical = dimensionResource(R.dimen.form_vertical_margin)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is optional. When it is null, neither the image nor its spacer is drawn, and
        // the name starts at the row's own padding.
        classEntity.icon?.let { icon ->
            Image(
                painter = rememberAsyncImagePainter(icon),
                contentDescription = stringResource(R.string.year_group),
                modifier = Modifier.size(24.dp)
            )
            Spacer(Modifier.size(dimensionResource(R.dimen.padding_horizontal_side_by_side)))
        }

        // weight(1f) lets the name take the width the icon and checkbox leave, which keeps the
        // checkbox at the end. Long names stop at two lines with an ellipsis.
        Text(modifier = Modifier.weight(1f), text = classEntity.name, color = styles.textColor, overflow = TextOverflow.Ellipsis, maxLines = 2, style = LocalTypography.current.largeRegular)
        Spacer(Modifier.size(dimensionResource(R.dimen.padding_horizontal_side_by_side)))
        // The new checked value is ignored: `checked` always reads isSelected, so the box changes
        // only after the caller updates the entity.
        Checkbox(checked = classEntity.isSelected, onCheckedChange = { onClick() }, enabled = true)
    }
}


@Composable
fun ClassList(
    classList: List<ClassEntity>,// provides class/roster items shown in the selection sheet.
    enabled: Boolean,
    onClassClick: ((ClassEntity) -> Unit)? = null// callback used to select/toggle a class.
) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start,) {
        // Spacer
        SectionSpacer()

        // Select Classes Label
        RequiredFieldLabel(text = stringResource(R.string.classes))

        LabelSpacer()

        Card{
            // Class List
            val state = rememberLazyListState()
            LazyColumn(modifier = Modifier.fillMaxWidth(), state = state) {
                // Items are keyed by class id, so each row keeps its state when the list reorders.
                // LazyColumn rejects duplicate keys, so ids must be unique within classList.
                itemsIndexed(classList, key = { _, classEntity -> classEntity.id }) { index, classEntity ->
                    ClassItem(classEntity, onClick = { if (enabled) onClassClick?.invoke(classEntity) })// toggles this class when the row/checkbox is clicked.
                    // A divider follows every row except the last. With 3 classes, dividers come
                    // after index 0 and 1; an empty list draws no rows and no dividers.
                    if (index != classList.size - 1) {
                        Divider(
                            modifier = Modifier.padding(start = dimensionResource(R.dimen.padding_horizontal_side_by_side)),
                            thickness = 1.dp, color = LocalThemeColors.current.dividerColor
                        )
                    }
                }
                // When enabled, one zero-width item is added after all the class rows; when
                // disabled, the list holds only the rows.
                if (enabled) {
                    item {
                        Spacer(modifier = Modifier.width(0.dp))
                    }
                }
            }
        }
        // Spacer
        SectionSpacer()
    }
}
