package dorrerix

import app.ui.components.ActionButton
import components.WideRowClickableFaria
import app.fragment.inject.ComposeDialogFragment
import obvato.TaskFilter
import theme.TypographyLocals

@Composable
internal fun showTaskModeSpinner(
    item: TaskFilter,
    chosenItem: TaskFilter,
    dialog: ComposeDialogFragment,
    onTaskModeSpinnerClick: (taskMode: TaskFilter) -> Unit,
) {
    // The lambda is remembered with no keys, so it keeps the first item and callback it saw; a
    // recomposition with a different item still reports the old one.
    val closeDialog = remember {
        {
            onTaskModeSpinnerClick(item)
            // The selection is reported before the dialog is dismissed, so the callback runs while
            // the dialog is still showing.
            dialog.dismiss()
        }
    }
    WideRowClickableFaria(
        onClick = closeDialog
    ) {
        Image(painter = painterResource(item.iconRes), contentDescription = null)
        Text(
            text = item.titleRes.stringResource(),
            modifier = Modifier.padding(
                start = 8.dp
            ),
            style = TypographyLocals.LocalTypographyFaria.current.largeRegular
        )
        ActionListUtils.divider(Modifier.weight(1f, true))
        // The same closing lambda serves the row and the radio button, so tapping either selects
        // and dismisses.
        ActionButton(isSelected = item == chosenItem, onClick = closeDialog)
    }
}
