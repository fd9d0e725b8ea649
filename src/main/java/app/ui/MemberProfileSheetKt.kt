/*
 * Shows a chat member's details in a modal bottom sheet when the UI state asks for it.
 * ProfileSheet decides visibility from uiState and hosts the sheet, and MemberInfo lays out the
 * member card plus an optional full-width browse-profile button. User actions go out unchanged
 * through the callbacks, so the caller owns every state change, including hiding the sheet in
 * onDialogDismiss. The sheet state is remembered before the visibility check, so it exists even
 * while nothing is shown.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.chat.data.entity.ChatMember
import app.ui.components.ActionButton
import app.ui.components.Card
import app.ui.components.ChatMemberDetails
import app.ui.components.SectionSpacer
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import app.ui.theme.LocalThemeColors
import app.ui.theme.ThemeColors

@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun ProfileSheet(
    uiState: MentionBrowseProfileUiState,
    onEmailLongClick: (String) -> Unit,
    onPhoneClick: (String) -> Unit,
    onBrowseProfileClick: () -> Unit,
    onDialogDismiss: () -> Unit,
) {
    // skipPartiallyExpanded = true opens the sheet straight to full height instead of stopping at
    // a half-expanded position.
    val sheetState: SheetState =
        rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Only the top corners take this radius; the bottom corners stay square against the screen's
    // bottom edge.
    val squircleBorder =
        dimensionResource(R.dimen.radius_extra_large)

    // The sheet appears only when the flag is set and a member is present; if either check fails,
    // nothing is composed.
    if (uiState.showDialog && uiState.chatMember != null) {
        val themeColors: ThemeColors =
            LocalThemeColors.current

        // Swiping down or tapping outside calls onDialogDismiss, and the empty dragHandle lambda
        // removes the default handle.
        ModalBottomSheet(
            onDismissRequest = onDialogDismiss,
            sheetState = sheetState,
            shape =
                RoundedCornerShape(
                    topStart = squircleBorder,
                    topEnd = squircleBorder,
                    bottomStart = 0.dp,
                    bottomEnd = 0.dp
                ),
            containerColor = themeColors.surface,
            dragHandle = {}
        ) {
            MemberInfo(
                member = uiState.chatMember,
                showBrowseProfile = uiState.browseProfileAvailable,
                onEmailLongClick = onEmailLongClick,
                onPhoneClick = onPhoneClick,
                onBrowseProfileClick = onBrowseProfileClick
            )
        }
    }
}

/**
 * Stacks the member card and the optional button; height(IntrinsicSize.Min) sizes the column to
 * its children's minimum intrinsic height.
 */
@Composable
private fun MemberInfo(
    member: ChatMember,
    showBrowseProfile: Boolean,
    onEmailLongClick: (String) -> Unit,
    onPhoneClick: (String) -> Unit,
    onBrowseProfileClick: () -> Unit,
)
{
    Column(
        Modifier
            .padding(
                horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side),
                vertical = dimensionResource(R.dimen.padding_between_sections)
            )
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
        Arrangement.Top,
        Alignment.Start
    ) {
        Card {
            // A null name or email becomes an empty string. Tapping the member row does nothing
            // through NoOpCallback, and a long press passes the email, or an empty string when it
            // is null.
            ChatMemberDetails(
                modifier = Modifier.wrapContentSize(),
                name = AnnotatedString(member.fullName ?: ""),
                initials = member.initials,
                photoUrl = member.photoUrl,
                userId = member.id?.toString(),
                labels = member.labelListImmutable,
                email = AnnotatedString(member.email ?: ""),
                phoneList = member.phoneListImmutable,
                onMemberItemClick = NoOpCallback,
                onEmailLongClick = {
                    onEmailLongClick(member.email ?: "")
                },
                onPhoneClick = onPhoneClick
            )
        }
        // The spacer and the button appear together, and only when browsing the profile is
        // available.
        if (showBrowseProfile) {
            SectionSpacer()
            ActionButton(
                text = stringResource(R.string.browse_profile),
                onClick = onBrowseProfileClick,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}
