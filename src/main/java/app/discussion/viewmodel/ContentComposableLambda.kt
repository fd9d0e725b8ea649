/*
 * Captures every argument of a DiscussionForm call, including the callbacks and both changed-flag
 * words, so the same form can be composed again later from just a Composer. The fields are fixed
 * at construction. Each invoke repeats the call with these stored values and ignores its Int
 * argument; only the flags are adjusted on the way.
 */
package app.discussion.viewmodel

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import co.quarira.mobilemanagebac.discussion.createEditDiscussion.ui.CreateEditDiscussionCallbacks
import co.quarira.mobilemanagebac.discussion.data.model.DiscussionCategory

internal class ContentComposableLambda(
    private val topic: String,
    private val body: String,
    private val rteHost: String,
    private val category: DiscussionCategory?,
    private val beldaRenText: String,
    private val errorTopic: String?,
    private val errorBody: String?,
    private val errorBeldaRen: String?,
    private val showAdditionalOptions: Boolean,
    private val showCategoryBlock: Boolean,
    private val showBeldaRenSelector: Boolean,
    private val notifyMembersEnabled: Boolean,
    private val notifyParentsEnabled: Boolean,
    private val notifyMembersLocked: Boolean,
    private val notifyParentsLocked: Boolean,
    private val notifyParentsVisible: Boolean,
    private val showBeldaRenSelectorEnabled: Boolean,
    private val notifyMembersDescription: String,
    private val notifyParentsDescription: String,
    private val callbacks: CreateEditDiscussionCallbacks,
    private val changed: Int,
    private val changed1: Int
) : Function2<Composer, Int, Unit> {
    /**
     * changed gets bit 0 ORed in before updateChangedFlags, while changed1 goes through
     * updateChangedFlags unmodified; a stored changed of 0 is passed as updateChangedFlags(1).
     * Because the values are stored, a repeated call shows the form as it was when this object was
     * built, not any newer state.
     */
    override fun invoke(composer: Composer, i: Int) {
        DiscussionForm(
            topic = topic,
            body = body,
            rteHost = rteHost,
            category = category,
            beldaRenText = beldaRenText,
            errorTopic = errorTopic,
            errorBody = errorBody,
            errorBeldaRen = errorBeldaRen,
            showAdditionalOptions = showAdditionalOptions,
            showCategoryBlock = showCategoryBlock,
            showBeldaRenSelector = showBeldaRenSelector,
            notifyMembersEnabled = notifyMembersEnabled,
            notifyParentsEnabled = notifyParentsEnabled,
            notifyMembersLocked = notifyMembersLocked,
            notifyParentsLocked = notifyParentsLocked,
            notifyParentsVisible = notifyParentsVisible,
            showBeldaRenSelectorEnabled = showBeldaRenSelectorEnabled,
            notifyMembersDescription = notifyMembersDescription,
            notifyParentsDescription = notifyParentsDescription,
            callbacks = callbacks,
            composer = composer,
            changed = updateChangedFlags(changed or 1),
            changed1 = updateChangedFlags(changed1)
        )
    }
}
