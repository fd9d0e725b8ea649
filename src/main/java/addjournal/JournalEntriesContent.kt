/*
 * Lays out one checkbox row per connection option, top to bottom and start-aligned. Toggling a box
 * forwards the connection, that option and the new checked value to the callbacks.
 */
package addjournal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import app.ui.components.CheckboxRow
import co.quarira.mobilemanagebac.quickadd.addExperience.ui.SectionDivider
import co.quarira.mobilemanagebac.quickadd.addJournalEntry.ui.AddJournalEntryCallbacks
import co.quarira.mobilemanagebac.quickadd.addJournalEntry.viewModel.JournalConnection

@Composable
internal fun JournalEntriesContent(viewModel: JournalConnection, callbacks: AddJournalEntryCallbacks) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        viewModel.options.forEachIndexed { index, item ->
            CheckboxRow(
                text = item.title,
                onCheckedChange = { callbacks.onConnectionOptionCheckedChange(viewModel, item, it) },
                isChecked = item.checked
            )

            // This skips the divider after the last option. For example, three options give
            // dividers after rows 0 and 1 only, and an empty list draws nothing.
            if (index != viewModel.options.lastIndex) {
                SectionDivider()
            }
        }
    }
}
