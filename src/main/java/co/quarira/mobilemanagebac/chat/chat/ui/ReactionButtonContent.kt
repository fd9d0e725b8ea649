package co.quarira.mobilemanagebac.chat.chat.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import co.quarira.mobilemanagebac.R
import app.ui.theme.LocalTypography

// Content of the outlined reaction button: the emoji followed by its count.
internal fun ReactionButtonContent(reaction: ChatItem.Message.Reaction): @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.reaction_data, reaction.emoji, reaction.count),
        style = LocalTypography.current.smallRegular
    )
}
