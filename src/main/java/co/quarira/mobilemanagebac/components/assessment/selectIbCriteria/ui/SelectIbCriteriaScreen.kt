/*
 * Renders the criteria picker as a stateless view of SelectIbCriteriaUiState: a toolbar with
 * close, title and save, then a lazy list with one item per top-level criterion. Every tap is only
 * forwarded to SelectIbCriteriaCallBacks, so a checkbox changes only once the caller updates that
 * criterion in the state. CriteriaRow draws the tree below each root and calls itself for every
 * child.
 */
package co.quarira.mobilemanagebac.components.assessment.selectIbCriteria.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.Checkbox
import app.ui.theme.LocalThemeColors
import app.ui.theme.LocalTypography
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.components.assessment.data.IbCriteria
import co.quarira.mobilemanagebac.components.assessment.selectIbCriteria.viewModel.SelectIbCriteriaUiState

/**
 * The criteria picker: each top-level entry is a heading over the criteria beneath it, which are
 * ticked with their checkbox and open their descriptor when their name is tapped.
 */
@Composable
fun SelectIbCriteriaScreen(state: SelectIbCriteriaUiState, callBacks: SelectIbCriteriaCallBacks) {
    Column(modifier = Modifier.background(LocalThemeColors.current.background)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = callBacks.onNavigationButtonClick) { Text(stringResource(R.string.close)) }
            Text(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.select_criteria),
                style = LocalTypography.current.largeRegular
            )
            TextButton(onClick = callBacks.onSaveButtonClick) { Text(stringResource(R.string.save)) }
        }
        LazyColumn {
            // One lazy item holds a root and its whole subtree, so all of a root's descendants are
            // composed together rather than row by row.
            items(state.criteriaListImmutable) { root ->
                Text(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    text = root.name.orEmpty(),
                    style = LocalTypography.current.largeRegular
                )
                // The root itself gets no checkbox and no tap action; only its descendants do.
                root.childrenImmutable.forEach { CriteriaRow(it, callBacks) }
            }
        }
    }
}

/**
 * There is no depth limit and no extra indent per level: every descendant row uses the same 16dp
 * start padding as its parent.
 */
@Composable
private fun CriteriaRow(criteria: IbCriteria, callBacks: SelectIbCriteriaCallBacks) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(start = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            modifier = Modifier
                .weight(1f)
                .clickable { callBacks.onCriteriaDescriptorClick(criteria) }
                .padding(vertical = 8.dp),
            text = criteria.name.orEmpty(),
            style = LocalTypography.current.largeRegular
        )
        // A null enabled shows as unchecked, and the new value the checkbox reports is ignored,
        // because the callback only receives the criterion.
        Checkbox(
            checked = criteria.enabled ?: false,
            onCheckedChange = { callBacks.onCriteriaCheckboxClick(criteria) }
        )
    }
    criteria.childrenImmutable.forEach { CriteriaRow(it, callBacks) }
}
