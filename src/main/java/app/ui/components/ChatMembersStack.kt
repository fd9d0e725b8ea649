/*
 * Draws a small cluster of chat members' initials inside one icon-sized box. The cluster has two,
 * three or four 20dp badges, placed at fixed corners that depend on how many members the list
 * holds. Lists with zero or one member draw nothing. Lists with more than four members show three
 * avatars plus a "+N" count badge. Each badge shows the member's initials as text and uses the
 * full name as its content description, with nulls turned into empty strings.
 */
package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.quarira.mobilemanagebac.chat.data.entity.ChatMember
import kotlinx.collections.immutable.ImmutableList

@Composable
fun ChatMembersStack(
    modifier: Modifier = Modifier,
    chatMemberList: ImmutableList<ChatMember>,
) {
    // Returning before the Box means no space is laid out at all for a lone member or an empty
    // list. Together with the two size branches below, it also guarantees the else branch only
    // runs with at least four members.
    if (chatMemberList.size <= 1) return
    val dimension = IconSize.NORMAL.size
    val sizeOfInside = 20.dp
    val textSizeInside = 10.sp
    Box(modifier = modifier.size(dimension)) {
        when {
            // Two members sit side by side, vertically centred against the start and end edges of
            // the box.
            chatMemberList.size == 2 -> {
                val firstInfo = chatMemberList.first()
                val secondInfo =
                    chatMemberList[1]
                TabContent(
                    modifier = Modifier
                        .align(Alignment.CenterStart),
                    text = firstInfo.initials.orEmpty(),
                    contentDescription = firstInfo.fullName.orEmpty(),
                    dp = sizeOfInside,
                    textSize = textSizeInside
                )
                TabContent(
                    modifier = Modifier.align(Alignment.CenterEnd),
                    text = secondInfo.initials.orEmpty(),
                    contentDescription = secondInfo.fullName.orEmpty(),
                    dp = sizeOfInside,
                    textSize = textSizeInside
                )
            }

            // Three members form a triangle: the first two in the top corners and the third
            // centred along the bottom edge.
            chatMemberList.size == 3 -> {
                val firstInfo = chatMemberList.first()
                val secondInfo =
                    chatMemberList[1]
                val thirdInfo =
                    chatMemberList[2]
                TabContent(
                    modifier = Modifier
                        .align(Alignment.TopStart),
                    text = firstInfo.initials.orEmpty(),
                    contentDescription = firstInfo.fullName.orEmpty(),
                    dp = sizeOfInside,
                    textSize = textSizeInside
                )
                TabContent(
                    modifier = Modifier.align(Alignment.TopEnd),
                    text = secondInfo.initials.orEmpty(),
                    contentDescription = secondInfo.fullName.orEmpty(),
                    dp = sizeOfInside,
                    textSize = textSizeInside
                )
                TabContent(
                    modifier = Modifier.align(Alignment.BottomCenter),
                    text = thirdInfo.initials.orEmpty(),
                    contentDescription = thirdInfo.fullName.orEmpty(),
                    dp = sizeOfInside,
                    textSize = textSizeInside
                )
            }

            else -> {
                // Only sizes of four or more reach here, so indices 1 to 3 always exist.
                val first = chatMemberList.first()
                val second =
                    chatMemberList[1]
                val third =
                    chatMemberList[2]
                // The fourth member is read even when the list is longer, but it is only shown
                // when the list holds exactly four.
                val four = chatMemberList[3]

                // With more than four members the last slot shows the remaining count instead of an avatar
                val forDescription = if (chatMemberList.size > 4) {
                    // The size minus 3 counts every member not drawn in the first three slots,
                    // capped at 9. For example, 5 members give "+2", 12 give "+9" and 15 are
                    // capped to "+9".
                    val offset = "+" + Integer.min(chatMemberList.size - 3, 9)
                    offset
                } else four.fullName ?: ""

                // With more than four members the fourth slot draws the same "+N" text as its
                // description.
                val forName = if (chatMemberList.size > 4) {
                    forDescription
                } else four.initials.orEmpty()

                // The four badges fill a two-by-two grid in list order: top-start, top-end,
                // bottom-start, then bottom-end.
                TabContent(
                    modifier = Modifier
                        .align(Alignment.TopStart),
                    text = first.initials.orEmpty(),
                    contentDescription = first.fullName.orEmpty(),
                    dp = sizeOfInside,
                    textSize = textSizeInside
                )
                TabContent(
                    modifier = Modifier.align(Alignment.TopEnd),
                    text = second.initials.orEmpty(),
                    contentDescription = second.fullName.orEmpty(),
                    dp = sizeOfInside,
                    textSize = textSizeInside
                )
                TabContent(
                    modifier = Modifier
                        .align(Alignment.BottomStart),
                    text = third.initials.orEmpty(),
                    contentDescription = third.fullName.orEmpty(),
                    dp = sizeOfInside,
                    textSize = textSizeInside
                )
                // This slot takes the values chosen above. With exactly four members it is an
                // ordinary avatar; with more, it is the "+N" badge.
                TabContent(
                    modifier = Modifier
                        .align(Alignment.BottomEnd),
                    text = forName,
                    contentDescription = forDescription,
                    dp = sizeOfInside,
                    textSize = textSizeInside
                )
            }
        }
    }
}
