/*
 * Compose UI for the hour-type part of the add-experience form, which either takes hours for each
 * type or lets the user tick types. HourTypesSection picks the mode from isInput:
 * HourTypeInputList draws one HourTypeInput per type, and HourTypeCheckList draws one tickable row
 * per type. None of these functions hold any state. Each edit, step or tick is passed upward with
 * the HourType it belongs to, and the screen shows a change only once the caller supplies updated
 * HourType values.
 */
package co.quarira.mobilemanagebac.quickadd.addExperience.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.quickadd.addExperience.viewModel.HourType
import androidx.compose.ui.graphics.Color
import app.ui.components.Card
import app.ui.components.ClickableContainer
import app.ui.components.labelIconText
import app.ui.components.RequiredFieldLabel
import app.ui.components.SectionSpacer
import app.deadline.compose.TemplateTextField
import app.ui.theme.LocalThemeColors
import app.ui.theme.LocalTypography

/**
 * 单个小时类型输入项：
 * - 标签（可选）与 Label
 * - 输入框（数字）
 * - 加减按钮
 */
@Composable
fun HourTypeInput(
    hourType: HourType,
    onValueChange: (hourType: HourType, newValue: String) -> Unit,
    onPlusClick: (hourType: HourType) -> Unit,
    onMinusClick: (hourType: HourType) -> Unit,
    onClearFocus: () -> Unit,
) {
    // The tag is weighted with fill = false, so Row measures the unweighted required label first.
    // The tag can then take at most the leftover width and may shrink, but it is never stretched.
    Row(horizontalArrangement = Arrangement.SpaceBetween) {
        if (hourType.tag != null) {
            // 标签颜色由字符串解析而来
            val tagColor = Color(hourType.tag.value)
            labelIconText(
                Modifier
                    .padding(end = 8.dp)
                    .weight(1f, fill = false),
                null,
                hourType.tag.name,
                tagColor,
                LocalThemeColors.current.tagText,
                tagColor,
            )
        }
        RequiredFieldLabel(text = hourType.name)
    }
    SectionSpacer()
    Card {
        Column(
            modifier = Modifier.padding(
                vertical = dimensionResource(R.dimen.form_vertical_margin),
                horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side),
            ),
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The field shows the caller's hours string as it is. Each keystroke goes upward
                // unparsed, paired with this hourType, and the Decimal keyboard only suggests a
                // keypad without filtering input.
                TemplateTextField(
                    modifier = Modifier.weight(1f),
                    text = hourType.hours,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                    singleLine = true,
                    placeholder = "0.0",
                    ts = LocalTypography.current.largeRegular,
                    onValueChange = { value -> onValueChange(hourType, value) },
                )

                // Each stepper lambda captures this row's hourType, so one shared plus or minus
                // handler in the caller can tell which type to change.
                StepperButtons(
                    onClearFocus = onClearFocus,
                    onMinusClick = { onMinusClick(hourType) },
                    onPlusClick = { onPlusClick(hourType) },
                )
            }
        }
    }
}

/**
 * 小时类型勾选列表。
 */
@Composable
fun HourTypeCheckList(
    hourTypes: List<HourType>,
    onCheckChange: (hourType: HourType, checked: Boolean) -> Unit,
) {
    Card {
        Column {
            // The container and the check label both send !it.checked, the state the user wants,
            // worked out from the snapshot drawn. The row does not flip itself, so it stays as
            // drawn until the caller passes a new list.
            hourTypes.forEachIndexed { index, it ->
                ClickableContainer(onClick = { onCheckChange(it, !it.checked) }) {
                    CheckLabel(
                        text = it.name,
                        checked = it.checked,
                    ) { onCheckChange(it, !it.checked) }
                }
                // Dividers go only between rows, so three types give two dividers. An empty list
                // draws an empty card.
                if (index != hourTypes.lastIndex) {
                    SectionDivider()
                }
            }
        }
    }
}

/**
 * 小时类型区域。
 * - showLabel = true：显示类型 Label
 * - isInput = true：显示输入列表，否则显示勾选列表
 */
@Composable
fun HourTypesSection(
    showLabel: Boolean,
    hourTypes: List<HourType>,
    isInput: Boolean,
    onHourTypeValueChange: (hourType: HourType, newValue: String) -> Unit,
    onHourTypePlusClick: (hourType: HourType) -> Unit,
    onHourTypeMinusClick: (hourType: HourType) -> Unit,
    onHourTypeCheckChange: (hourType: HourType, checked: Boolean) -> Unit,
) {
    Column {
        // The "type" heading is optional, so a caller that already labels the area can leave it
        // out.
        if (showLabel) {
            RequiredFieldLabel(text = stringResource(R.string.type))
            SectionSpacer()
        }

        // Both branches get the same hourTypes list, so each HourType must carry both hours and
        // checked, whichever mode is shown.
        if (isInput) {
            HourTypeInputList(
                hourTypes = hourTypes,
                onHourTypeValueChange = onHourTypeValueChange,
                onHourTypePlusClick = onHourTypePlusClick,
                onHourTypeMinusClick = onHourTypeMinusClick,
            )
        } else {
            HourTypeCheckList(
                hourTypes = hourTypes,
                onCheckChange = onHourTypeCheckChange,
            )
        }
    }
}

/**
 * 小时类型输入列表。
 */
@Composable
fun HourTypeInputList(
    hourTypes: List<HourType>,
    onHourTypeValueChange: (hourType: HourType, newValue: String) -> Unit,
    onHourTypePlusClick: (hourType: HourType) -> Unit,
    onHourTypeMinusClick: (hourType: HourType) -> Unit,
) {
    val focusManager = LocalFocusManager.current
    // 所有输入项共用的清除焦点回调
    val clearFocus = remember { { focusManager.clearFocus(force = false) } }
    Column {
        hourTypes.forEachIndexed { index, it ->
            HourTypeInput(it, onHourTypeValueChange, onHourTypePlusClick, onHourTypeMinusClick, clearFocus)
            // Spacing goes only between inputs, not after the last one, so the section ends flush
            // with whatever follows it.
            if (index != hourTypes.lastIndex) {
                SectionSpacer()
            }
        }
    }
}
