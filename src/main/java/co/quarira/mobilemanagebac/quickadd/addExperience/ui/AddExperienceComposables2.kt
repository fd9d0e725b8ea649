/*
 * Builds the add-experience form's strand section. It shows a card with one switch row per strand
 * (creativity, activity and service), and under each strand that is switched on while hour
 * tracking is on, a row for entering hours. Below the card sit a service-type selector and its
 * validation message. All values come from an AddExperienceUiState, and every edit goes back up
 * through the AddExperienceCallbacks lambdas. The only state held here is a remembered lambda that
 * clears focus.
 */
package co.quarira.mobilemanagebac.quickadd.addExperience.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import co.quarira.mobilemanagebac.R
import app.ui.theme.LocalThemeColors
import app.ui.theme.LocalTypography
import co.quarira.mobilemanagebac.quickadd.addExperience.viewModel.AddExperienceUiState
import androidx.compose.material.ContentAlpha
import app.ui.components.Card
import app.ui.components.ClickableContainer
import app.ui.components.RequiredFieldLabel
import app.ui.components.SectionEndSpacer
import app.ui.components.SectionSpacer
import app.ui.components.ValidationError
import app.deadline.compose.LabeledSwitchRow.SwitchRow
import app.deadline.compose.TemplateTextField
import category.ServiceCategory

/**
 * Lays out one strand's hours input: a text field with a decimal keyboard, plus stepper buttons on
 * the same row. The text is passed through as the raw string from state, with no parsing or
 * clamping here, so whatever onValueChange receives is exactly what was typed.
 */
@Composable
fun renderExperienceField(
    value: String,
    onValueChange: (String) -> Unit,
    onHoursPlus: () -> Unit,
    onHoursMinus: () -> Unit,
    onClear: () -> Unit,
    ) {
    val typography = LocalTypography.current
    Column(
        modifier = Modifier.padding(
            horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side),
            vertical = dimensionResource(R.dimen.form_vertical_margin)
        )
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the field whatever width is left after the unweighted
            // StepperButtons are measured, so the buttons keep their own size and the field
            // shrinks on narrow screens.
            TemplateTextField(
                modifier = Modifier.weight(1f),
                text = value,
                onValueChange = onValueChange,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                singleLine = true,
                placeholder = "0.0",
                ts = typography.largeRegular
            )
            // onClear goes in as onClearFocus; the callers in this file build it as a
            // focusManager.clearFocus() call.
            StepperButtons(
                onClearFocus = onClear,
                onMinusClick = onHoursMinus,
                onPlusClick = onHoursPlus
            )
        }
    }
}

/**
 * The hours controls for a strand need both trackHours and that strand's own check. For example,
 * trackHours=false with creativityChecked=true shows the creativity switch on but no hours row.
 * With trackHours=true and creativityChecked=false, neither the switch nor the row is on.
 */
@Composable
fun renderAddExperienceScreen(
    uiState: AddExperienceUiState,
    callbacks: AddExperienceCallbacks,
    scrollState: ScrollState
) {
    Column {
        RequiredFieldLabel(
            text = stringResource(R.string.strands)
        )
        SectionSpacer()
        Card {
            Column {
                val hoursEnabled = uiState.trackHours
                val creativityEnabled = hoursEnabled && uiState.creativityChecked
                renderExperienceSection(
                    titleRes = R.string.creativity,
                    color = LocalThemeColors.current.creativity,
                    isSelected = uiState.creativityChecked,
                    onSelectedChange = callbacks.onCreativityCheckChange,
                    isEnabled = creativityEnabled,
                    hours = uiState.creativityHours,
                    onHoursChange = callbacks.onCreativityHoursValueChange,
                    onHoursPlus = callbacks.onCreativityHoursPlusClick,
                    onHoursMinus = callbacks.onCreativityHoursMinusClick
                )
                // A divider sits only between sections, so three sections get two dividers.
                SectionDivider()
                val activityEnabled = hoursEnabled && uiState.activityChecked
                renderExperienceSection(
                    titleRes = R.string.activity,
                    color = LocalThemeColors.current.activity,
                    isSelected = uiState.activityChecked,
                    onSelectedChange = callbacks.onActivityCheckChange,
                    isEnabled = activityEnabled,
                    hours = uiState.activityHours,
                    onHoursChange = callbacks.onActivityHoursValueChange,
                    onHoursPlus = callbacks.onActivityHoursPlusClick,
                    onHoursMinus = callbacks.onActivityHoursMinusClick
                )
                SectionDivider()
                val serviceEnabled = hoursEnabled && uiState.serviceChecked
                renderExperienceSection(
                    titleRes = R.string.service,
                    color = LocalThemeColors.current.service,
                    isSelected = uiState.serviceChecked,
                    onSelectedChange = callbacks.onServiceCheckChange,
                    isEnabled = serviceEnabled,
                    hours = uiState.serviceHours,
                    onHoursChange = callbacks.onServiceHoursValueChange,
                    onHoursPlus = callbacks.onServiceHoursPlusClick,
                    onHoursMinus = callbacks.onServiceHoursMinusClick
                )
            }
        }
        SectionEndSpacer()
        // The selector's enabled look depends on serviceChecked alone, not trackHours. It stays
        // fully opaque when hour tracking is off but service is checked.
        renderServiceTypeSelector(
            isEnabled = uiState.serviceChecked,
            selectedType = uiState.typeOfServiceAction,
            onTypeSelected = callbacks.onTypeOfServiceActionChecked
        )
        val errorMessage = uiState.typeOfServiceActionError
        // An empty string means no error, so ValidationError is composed only for a non-empty
        // message. It gets the screen's scroll state as its offset.
        if (errorMessage.isNotEmpty()) {
            ValidationError(
                text = errorMessage,
                offset = scrollState
            )
        }
    }
}

/**
 * isEnabled only sets the column's alpha, 1f or ContentAlpha.disabled. selectedType and
 * onTypeSelected are passed on the same way in both states.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun renderServiceTypeSelector(
    isEnabled: Boolean,
    selectedType: ServiceCategory?,
    onTypeSelected: (ServiceCategory) -> Unit
) {
    Column {
        RequiredFieldLabel(
            text = stringResource(
                R.string.type_of_service_action
            ),
            isRequired = false
        )
        SectionSpacer()
        Card {
            Column(
                modifier = Modifier.alpha(if (isEnabled) 1f else ContentAlpha.disabled)
            ) {
                // Options are laid out without the minimum touch target padding
                CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
                    // selectedType is nullable here, unlike in renderChoiceDialog, where a
                    // non-null type is always passed.
                    ExperienceTypeColumn(
                        selectedType = selectedType,
                        onTypeSelected = onTypeSelected
                    )
                }
            }
        }
    }
}

/**
 * One strand block. The switch always shows, with the strand colour as its label border and a
 * transparent background. isSelected drives the switch, while isEnabled, worked out by the caller,
 * decides whether the hours row is composed at all.
 */
@Composable
fun renderExperienceSection(
    titleRes: Int,
    color: Color,
    isSelected: Boolean,
    onSelectedChange: (Boolean) -> Unit,
    isEnabled: Boolean,
    hours: String,
    onHoursChange: (String) -> Unit,
    onHoursPlus: () -> Unit,
    onHoursMinus: () -> Unit
) {
    SwitchRow(
        title = stringResource(titleRes),
        labelTextColor = LocalThemeColors.current.textPrimary,
        labelBackgroundColor = Color.Transparent,
        labelBorderColor = color,
        checked = isSelected,
        onStateChange = onSelectedChange
    )
    if (isEnabled) {
        val focusManager = LocalFocusManager.current
        // remember keeps the same clear-focus lambda across recompositions, so
        // renderExperienceField is not handed a new instance each time.
        val onClear = remember { { focusManager.clearFocus() } }
        renderExperienceField(
            value = hours,
            onValueChange = onHoursChange,
            onHoursPlus = onHoursPlus,
            onHoursMinus = onHoursMinus,
            onClear = onClear
        )
    }
}

/**
 * A clickable wrapper that reports its fixed type when tapped anywhere inside. The inner
 * ExperienceTypeColumn still gets onTypeSelected for its own selection handling.
 */
@Composable
fun renderChoiceDialog(
    type: ServiceCategory,
    selectedType: ServiceCategory,
    onTypeSelected: (ServiceCategory) -> Unit,
    ) {
    // The click lambda is remembered with onTypeSelected and type as keys. It is rebuilt whenever
    // either changes, so it never calls an old callback or passes an old type.
    ClickableContainer(
        onClick = remember(onTypeSelected, type) { { onTypeSelected(type) } }
    ) {
        ExperienceTypeColumn(
            selectedType = selectedType,
            onTypeSelected = onTypeSelected
        )
    }
}
