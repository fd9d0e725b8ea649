/*
 * Shows a member as a 32 dp avatar through TabContent, with photoUrl as the image and the initials
 * as 13 sp text.
 */
package chat.startmultichat.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.ui.components.TabContent

import co.quarira.mobilemanagebac.chat.data.entity.ChatMember

class MemberNameContent(
    private val member: ChatMember
) {
    @Composable
    operator fun invoke() {
        val photoUrl = member.photoUrl
        val initials = member.initials
        // Null initials are passed as an empty string.
        TabContent(
            imageUrl = photoUrl,
            text = initials ?: "",
            dp = 32.dp,
            textSize = 13.sp
        )
    }
}
