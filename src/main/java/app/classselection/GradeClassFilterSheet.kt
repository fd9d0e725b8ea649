/*
 * Shows a modal bottom sheet for filtering by grade and class. showGradeClassFilter builds the
 * sheet and its header, and hands the body to filterFields, passing the loading flag, selection
 * texts and row click callbacks straight through. Whether the sheet is shown follows isVisible,
 * and a dismiss request is reported through onDismiss.
 */
package app.classselection

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import co.quarira.mobilemanagebac.R
import app.ui.components.LoadingIndicator
import app.ui.components.ModalBottomSheetFaria
import app.ui.components.SettingsListItem
import ui.header.BottomSheetHeader
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource

@Composable
internal fun showGradeClassFilter(
    isVisible: Boolean,
    isLoading: Boolean,
    selectedGradesText: String,
    selectedClassesText: String,
    onGradesClick: () -> Unit,
    onClassesClick: () -> Unit,
    onApply: () -> Unit,
    onClear: () -> Unit,
    onDismiss: () -> Unit
) {
    // The header's cancel slot runs onClear and its ok slot runs onApply, and nothing here changes
    // isVisible, so the sheet stays open until the caller passes false.
    ModalBottomSheetFaria(
        visibility = isVisible,
        showDragHandle = true,
        onDismissRequest = onDismiss,
        header = {
            BottomSheetHeader(
                title = stringResource(R.string.filter),
                cancelText = stringResource(R.string.clear),
                onCancel = onClear,
                okText = stringResource(R.string.apply),
                onOk = onApply
            )
        },
        content = {
            filterFields(
                isLoading = isLoading,
                selectedGradesText = selectedGradesText,
                selectedClassesText = selectedClassesText,
                onGradesClick = onGradesClick,
                onClassesClick = onClassesClick
            )
        }
    )
}


/**
 * Holds no state of its own: every text and click handler comes from parameters, so it only
 * changes when the caller recomposes it with new values.
 */
@Composable
internal fun filterFields(
    isLoading: Boolean,
    selectedGradesText: String,
    selectedClassesText: String,
    onGradesClick: () -> Unit,
    onClassesClick: () -> Unit,
) {
    Column {
        // While the filter data loads this branch shows only a loading indicator, with no grade
        // or class rows.
        if (isLoading) {
            LoadingIndicator(
                modifier = Modifier.padding(
                    vertical = dimensionResource(R.dimen.form_vertical_margin),
                )
            )
        } else {
            // The grades row comes before the classes row, and each sends clicks to its own
            // callback and uses the caller's selection summary as its label.
            Column(modifier = Modifier.fillMaxWidth()) {
                SettingsListItem(
                    title = stringResource(R.string.grades),
                    false,
                    onClick = onGradesClick,
                    label = selectedGradesText
                )

                SettingsListItem(
                    title = stringResource(R.string.classes),
                    false,
                    onClick = onClassesClick,
                    label = selectedClassesText
                )
            }
        }
    }
}
