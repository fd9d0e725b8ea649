/*
 * Holds ready-made composable lambdas for previews. One draws a section divider. The other two
 * each render MemberInfo inside a full-width, top-start Box padded by the caller's PaddingValues:
 * one with short sample text and isConfirmed true, the other with very long text and isConfirmed
 * false.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import co.quarira.mobilemanagebac.chat.data.entity.ChatMember
import ui.header.SectionDivider

object ChatPreviewComposables {
    val dividerLambda: @Composable () -> Unit = @Composable {
        SectionDivider()
    }

    /**
     * The caller supplies the PaddingValues; because padding comes before fillMaxWidth, the Box
     * fills only the width left inside that padding.
     */
    val memberPreviewLambda: @Composable (PaddingValues) -> Unit = @Composable { paddingValues ->
        Box(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // The sample member has null in its first, fourth and fifth constructor arguments and
            // empty lists in its last two, and the three trailing MemberInfo arguments are passed
            // by position after the named ones.
            MemberInfo(
                member = ChatMember(
                    null,
                    "Jane Doe",
                    "JD",
                    null,
                    null,
                    "jane@mail.example",
                    emptyList(),
                    emptyList()
                ),
                isConfirmed = true,
                NoOpStringConsumer,
                NoOpStringListener,
                NoOpStringReceiver
            )
        }
    }

    /**
     * Uses the same layout as memberPreviewLambda, but with an overlong name and email and
     * isConfirmed false, so it shows how the row handles text that cannot fit and the unconfirmed
     * state.
     */
    val longNameMemberPreviewLambda: @Composable (PaddingValues) -> Unit = @Composable { paddingValues ->
        Box(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            MemberInfo(
                member = ChatMember(
                    null,
                    "Jane Doe Super Long Name Name Name Name Name NAme Name Name Name",
                    "JD",
                    null,
                    null,
                    "janelonglonglonglonglonglonglonglong@mail.example",
                    emptyList(),
                    emptyList()
                ),
                isConfirmed = false,
                NoOpStringHandler,
                NoOpThunk,
                NoOpAction
            )
        }
    }
}
