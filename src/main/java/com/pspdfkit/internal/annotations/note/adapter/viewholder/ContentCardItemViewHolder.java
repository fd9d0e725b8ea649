package com.pspdfkit.internal.annotations.note.adapter.viewholder;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.R;
import com.pspdfkit.annotations.note.AnnotationReviewSummary;
import com.pspdfkit.annotations.note.AuthorState;
import com.pspdfkit.internal.annotations.note.adapter.NoteEditorRecyclerViewHolder;
import com.pspdfkit.internal.annotations.note.mvp.NoteEditorContract;
import com.pspdfkit.internal.annotations.note.mvp.item.NoteEditorContentCard;
import com.pspdfkit.internal.utilities.KeyboardUtils;
import com.pspdfkit.internal.utilities.LocalizationUtils;
import com.pspdfkit.internal.utilities.Preconditions;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Binds one note or reply card of the note editor list; the same holder is reused for other cards,
 * so every bind resets each view it touches instead of relying on its earlier state.
 */
public class ContentCardItemViewHolder extends NoteEditorRecyclerViewHolder<NoteEditorContentCard> {

    /** TextView with the name of the author of the annotations being edited. */
    private final TextView authorNameTextView;
    /** TextView with the annotations creation date. */
    private final TextView createdDateTextView;
    /** ImageView that should open a menu of available context actions. */
    private final ImageView optionsItem;
    /** EditText with the content of the annotation being edited. */
    private final EditText itemContentEditText;
    /** Layout with the save and cancel controls for explicit editing only. */
    private final LinearLayout explicitEditingControlsLayout;
    /** Button to cancel current editing operation. Only in explicit editing mode. */
    private final Button cancelButton;
    /** Button to accept current editing operation. Only in explicit editing mode. */
    private final Button saveButton;

    /** Box layout around all the reviews. */
    private final LinearLayout reviewsBoxLayout;
    /** Header of the review box, that always displays minimal information - buttons with selection counters. */
    private final LinearLayout reviewStateListLayout;
    /** Layout with status details. */
    private final LinearLayout statusDetailsLayout;

    /** {@link TextView} showing the number of authors who have chosen the {@link AuthorState#ACCEPTED} state. */
    private final TextView acceptedCountTextView;
    /** {@link TextView} showing the number of authors who have chosen the {@link AuthorState#COMPLETED} state. */
    private final TextView completedCountTextView;
    /** {@link TextView} showing the number of authors who have chosen the {@link AuthorState#CANCELLED} state. */
    private final TextView cancelledCountTextView;
    /** {@link TextView} showing the number of authors who have chosen the {@link AuthorState#REJECTED} state. */
    private final TextView rejectedCountTextView;

    /** {@link TextView} with the label for the accepted authors list. */
    private final TextView acceptedAuthorsLabel;
    /** {@link TextView} with the label for the completed authors list. */
    private final TextView completedAuthorsLabel;
    /** {@link TextView} with the label for the cancelled authors list. */
    private final TextView cancelledAuthorsLabel;
    /** {@link TextView} with the label for the rejected authors list. */
    private final TextView rejectedAuthorsLabel;

    /** {@link TextView} displaying names of authors who selected the {@link AuthorState#ACCEPTED} state. */
    private final TextView acceptedAuthorsTextView;
    /** {@link TextView} displaying names of authors who selected the {@link AuthorState#COMPLETED} state. */
    private final TextView completedAuthorsTextView;
    /** {@link TextView} displaying names of authors who selected the {@link AuthorState#CANCELLED} state. */
    private final TextView cancelledAuthorsTextView;
    /** {@link TextView} displaying names of authors who selected the {@link AuthorState#REJECTED} state. */
    private final TextView rejectedAuthorsTextView;

    /** View used to separate adjacent items for editing operation. */
    private final View bottomPadding;

    /**
     * One-shot flag set by the three-argument bind; it is cleared after the first non-placeholder
     * bind so later rebinds of a recycled holder do not steal focus again.
     */
    private boolean requestFocus = false;

    /** Text watcher added by the latest bind; removed before the holder is bound again. */
    @Nullable private ContentTextWatcher contentTextWatcher;

    public ContentCardItemViewHolder(@NonNull final View itemView) {
        super(itemView);

        this.authorNameTextView = itemView.findViewById(R.id.pspdf__note_editor_item_author_name);
        this.createdDateTextView = itemView.findViewById(R.id.pspdf__note_editor_item_created_date);
        this.optionsItem = itemView.findViewById(R.id.pspdf__note_editor_item_options_item);
        this.itemContentEditText = itemView.findViewById(R.id.pspdf__note_editor_item_content);

        this.explicitEditingControlsLayout = itemView.findViewById(R.id.pspdf__note_item_explicit_editing_controls_layout);
        this.cancelButton = itemView.findViewById(R.id.pspdf__note_editor_item_cancel_button);
        this.saveButton = itemView.findViewById(R.id.pspdf__note_editor_item_save_button);

        // Review box for note status.
        this.reviewsBoxLayout = itemView.findViewById(R.id.pspdf__note_item_reviews_layout);
        this.reviewStateListLayout = itemView.findViewById(R.id.pspdf__note_item_review_state_list_layout);
        this.statusDetailsLayout = itemView.findViewById(R.id.pspdf__note_item_status_details);

        this.acceptedCountTextView = itemView.findViewById(R.id.pspdf__note_status_accepted_text_view);
        this.completedCountTextView = itemView.findViewById(R.id.pspdf__note_status_completed_text_view);
        this.cancelledCountTextView = itemView.findViewById(R.id.pspdf__note_status_cancelled_text_view);
        this.rejectedCountTextView = itemView.findViewById(R.id.pspdf__note_status_rejected_text_view);

        this.acceptedAuthorsLabel = itemView.findViewById(R.id.pspdf__accepted_authors_label);
        this.completedAuthorsLabel = itemView.findViewById(R.id.pspdf__completed_authors_label);
        this.cancelledAuthorsLabel = itemView.findViewById(R.id.pspdf__cancelled_authors_label);
        this.rejectedAuthorsLabel = itemView.findViewById(R.id.pspdf__rejected_authors_label);

        this.acceptedAuthorsTextView = itemView.findViewById(R.id.pspdf__accepted_authors_text_box);
        this.completedAuthorsTextView = itemView.findViewById(R.id.pspdf__completed_authors_text_box);
        this.cancelledAuthorsTextView = itemView.findViewById(R.id.pspdf__cancelled_authors_text_box);
        this.rejectedAuthorsTextView = itemView.findViewById(R.id.pspdf__rejected_authors_text_box);

        this.bottomPadding = itemView.findViewById(R.id.pspdf__note_item_bottom_padding);
    }

    /**
     * Configures what actions should be running when options item is clicked.
     *
     * @param contentCard {@link NoteEditorContentCard} to configure the options item for.
     * @param adapterCallbacks {@link NoteEditorContract.AdapterCallbacks} to be notified about menu actions.
     */
    private void configureOptionsItem(@NonNull final NoteEditorContentCard contentCard, @NonNull final NoteEditorContract.AdapterCallbacks adapterCallbacks) {
        // The parameters are annotated non-null, but bind passes its nullable callbacks straight
        // through, so a null callbacks object fails here for any card that is not the placeholder.
        Preconditions.requireArgumentNotNull(contentCard, "contentCard");
        Preconditions.requireArgumentNotNull(adapterCallbacks, "adapterCallbacks");

        Set<NoteEditorContract.AdapterView.ContextualMenuItem> enabledContextualToolbarItems = contentCard.getEnabledContextualToolbarItems();
        // An empty set hides the options button entirely; a listener from an earlier bind may stay
        // attached but cannot be clicked while the view is gone.
        if (enabledContextualToolbarItems.isEmpty()) {
            optionsItem.setVisibility(View.GONE);
        } else {
            optionsItem.setVisibility(View.VISIBLE);
            optionsItem.setOnClickListener(view -> {
                final PopupMenu popupMenu = new PopupMenu(itemView.getContext(), optionsItem);
                popupMenu.getMenuInflater().inflate(R.menu.pspdf__menu_note_annotation_editor_options,
                        popupMenu.getMenu());

                // Show only the menu items enabled for this card.
                for (NoteEditorContract.AdapterView.ContextualMenuItem item : enabledContextualToolbarItems) {
                    // Menu items are inflated hidden and only made visible here; an enabled item
                    // whose id is absent from the menu resource is skipped silently.
                    final MenuItem menuItem = popupMenu.getMenu().findItem(item.getMenuItemId());
                    if (menuItem != null) {
                        menuItem.setVisible(true);
                    }
                }

                popupMenu.setOnMenuItemClickListener(item -> {
                    // Focus and keyboard are dropped before any action is dispatched, so the
                    // callback never runs while the keyboard still covers the list.
                    itemContentEditText.clearFocus();
                    KeyboardUtils.hideKeyboard(itemContentEditText);

                    if (adapterCallbacks == null) {
                        return false;
                    }

                    if (item.getItemId() == R.id.pspdf__note_editor_option_delete_reply) {
                        adapterCallbacks.onContextualMenuItemClicked(contentCard, NoteEditorContract.AdapterView.ContextualMenuItem.DELETE);
                        return true;
                    }

                    if (item.getItemId() == R.id.pspdf__note_editor_option_set_reply_status) {
                        adapterCallbacks.onContextualMenuItemClicked(contentCard, NoteEditorContract.AdapterView.ContextualMenuItem.SET_STATUS);
                        return true;
                    }

                    if (item.getItemId() == R.id.pspdf__note_editor_option_share) {
                        adapterCallbacks.onContextualMenuItemClicked(contentCard, NoteEditorContract.AdapterView.ContextualMenuItem.SHARE);
                        // Share reports the click as unhandled, unlike delete and set status.
                        return false;
                    }
                    return false;
                });
                popupMenu.show();
            });
        }
    }

    /**
     * Converts the list of names to a single string with comma separated names.
     *
     * <pre>
     * Example:
     *
     * Author 1, Author 2, Very long author name ~ 38chars, Author 4
     * </pre>
     *
     * @param names List of names to combine to a single comma separated string.
     */
    private String listToString(List<String> names) {
        // Returns an empty string for an empty list; for ["A", "B", "C"] it yields "A, B, C".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < names.size(); i++) {
            sb.append(names.get(i));
            // Append commas, but not after the last element
            if (i < names.size() - 1) {
                sb.append(", ");
            }
        }
        return sb.toString();
    }

    public void clearFocus() {
        itemContentEditText.clearFocus();
        KeyboardUtils.hideKeyboard(itemContentEditText);
    }

    /**
     * Sets the one-shot focus flag before delegating, since the two-argument bind reads the field
     * rather than a parameter.
     */
    public void bind(@NonNull final NoteEditorContentCard contentCard, @Nullable final NoteEditorContract.AdapterCallbacks adapterCallbacks, final boolean requestFocus) {
        this.requestFocus = requestFocus;
        bind(contentCard, adapterCallbacks);
    }

    @Override
    public void bind(@NonNull final NoteEditorContentCard contentCard, @Nullable final NoteEditorContract.AdapterCallbacks adapterCallbacks) {
        // Enabling also applies to the placeholder, so the hint is always set, even when editing
        // is blocked.
        final boolean isNoteEditingAllowed = contentCard.isContentEditingTextAreaEnabled();
        itemContentEditText.setEnabled(isNoteEditingAllowed);
        itemContentEditText.setHint(LocalizationUtils.getString(itemContentEditText.getContext(), R.string.pspdf__hint_add_your_comment));

        // Clear the click listener set by a previous bind.
        reviewStateListLayout.setOnClickListener(null);

        // Detach the text watcher of the previously bound card.
        if (contentTextWatcher != null) {
            itemContentEditText.removeTextChangedListener(contentTextWatcher);
            contentTextWatcher = null;
        }

        // The placeholder only invites a new reply: all metadata, controls and review UI are
        // hidden, and focusing the field is routed to the callbacks.
        if (contentCard.isAddNewReplyPlaceholder()) {
            this.explicitEditingControlsLayout.setVisibility(View.GONE);
            this.authorNameTextView.setVisibility(View.GONE);
            this.reviewsBoxLayout.setVisibility(View.GONE);
            this.optionsItem.setVisibility(View.GONE);
            this.createdDateTextView.setVisibility(View.GONE);
            this.bottomPadding.setVisibility(View.VISIBLE);

            itemContentEditText.setText("");
            itemContentEditText.setOnFocusChangeListener((view, hasFocus) -> {
                if (null != adapterCallbacks) {
                    // When the callbacks handle the tap, focus is dropped at once so the field
                    // does not keep the keyboard open for a card that is not a real reply.
                    if (hasFocus && adapterCallbacks.onAddNewReplyCardClicked()) {
                        // The 'add new reply' click was handled, so drop the focus here.
                        itemContentEditText.clearFocus();
                    }
                }
            });
        } else {
            this.authorNameTextView.setVisibility(View.VISIBLE);
            this.authorNameTextView.setText(contentCard.getAuthorName());

            this.createdDateTextView.setVisibility(View.VISIBLE);
            this.createdDateTextView.setText(contentCard.getCreationDateText());
            configureOptionsItem(contentCard, adapterCallbacks);

            final String contentText = contentCard.getContentText();
            // The text is set before the watcher below is added, so loading the stored text is not
            // reported back as a user edit.
            itemContentEditText.setText(contentText);

            // Remove any focus change listener left from a previous bind.
            itemContentEditText.setOnFocusChangeListener(null);

            // Forward user input to the presenter and keep the save button state in sync.
            contentTextWatcher = new ContentTextWatcher(contentCard, adapterCallbacks, isEmpty -> saveButton.setEnabled(!isEmpty));
            itemContentEditText.addTextChangedListener(contentTextWatcher);

            // The placeholder branch never reads or clears this flag, so a request made while
            // binding a placeholder stays pending until a real card is bound.
            if (requestFocus) {
                // If editing is allowed we will request a focus and show the keyboard.
                if (isNoteEditingAllowed) {
                    // Posted so focus and keyboard are requested after the view is laid out and
                    // attached; asking during bind would usually have no effect.
                    itemContentEditText.post(() -> {
                        itemContentEditText.requestFocus();
                        KeyboardUtils.showKeyboard(itemContentEditText);
                    });
                }

                // Reset the flag so that focus isn't requested again on subsequent binds.
                this.requestFocus = false;
            }

            // The initial save state comes from the stored text; afterwards the watcher toggles it
            // only when the text crosses between empty and non-empty.
            this.saveButton.setEnabled(!TextUtils.isEmpty(contentText));

            // Show or hide the explicit controls depending on whether it's explicit or implicit editing.
            // Also update the layout for proper padding by hiding/showing the bottom padding.
            final boolean isExplicitlyEditing = contentCard.prefersExplicitInteractionForCommentCreation();
            this.explicitEditingControlsLayout.setVisibility(isExplicitlyEditing ? View.VISIBLE : View.GONE);
            this.bottomPadding.setVisibility(isExplicitlyEditing ? View.GONE : View.VISIBLE);

            // With null callbacks, save and cancel keep whatever listeners an earlier bind set on
            // this holder.
            if (adapterCallbacks != null) {
                this.saveButton.setOnClickListener(view -> {
                    adapterCallbacks.onSaveButtonClicked();
                    itemContentEditText.clearFocus();
                });
                this.cancelButton.setOnClickListener(view -> {
                    adapterCallbacks.onCancelButtonClicked();
                    itemContentEditText.clearFocus();
                });
            }

            // Configure the review box
            final AnnotationReviewSummary currentCardReviewSummary = contentCard.getAnnotationReviewSummary();
            if (currentCardReviewSummary == null) {
                // Hide the whole layout when there is no review summary.
                this.reviewsBoxLayout.setVisibility(View.GONE);
            } else {
                // Hide everything, and set selected buttons for the user state.
                acceptedCountTextView.setVisibility(View.GONE);
                completedCountTextView.setVisibility(View.GONE);
                cancelledCountTextView.setVisibility(View.GONE);
                rejectedCountTextView.setVisibility(View.GONE);

                acceptedCountTextView.setSelected(false);
                completedCountTextView.setSelected(false);
                cancelledCountTextView.setSelected(false);
                rejectedCountTextView.setSelected(false);

                acceptedAuthorsLabel.setVisibility(View.GONE);
                completedAuthorsLabel.setVisibility(View.GONE);
                cancelledAuthorsLabel.setVisibility(View.GONE);
                rejectedAuthorsLabel.setVisibility(View.GONE);

                acceptedAuthorsTextView.setVisibility(View.GONE);
                completedAuthorsTextView.setVisibility(View.GONE);
                cancelledAuthorsTextView.setVisibility(View.GONE);
                rejectedAuthorsTextView.setVisibility(View.GONE);

                // Default to visible, set to GONE if there are no reviews.
                this.reviewsBoxLayout.setVisibility(View.VISIBLE);
                reviewStateListLayout.setClickable(true);
                // The click listener is set even when the box is then hidden as a reset state; it
                // was cleared at the start of bind for cards without a summary.
                reviewStateListLayout.setOnClickListener(view -> {
                    if (adapterCallbacks != null) {
                        adapterCallbacks.onContentCardItemStatusBarClicked(contentCard);
                    }
                });

                final Map<AuthorState, List<String>> reviewNames = currentCardReviewSummary.getReviewNames();

                // Don't show the whole note status box in case there are no reviews.
                final boolean isResetState = reviewNames.isEmpty() || (reviewNames.size() == 1 && reviewNames.containsKey(AuthorState.NONE));
                this.reviewsBoxLayout.setVisibility(isResetState ? View.GONE : View.VISIBLE);

                // Configure accepted button
                List<String> names = reviewNames.get(AuthorState.ACCEPTED);
                // A state with a missing or empty name list stays hidden; the count is the size of
                // the list, and the button is selected only when it matches the current user's own
                // state.
                if (names != null && !names.isEmpty()) {
                    this.acceptedCountTextView.setVisibility(View.VISIBLE);
                    this.acceptedCountTextView.setText(Integer.toString(names.size()));
                    this.acceptedCountTextView.setSelected(currentCardReviewSummary.getCurrentUserState() == AuthorState.ACCEPTED);

                    this.acceptedAuthorsTextView.setVisibility(View.VISIBLE);
                    this.acceptedAuthorsTextView.setText(listToString(names));
                    this.acceptedAuthorsLabel.setVisibility(View.VISIBLE);
                }

                // Configure completed button
                names = reviewNames.get(AuthorState.COMPLETED);
                if (names != null && !names.isEmpty()) {
                    this.completedCountTextView.setVisibility(View.VISIBLE);
                    this.completedCountTextView.setText(Integer.toString(names.size()));
                    this.completedCountTextView.setSelected(currentCardReviewSummary.getCurrentUserState() == AuthorState.COMPLETED);

                    this.completedAuthorsTextView.setVisibility(View.VISIBLE);
                    this.completedAuthorsTextView.setText(listToString(names));
                    this.completedAuthorsLabel.setVisibility(View.VISIBLE);
                }

                // Configure cancelled button
                names = reviewNames.get(AuthorState.CANCELLED);
                if (names != null && !names.isEmpty()) {
                    this.cancelledCountTextView.setVisibility(View.VISIBLE);
                    this.cancelledCountTextView.setText(Integer.toString(names.size()));
                    this.cancelledCountTextView.setSelected(currentCardReviewSummary.getCurrentUserState() == AuthorState.CANCELLED);

                    this.cancelledAuthorsTextView.setVisibility(View.VISIBLE);
                    this.cancelledAuthorsTextView.setText(listToString(names));
                    this.cancelledAuthorsLabel.setVisibility(View.VISIBLE);
                }
                // Configure rejected button
                names = reviewNames.get(AuthorState.REJECTED);
                if (names != null && !names.isEmpty()) {
                    this.rejectedCountTextView.setVisibility(View.VISIBLE);
                    this.rejectedCountTextView.setText(Integer.toString(names.size()));
                    this.rejectedCountTextView.setSelected(currentCardReviewSummary.getCurrentUserState() == AuthorState.REJECTED);

                    this.rejectedAuthorsTextView.setVisibility(View.VISIBLE);
                    this.rejectedAuthorsTextView.setText(listToString(names));
                    this.rejectedAuthorsLabel.setVisibility(View.VISIBLE);
                }
                // The details row follows the card's expanded flag, independent of which states
                // are shown.
                statusDetailsLayout.setVisibility(contentCard.isReviewStatusBoxExpanded() ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * {@link android.text.TextWatcher} that will update the {@link NoteEditorContentCard} content every time
     * the EditText content changes. This watcher is also linked to the {@link NoteEditorContract.AdapterCallbacks} so
     * that the presenter will be updated to the changes in the edited text content.
     */
    public static class ContentTextWatcher implements TextWatcher {

        NoteEditorContentCard noteEditorContentCard;
        private boolean wasEmptyBeforeChange;
        NoteEditorContract.AdapterCallbacks adapterCallbacks;
        private final EmptyStateChangeListener emptyStateChangeListener;

        public ContentTextWatcher(NoteEditorContentCard noteEditorContentCard, NoteEditorContract.AdapterCallbacks adapterCallbacks,
                                  EmptyStateChangeListener emptyStateChangeListener) {
            this.noteEditorContentCard = noteEditorContentCard;
            this.adapterCallbacks = adapterCallbacks;
            this.emptyStateChangeListener = emptyStateChangeListener;
            this.wasEmptyBeforeChange = false;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Recorded before the edit so onTextChanged can tell whether emptiness actually
            // flipped; pasting into an empty field fires once with false.
            wasEmptyBeforeChange = TextUtils.isEmpty(s);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            final String newComment = s.toString();
            // The callbacks are dereferenced without a null check, so a watcher built with null
            // callbacks throws on the first edit.
            adapterCallbacks.onContentTextUpdated(noteEditorContentCard, newComment);

            final boolean isEmpty = TextUtils.isEmpty(newComment);
            if (isEmpty != wasEmptyBeforeChange) {
                emptyStateChangeListener.onEmptyStateChanged(isEmpty);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

        /** Called when the text being edited changes from non-empty to empty or vice-versa. */
        public interface EmptyStateChangeListener {
            void onEmptyStateChanged(boolean isEmpty);
        }
    }
}
