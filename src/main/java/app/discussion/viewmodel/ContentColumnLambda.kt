/*
 * Renders the screen's scaffold content. It builds a layout node padded by the given PaddingValues
 * that holds the DiscussionForm plus an optional loading indicator, then emits the category bottom
 * dialog and the programme-grades dialog. All data comes from the captured
 * CreateEditDiscussionUiState and all user events go to the captured callbacks. The constructor's
 * changed flags are forwarded in shifted form to the form and the category dialog. Each invocation
 * either emits this whole tree or, when the flags and composer allow, skips to the group end.
 */
package app.discussion.viewmodel

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import co.quarira.mobilemanagebac.discussion.createEditDiscussion.ui.CreateEditDiscussionCallbacks
import designsystem.LoadingIndicator
import app.ui.ProgrammeGradesDialog
import app.discussion.editor.CreateEditDiscussionUiState

internal class ContentColumnLambda(
    private val state: CreateEditDiscussionUiState,
    private val callbacks: CreateEditDiscussionCallbacks,
    private val changed: Int
) : Function3<PaddingValues, Composer, Int, Unit> {
    override fun invoke(paddingValues: PaddingValues, composer: Composer, changedFlags: Int) {
        // The composer compares paddingValues only when the caller left the bits under 0xe at
        // zero: it ORs in 4 when they changed and 2 when not, so flags 0 with new padding give
        // dirty 4. Otherwise the caller's flags are used as given.
        val dirty = if ((changedFlags and 0xe) == 0) {
            changedFlags or (if (composer.changed(paddingValues)) 4 else 2)
        } else {
            changedFlags
        }
        // The body is emitted unless the masked flags equal 18 and the composer is skipping; dirty
        // 18 masks to 18 and can skip, while dirty 4 masks to 0 and always recomposes.
        if ((dirty and 0x5b) != 18 || !composer.skipping) {
            // Box over the padded scaffold content, holding the form and the loading overlay
            val boxModifier = Modifier.padding(paddingValues)
            // Children of the node are measured with a box policy aligned to the top start of the
            // padded area.
            val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materializedModifier = materializeModifier(composer, boxModifier)
            val factory = ComposeUiNode.Constructor
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            // A new layout node is created only while the composer is inserting; on recomposition
            // the existing node is reused and only the properties set below are updated on it.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The composite key hash is applied to the node only when inserting or when it differs
            // from the remembered value, so an unchanged hash causes no node update on
            // recomposition.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                composer.updateRememberedValue(compositeKeyHash)
                composer.apply(compositeKeyHash, setCompositeKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(materializedModifier, ComposeUiNode.SetModifier)
            // The form's inputs are read from the captured state object at this point, so each
            // recomposition of this lambda hands the form the values the state holds now.
            val topic = state.topic
            val body = state.body
            val rteHost = state.rteHost
            val selectedCategory = state.selectedCategory
            val selectedBeldaRenWithGradesText = state.selectedBeldaRenWithGradesText
            val errorTopic = state.errorTopic
            val errorBody = state.errorBody
            val errorBeldaRenWithGrades = state.errorBeldaRenWithGrades
            val showAdditionalOptions = state.showAdditionalOptions
            val showCategoryBlock = state.showCategoryBlock
            val showBeldaRenWithGradesSelector = state.showBeldaRenWithGradesSelector
            val notifyMembersViaEmailEnabled = state.notifyMembersViaEmailEnabled
            val notifyParentsViaEmailEnabled = state.notifyParentsViaEmailEnabled
            val notifyMembersViaEmailLocked = state.notifyMembersViaEmailLocked
            val notifyParentsViaEmailLocked = state.notifyParentsViaEmailLocked
            val notifyParentsViaEmailVisible = state.notifyParentsViaEmailVisible
            val showBeldaRenWithGradesSelectorEnabled = state.showBeldaRenWithGradesSelectorEnabled
            val notifyMembersViaEmailDescription = state.notifyMembersViaEmailDescription
            val notifyParentsViaEmailDescription = state.notifyParentsViaEmailDescription
            // The form gets the callbacks for its events; its first flags word is zero and
            // changed1 carries the constructor's changed flags shifted left by 24 and masked.
            DiscussionForm(
                topic = topic,
                body = body,
                rteHost = rteHost,
                category = selectedCategory,
                beldaRenText = selectedBeldaRenWithGradesText,
                errorTopic = errorTopic,
                errorBody = errorBody,
                errorBeldaRen = errorBeldaRenWithGrades,
                showAdditionalOptions = showAdditionalOptions,
                showCategoryBlock = showCategoryBlock,
                showBeldaRenSelector = showBeldaRenWithGradesSelector,
                notifyMembersEnabled = notifyMembersViaEmailEnabled,
                notifyParentsEnabled = notifyParentsViaEmailEnabled,
                notifyMembersLocked = notifyMembersViaEmailLocked,
                notifyParentsLocked = notifyParentsViaEmailLocked,
                notifyParentsVisible = notifyParentsViaEmailVisible,
                showBeldaRenSelectorEnabled = showBeldaRenWithGradesSelectorEnabled,
                notifyMembersDescription = notifyMembersViaEmailDescription,
                notifyParentsDescription = notifyParentsViaEmailDescription,
                callbacks = callbacks,
                composer = composer,
                changed = 0,
                changed1 = changed shl 24 and 1879048192
            )
            // The replaceable group wraps the conditional indicator so the composer can tell the
            // compositions with and without it apart, keeping the groups that follow aligned.
            composer.startReplaceableGroup(1176787355)
            val isLoading = state.isLoading
            if (isLoading) {
                // The indicator sits inside the same node as the form and receives the negation of
                // loadingTransparentBackground as its fourth argument.
                LoadingIndicator(null, false, false, !state.loadingTransparentBackground, composer, 0, 7)
            }
            composer.endReplaceableGroup()
            // Closing the node here puts both dialogs after the padded box, as siblings outside
            // its padding rather than children of it.
            composer.endNode()
            val showCategoryDialog = state.showCategoryDialog
            val selectedDiscussionCategoryInDialog = state.selectedDiscussionCategoryInDialog
            val discussionCategoryList = state.discussionCategoryList
            // The category sheet is given its visibility, the in-dialog selection and the full
            // category list from state, plus the callbacks for its events.
            ChooseDiscussionCategoryBottomDialog(
                showCategoryDialog,
                selectedDiscussionCategoryInDialog,
                discussionCategoryList,
                callbacks,
                composer,
                changed shl 6 and 0x1c00 or 0x200
            )
            val showProgrammeWithGradesDialog = state.showProgrammeWithGradesDialog
            val programmeWithGradesDialogTitle = state.programmeWithGradesDialogTitle
            val hasBeldaRenWithGradesError = state.hasBeldaRenWithGradesError
            val programmeWithGradesListForDialog = state.programmeWithGradesListForDialog
            // Checking a grade in the programme dialog is routed to
            // onBeldaRenWithGradesCheckedChange and dismissal to
            // onBeldaRenWithGradesDialogDismiss, while the error flag comes from
            // hasBeldaRenWithGradesError.
            val selectYearGroupWithGradesDialog = callbacks.onBeldaRenWithGradesCheckedChange
            val onProgramClick = callbacks.onProgramClick
            ProgrammeGradesDialog(
                title = programmeWithGradesDialogTitle,
                programmeWithGradesList = programmeWithGradesListForDialog,
                showProgrammeWithGradesDialog = showProgrammeWithGradesDialog,
                onDismissDialog = callbacks.onBeldaRenWithGradesDialogDismiss,
                selectYearGroupWithGradesDialog = selectYearGroupWithGradesDialog,
                onProgramClick = onProgramClick,
                error = hasBeldaRenWithGradesError,
                member = true,
                composer = composer,
                changed = 0,
                changed1 = 33152
            )
        } else {
            // Nothing relevant changed and skipping is allowed, so the composer jumps past the
            // whole tree and keeps what was emitted before.
            composer.skipToGroupEnd()
        }
    }
}
