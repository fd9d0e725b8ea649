/*
 * Defines the roles of the note editor's model-view-presenter setup and how they connect. The
 * Presenter also implements AdapterCallbacks, so card and style-box events from the list adapter
 * reach it directly. The View also implements AdapterView, so the presenter drives both the
 * toolbar and the card list through one object. The Model reports outside changes through a
 * ModelChangeListener registered on it, and State carries the style box's expanded flag.
 */
package com.pspdfkit.internal.annotations.note.mvp;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.pspdfkit.R;
import com.pspdfkit.annotations.note.AnnotationStateChange;
import com.pspdfkit.internal.annotations.note.adapter.item.NoteEditorAnnotationContentCard;
import com.pspdfkit.internal.annotations.note.mvp.item.NoteEditorContentCard;
import com.pspdfkit.internal.mvp.BaseModel;
import com.pspdfkit.internal.mvp.BaseState;
import com.pspdfkit.internal.mvp.BaseStatefulPresenter;
import com.pspdfkit.internal.mvp.BaseView;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

/**
 * Contract for note editor fragment MVP architecture.
 */
public interface NoteEditorContract {

    /**
     * Callback interface that the Model notifies after it is registered through
     * setModelChangeListener; each callback passes the Model itself, so the receiver can re-read
     * titles, cards or permission flags from it.
     */
    interface ModelChangeListener {

        /**
         * Signals that the underlying data was changed from outside the editor, so cached cards
         * may be stale.
         */
        void onExternalInvalidation(Model model);

        /**
         * Signals that permission results, such as the editing, style or sharing checks below, may
         * now return different values.
         */
        void onCapabilitiesChanged(Model model);

    }

    /**
     * Model. Provides access to the model needed for the note editor fragment.
     */
    interface Model extends BaseModel {

        String getTitle();

        void setModelChangeListener(ModelChangeListener modelChangeListener);

        boolean isAnnotationEditingEnabled();

        boolean isAnnotationStyleEditingEnabled();

        boolean isAnnotationStyleColorPickerEnabled();

        boolean isAnnotationStyleIconPickerEnabled();

        boolean isAnnotationContentSharingEnabled();

        boolean canDeleteAnnotation();

        /**
         * Emits whole lists of cards, not single cards, so a subscriber can replace the full card
         * list on each emission.
         */
        Observable<List<NoteEditorContentCard>> getCommentThreadObservable();

        NoteEditorContentCard getEditedAnnotationCardItem();

        int getNoteAnnotationColor();

        /**
         * The color and icon updaters take the annotation-specific card type, while content
         * updates accept any NoteEditorContentCard.
         */
        void updateAnnotationColor(NoteEditorAnnotationContentCard contentCardItem, @ColorInt int color);

        List<Integer> getStyleBoxPickerColors();

        void updateAnnotationIconName(NoteEditorAnnotationContentCard contentCardItem, String iconName);

        List<String> getStyleBoxPickerIcons();

        void appendAnnotationStateChange(NoteEditorAnnotationContentCard contentCardItem, AnnotationStateChange annotationStateChange);

        void updateAnnotationContents(NoteEditorContentCard contentCardItem, String newContents);

        /**
         * Stores the chosen color as the remembered default, separately from updating a specific
         * card.
         */
        void setLastNoteColor(@ColorInt int annotationColor);

        void setLastNoteIcon(String iconName);

        void saveCurrentEdits();

        /**
         * Takes the card that was removed from the list and deletes the replies tied to it.
         */
        void deleteAnnotationReplies(NoteEditorContentCard removedCard);

        void discardCurrentEdits();

        void unsubscribeAnnotation();

        /**
         * @return true if the annotation was actually deleted.
         */
        boolean deleteAnnotation(NoteEditorContentCard removedCard);

        void saveAnnotation(NoteEditorContentCard editedContentItem);

        NoteEditorContentCard createNewEmptyReplyAnnotationCardItem();

        String getCurrentIconName();

        /**
         * Reports whether a card item is available straight away; callers can branch on this
         * before showing any cards.
         */
        boolean hasImmediateCardItem();

        String getCurrentAuthorName();

        /**
         * This check and allowsSettingStatusForItemOfCard are made per card, so different cards
         * can show different menu options.
         */
        boolean allowsDeletingItemOfCard(NoteEditorContentCard noteEditorContentCard);

        boolean allowsShowingCommentThreads();

        boolean allowsSettingStatusForItemOfCard(NoteEditorContentCard noteEditorContentCard);

        boolean canAddNewComments();

        /**
         * Batch version of saveAnnotation, taking a list of cards.
         */
        void saveAnnotations(List<NoteEditorContentCard> reporter);
    }

    /**
     * Presenter. Handles user interaction and updates model and view appropriately.
     */
    interface Presenter extends BaseStatefulPresenter<View, State>, NoteEditorContract.AdapterCallbacks {

        /**
         * Receives the card and the review state the user picked, for example after
         * showSetReviewStatusDialog.
         */
        void onReviewStateSetOnNoteEditorCardItem(NoteEditorContentCard noteEditorContentCard, AdapterView.ReviewState reviewState);

        /**
         * Receives toolbar clicks that NoteEditorToolbarManager has already turned from menu IDs
         * into ToolbarItem values.
         */
        void onToolbarItemClicked(View.ToolbarItem item);

        /**
         * Runs after the user confirms the prompt shown by showDeleteNoteDialog.
         */
        void onDeleteAnnotationConfirmed();

        void onToolbarBackButtonClicked();
    }

    /**
     * View. Displays the model data to the user and handles the user interaction.
     */
    interface View extends BaseView, NoteEditorContract.AdapterView {

        /**
         * The three toolbar actions; NoteEditorToolbarManager matches each one to a menu item ID
         * in its menu resource.
         */
        enum ToolbarItem {
            UNDO,
            REDO,
            DELETE
        }

        void setPresenter(NoteEditorContract.Presenter presenter);

        void setStatusBarColor(int color);

        void setBackgroundColor(@ColorInt int currentColor, boolean animated);

        void setToolbarItemDisplayed(ToolbarItem toolbarItem, boolean displayed);

        void setToolbarItemEnabled(ToolbarItem toolbarItem, boolean enabled);

        void setToolbarForegroundColor(@ColorInt int color);

        void setToolbarBackgroundColor(int color, boolean animated);

        void setToolbarTitle(String title);

        /**
         * Overload that takes a string resource ID instead of literal text.
         */
        void setToolbarTitle(@StringRes int title);

        void dismissNoteEditor();

        void restoreLayoutManagerPosition();

        /**
         * The given Runnable is the action to run when the user confirms the author name dialog.
         */
        void showAuthorNameDialog(Runnable okListener);

        void finishEditing();

        void showShareContentDialog(String annotationContent);

        void hideKeyboard();

        void showDeleteNoteDialog();

        void showSetReviewStatusDialog(NoteEditorContentCard contentCard);

        void clearEditTextFocus();

    }

    /**
     * Adapter view. A subset of the main view. REQUIRED minimum view logic required to display and update the list.
     */
    interface AdapterView {

        /**
         * Each review state carries its own status icon and label, so code that shows a state
         * reads both from the constant and needs no separate lookup table.
         */
        enum ReviewState {
            ACCEPTED(R.drawable.pspdf__ic_status_accepted, R.string.pspdf__reply_status_accepted),
            REJECTED(R.drawable.pspdf__ic_status_rejected, R.string.pspdf__reply_status_rejected),
            CANCELLED(R.drawable.pspdf__ic_status_cancelled, R.string.pspdf__reply_status_cancelled),
            COMPLETED(R.drawable.pspdf__ic_status_completed, R.string.pspdf__reply_status_completed),
            /**
             * NONE uses the clear icon and the none label, standing for a reply with no status.
             */
            NONE(R.drawable.pspdf__ic_status_clear, R.string.pspdf__reply_status_none);

            @DrawableRes
            private final int iconRes;
            @StringRes
            private final int stringRes;

            ReviewState(@DrawableRes int iconRes, @StringRes int stringRes) {
                this.iconRes = iconRes;
                this.stringRes = stringRes;
            }

            public int getIconRes() {
                return iconRes;
            }

            public int getStringRes() {
                return stringRes;
            }
        }

        /**
         * Links each contextual menu entry to its menu resource ID, so a click can be matched by
         * ID and passed on as an enum value.
         */
        enum ContextualMenuItem {
            SHARE(R.id.pspdf__note_editor_option_share),
            SET_STATUS(R.id.pspdf__note_editor_option_set_reply_status),
            DELETE(R.id.pspdf__note_editor_option_delete_reply);

            private final int menuItemId;

            ContextualMenuItem(int menuItemId) {
                this.menuItemId = menuItemId;
            }

            public int getMenuItemId() {
                return menuItemId;
            }
        }

        /**
         * The enableEditing flag applies to every card in the list; the add and update methods
         * take the same flag for a single card.
         */
        void setNoteEditorCardItems(List<NoteEditorContentCard> contentCards, boolean enableEditing);

        void addNoteEditorCardItem(NoteEditorContentCard contentCard, boolean enableEditing);

        void updateNoteEditorCardItem(NoteEditorContentCard contentCard, boolean enableEditing);

        void removeNoteEditorCardItem(NoteEditorContentCard contentCard);

        List<NoteEditorContentCard> getNoteEditorContentCards();

        void setStyleBoxDisplayed(boolean visible);

        void setStyleBoxExpanded(boolean expanded);

        boolean isStyleBoxExpanded();

        void toggleStyleBoxExpanded();

        void setStyleBoxSelectedColor(@ColorInt int color);

        void setStyleBoxPickerColors(List<Integer> availableColors);

        /**
         * Overloads for the summary text, one taking a string resource ID and one taking literal
         * text.
         */
        void setStyleBoxText(@StringRes int noteSummary);

        void setStyleBoxText(String noteSummary);

        void setStyleBoxSelectedIcon(String iconName);

        void setStyleBoxPickerIcons(List<String> availableIcons);

        void setAddNewReplyBoxDisplayed(boolean displayed);
    }

    interface AdapterCallbacks {

        void onContextualMenuItemClicked(NoteEditorContentCard contentCard, AdapterView.ContextualMenuItem contextualMenuItem);

        void onContentCardItemStatusBarClicked(NoteEditorContentCard contentCard);

        void onStyleBoxIconItemClicked(String iconName);

        void onStyleBoxColorItemClicked(@ColorInt int color);

        /**
         * Returns a boolean result to the adapter, unlike the other callbacks.
         */
        boolean onAddNewReplyCardClicked();

        void onStyleBoxExpandCollapseButtonClicked();

        void onCancelButtonClicked();

        void onSaveButtonClicked();

        /**
         * Called with the card being edited and its full current text.
         */
        void onContentTextUpdated(NoteEditorContentCard contentCard, String text);
    }

    /**
     * The state of the note editor fragment.
     */
    interface State extends BaseState {
        /**
         * Saved state keeps the style box expansion so it can be brought back; AdapterView has a
         * matching query for the live value.
         */
        boolean isStyleBoxExpanded();
    }
}
