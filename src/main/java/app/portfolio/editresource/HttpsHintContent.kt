package app.portfolio.editresource

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import portfolio.editResource.ObservableText
import app.ui.components.ItemSize
import app.deadline.compose.TemplateTextField
import androidx.compose.ui.res.dimensionResource
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.portfolio.editResource.ui.EditPortfolioResourceCallBacks

/**
 * Row with a website link text field (showing the HTTPS hint) and a delete button.
 *
 * @param item ObservableText item holding the link.
 * @param callbacks Callback for handling delete actions.
 */
@Composable
fun HttpsHintContent(item: ObservableText, callbacks: EditPortfolioResourceCallBacks) {
    // Row height comes from ItemSize.Large.avatarSize, which keeps every link row the same height
    // as the trash button.
    Row(modifier = Modifier.height(ItemSize.Large.avatarSize.dp)) {
        // Custom text field for the link, with an HTTPS hint
        TemplateTextField(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .weight(1f, fill = true)
                .padding(start = dimensionResource(R.dimen.padding_horizontal_side_by_side)),
            text = item.text,
            onValueChange = TitleChangeHandler(item),
            placeholder = stringResource(R.string.https_hint)
        )

        // Delete button to remove this link item
        IconButton(
            onClick = DeleteItemAction(callbacks, item),
            content = ResourceComposables.trashIconComposable
        )
    }
}
