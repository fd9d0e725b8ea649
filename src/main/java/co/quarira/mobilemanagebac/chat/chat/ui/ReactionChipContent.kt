/*
 * Renders one reaction as a rounded, outlined button that passes the reaction to onReaction when
 * tapped. The outline shows whether the user has reacted: it uses the theme highlight color when
 * isUserReacted() is true and the outline color otherwise. The background is always the surface
 * color. The label comes from ReactionChipLabel, wrapped in a composable lambda.
 */
package co.quarira.mobilemanagebac.chat.chat.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import app.ui.theme.LocalThemeColors

class ReactionChipContent(
    private val reaction: ChatItem.Message.Reaction,
    private val onReaction: (reaction: ChatItem.Message.Reaction) -> Unit,
    changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips only when nothing changed and the composer allows skipping
        if ((changed and 0xb) != 2 || !composer.skipping) {
            // The argument is an Int, so it selects the percent overload of RoundedCornerShape:
            // each corner is 16 percent of the button's size, not 16 dp.
            val buttonShape: Shape = RoundedCornerShape(16)
            // The content padding is 8 dp on the sides and 4 dp above and below.
            Button(
                modifier = Modifier.fillMaxWidth().defaultMinSize(1.dp, 1.dp),
                border = BorderStroke(1.dp, if (reaction.isUserReacted()) LocalThemeColors.current.highlight else LocalThemeColors.current.outline),
                shape = buttonShape,
                contentPadding = PaddingValues(8.dp, 4.dp, 8.dp, 4.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = LocalThemeColors.current.surface),
                onClick = { onReaction(reaction) },
                content = composableLambda(composer, 86514337, true, ReactionChipLabel(reaction))
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
