/*
 * Lays out the create/edit discussion screen from one CreateEditDiscussionUiState and a callbacks
 * object: DiscussionTopBar for the app bar, and DiscussionBody for the form, its loading overlay
 * and two pickers. Every value shown is read from the state and every action goes to a callback,
 * so nothing here holds state of its own. To change what the screen shows, change the state it is
 * given. The dialogs are composed after the Box as siblings, and each decides from its own flag
 * whether to appear.
 */
package app.discussion.viewmodel

import androidx.compose.foundation.layout.Box
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.discussion.editor.CreateEditDiscussionUiState
import app.ui.ProgrammeGradesDialog
import app.ui.components.AppTopAppBarWithSearchState
import app.ui.components.LoadingIndicator
import app.ui.theme.LocalThemeColors
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.discussion.createEditDiscussion.ui.CreateEditDiscussionCallbacks
import ui.header.BottomSheetHeader

/**
 * Top bar of the create/edit discussion screen: the title, a back button and a Done action tinted
 * by whether the form can be submitted; the action stays clickable either way.
 */
@Composable
fun DiscussionTopBar(
    uiState: CreateEditDiscussionUiState,
    onBackClick: () -> Unit,
    onSaveClick: () -> Unit
) {
    // Read once, for the Done tint.
    val colors = LocalThemeColors.current
    // The Done button is the only entry in the actions list.
    AppTopAppBarWithSearchState(
        title = uiState.toolbarTitle,
        showBack = true,
        onBackClick = onBackClick,
        actions = listOf<@Composable () -> Unit>(
            {
                // The click is not gated here, so any check that the form is complete has to
                // happen in onSaveClick.
                IconButton(onClick = onSaveClick) {
                    // The Done string doubles as the icon's content description, giving it an
                    // accessible label.
                    Icon(
                        painterResource(R.drawable.vector_check),
                        stringResource(R.string.done),
                        tint = if (uiState.doneButtonEnabled) colors.accent else colors.disabled
                    )
                }
            }
        )
    )
}

/**
 * Body of the create/edit discussion screen: the form with its loading overlay, then the category
 * and year groups dialogs, which show only while their flags in [uiState] are set.
 */
@Composable
fun DiscussionBody(
    uiState: CreateEditDiscussionUiState,
    callbacks: CreateEditDiscussionCallbacks,
    modifier: Modifier = Modifier
) {
    // The Box lets the loading indicator overlay the form, with both anchored at the top start.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // Mostly a one-to-one pass-through; the renamed pairs are rteHost as bodyHint, the two
        // ...Locked flags as sendNotificationsDisabled and notifyParentDisabled, and
        // privateDiscussionsEnabled as isPrivate.
        DiscussionForm(
            topicText = uiState.topic,
            bodyText = uiState.body,
            bodyHint = uiState.rteHost,
            category = uiState.selectedCategory,
            beldaRenText = uiState.selectedBeldaRenWithGradesText,
            topicError = uiState.errorTopic,
            bodyError = uiState.errorBody,
            beldaRenError = uiState.errorBeldaRenWithGrades,
            showAdditionalOptions = uiState.showAdditionalOptions,
            showCategory = uiState.showCategoryBlock,
            showBeldaRenOption = uiState.showBeldaRenWithGradesSelector,
            notifyMembers = uiState.notifyMembersViaEmailEnabled,
            notifyParents = uiState.notifyParentsViaEmailEnabled,
            sendNotificationsDisabled = uiState.notifyMembersViaEmailLocked,
            notifyParentDisabled = uiState.notifyParentsViaEmailLocked,
            showNotifyParents = uiState.notifyParentsViaEmailVisible,
            isPrivate = uiState.privateDiscussionsEnabled,
            notifyMembersDescription = uiState.notifyMembersViaEmailDescription,
            notifyParentsDescription = uiState.notifyParentsViaEmailDescription,
            callbacks = callbacks
        )
        // A transparent loading background leaves the form undimmed.
        if (uiState.loading) {
            LoadingIndicator(dimBackground = !uiState.loadingTransparentBackground)
        }
    }
    // Placed after the Box and called on every composition; it returns at once while its flag is
    // off.
    ChooseCategoryDialog(uiState, callbacks)
    // Visibility is passed as showDialog instead of being wrapped in an if. The programme rows are
    // wired to the clear/select-all callback and the grade rows to the checked-change callback.
    ProgrammeGradesDialog(
        title = uiState.programmeWithGradesDialogTitle,
        programmeWithGradesList = uiState.programmeWithGradesListForDialog,
        onBeldaRenWithGradesDialogDismiss = callbacks.onBeldaRenWithGradesDialogDismiss,
        showDialog = uiState.showProgrammeWithGradesDialog,
        enabled = uiState.showBeldaRenWithGradesSelectorEnabled,
        onProgramSelect = callbacks.onBeldaRenWithGradesClearSelectAllClick,
        onGradeSelect = callbacks.onBeldaRenWithGradesCheckedChange,
        selectable = true
    )
}

/**
 * Category picker sheet: Clear drops the category, Apply commits the one picked in the list, and
 * dismissing keeps the committed category.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ChooseCategoryDialog(
    uiState: CreateEditDiscussionUiState,
    callbacks: CreateEditDiscussionCallbacks
) {
    // Returning before ModalBottomSheet removes the sheet from composition, so it closes only when
    // showCategoryDialog turns false in the state.
    if (!uiState.showCategoryDialog) return
    // Swiping the sheet away or tapping outside it calls onChooseCategoryDialogDismiss.
    ModalBottomSheet(
        onDismissRequest = callbacks.onChooseCategoryDialogDismiss,
        containerColor = LocalThemeColors.current.background
    ) {
        // Clear goes in the header's cancel slot and Apply in its ok slot.
        BottomSheetHeader(
            title = stringResource(R.string.category),
            cancelText = stringResource(R.string.clear),
            onCancel = callbacks.onClearCategory,
            okText = stringResource(R.string.apply),
            onOk = callbacks.onApplyCategory
        )
        // The list marks selectedDiscussionCategoryInDialog, the pending pick, which can differ
        // from the selectedCategory shown on the form until Apply.
        CategoryListContent(
            categories = uiState.discussionCategoryList,
            selectedCategory = uiState.selectedDiscussionCategoryInDialog,
            callbacks = callbacks,
            spacing = dimensionResource(R.dimen.padding_horizontal_side_by_side)
        )
    }
}
