package addjournal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.deadline.compose.TemplateTextField
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.quickadd.addJournalEntry.ui.AddJournalEntryCallbacks
import co.quarira.mobilemanagebac.quickadd.addJournalEntry.viewModel.AddJournalEntryUiState

@Composable
internal fun JournalSecondFieldRow(state: AddJournalEntryUiState, callbacks: AddJournalEntryCallbacks) {
    // Because the height is fixed at 40 dp, the field is centred vertically inside the row instead
    // of setting the row's height.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        TemplateTextField(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side)),
            text = state.websiteUrl,
            onValueChange = callbacks.onWebsiteUrlChange,
            singleLine = true,
            placeholder = "https://"
        )
    }

}
