/*
 * Builds the portfolio timeline filter bottom sheet in Compose. showFilterDialog draws the sheet
 * with its Clear and Apply header, then hands each field of PortfolioTimelineFilterDialogUiState
 * to filterContent. filterContent stacks a resource-type card, a submissions card and a date-range
 * section. None of these composables keeps state: every checked flag and date comes in as a
 * parameter, and every user action goes out through PortfolioTimelineFilterDialogCallbacks, so a
 * change only shows once the caller supplies new values. yearGroupRow is a standalone clickable
 * checkbox row.
 */
package portfolio.timeline.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.Image
import androidx.compose.material.Text
import androidx.compose.foundation.clickable
import app.ui.components.Card
import app.ui.components.ModalBottomSheetFaria
import app.ui.components.RequiredFieldLabel
import app.ui.components.SectionSpacer
import app.ui.components.TopSpacer
import app.ui.components.showDateRange
import app.ui.components.Checkbox
import app.ui.theme.LocalThemeColors
import app.ui.theme.LocalTypography
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.portfolio.timeline.ui.PortfolioTimelineFilterDialogCallbacks
import ui.header.BottomSheetHeader
import org.threeten.bp.LocalDateTime

// Callbacks that ignore every event.
private val defaultFilterDialogCallbacks = PortfolioTimelineFilterDialogCallbacks(
    DefaultResourceTypeCallback,
    DefaultBooleanCallback,
    DefaultStartDateCallback,
    DefaultEndDateCallback,
    DefaultApplyCallback,
    DefaultClearCallback,
    DefaultDismissCallback,
)

/**
 * The sheet's visibility comes only from visible, and dismiss, Clear and Apply go straight to the
 * matching callbacks. The seven uiState fields are passed one by one, so a field added to the
 * state must also be added here and to filterContent's parameters.
 */
@Composable
fun showFilterDialog(
    visible: Boolean,
    uiState: PortfolioTimelineFilterDialogUiState,
    callBacks: PortfolioTimelineFilterDialogCallbacks
) {
    ModalBottomSheetFaria(
        visibility = visible,
        showDragHandle = true,
        onDismissRequest = callBacks.onDismiss,
        footer = {
            BottomSheetHeader(
                title = stringResource(R.string.filters),
                cancelText = stringResource(R.string.clear),
                onCancel = callBacks.onClear,
                okText = stringResource(R.string.apply),
                onOk = callBacks.onApply
            )
        },
        content = {
            filterContent(
                callbacks = callBacks,
                resourceTypeSelected = uiState.resourceTypeSelected,
                reflectionsTypeSelected = uiState.reflectionsTypeSelected,
                eventSubmissionsSelected = uiState.eventSubmissionsSelected,
                oralSubmissionsSelected = uiState.oralSubmissionsSelected,
                datesEnabled = uiState.datesEnabled,
                startDate = uiState.startDate,
                endDate = uiState.endDate,
            )
        }
    )
}

/**
 * A tap anywhere on the row and a tap on the checkbox both call onClick, and the checkbox's new
 * value is dropped. The tick only follows selected, so the caller must flip its own state for it
 * to change.
 */
@Composable
fun yearGroupRow(
    selected: Boolean,
    title: String,
    iconRes: Int,
    onClick: () -> Unit
) {

    // The same width serves as the side padding and as both gaps between icon, title and checkbox.
    val spacing: Dp = dimensionResource(R.dimen.padding_horizontal_side_by_side)

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(
                horizontal = spacing,
                vertical = dimensionResource(R.dimen.form_vertical_margin)
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {

        Image(
            painter = painterResource(iconRes),
            contentDescription = stringResource(R.string.year_group),
            modifier = Modifier.width(24.dp),
        )
        Spacer(Modifier.width(spacing))
        // weight(1f) gives the title all the width left after the 24 dp icon, the gaps and the
        // checkbox. A long title wraps to two lines and then ends in an ellipsis, so the checkbox
        // stays in view.
        Text(
            modifier = Modifier.weight(1f),
            text = title,
            style = LocalTypography.current.largeRegular,
            color = LocalThemeColors.current.textColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
        Spacer(Modifier.width(spacing))
        Checkbox(
            checked = selected,
            onCheckedChange = { onClick() },
            enabled = true,
        )
    }
}

/**
 * Takes flags and dates as plain values rather than the state object, so it only renders and
 * reports. The whole callbacks object goes to both cards, and its three date callbacks go to
 * showDateRange.
 */
@Composable
fun filterContent(
    resourceTypeSelected: Boolean,
    reflectionsTypeSelected: Boolean,
    eventSubmissionsSelected: Boolean,
    oralSubmissionsSelected: Boolean,
    datesEnabled: Boolean,
    startDate: LocalDateTime,
    endDate: LocalDateTime,
    callbacks: PortfolioTimelineFilterDialogCallbacks,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TopSpacer()
        RequiredFieldLabel(text = stringResource(R.string.resource_type))
        SectionSpacer()
        Card(
            content = {
                TimelineResourcesFilterContent(
                    callbacks = callbacks,
                    resourcesChecked = resourceTypeSelected,
                    reflectionsChecked = reflectionsTypeSelected,
                )
            })
        SectionSpacer()
        RequiredFieldLabel(text = stringResource(R.string.submissions))
        SectionSpacer()
        Card(
            content = {
                TimelineSubmissionsFilterContent(
                    callbacks = callbacks,
                    taskSubmissionsChecked = eventSubmissionsSelected,
                    oralSubmissionsChecked = oralSubmissionsSelected
                )
            })
        // The date section uses the shared range component with fixed labels. Switching the range
        // on and tapping From or To each report through their own callback, and the caller must
        // then update datesEnabled, startDate and endDate.
        showDateRange(
            enabled = datesEnabled,
            title = stringResource(R.string.dates),
            label = stringResource(R.string.created_between),
            startTime = startDate,
            endTime = endDate,
            error = "",
            onEnableClick = callbacks.onEnableDateFilter,
            onStartsDateClick = callbacks.onStartsDateClick,
            onEndsDateClick = callbacks.onEndsDateClick,
            scrollState = null,
            startsLabel = stringResource(R.string.from),
            endsLabel = stringResource(R.string.to),
        )
    }
}
