/*
 * Supplies the note editor with cards for the comments on one annotation, read and written through
 * an Instant annotation provider, plus at most one draft card for a comment being written. Card
 * lists reach the view through a replay subject. The first synchronous load in
 * getEditedAnnotationCardItem emits directly, while refreshes, deletions and saves run on an I/O
 * scheduler and emit the rebuilt list. The model listens for updates on the annotation from
 * construction until unsubscribeAnnotation runs or the annotation is removed, and stopping
 * completes the subject. The draft field is shared state: each rebuilt list appends it last, and
 * while it is set no further comment can be started.
 */
package com.pspdfkit.instant.internal.annotations.comments;

import static androidx.annotation.RestrictTo.Scope.LIBRARY;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.google.gson.internal.c_2;
import com.pspdfkit.R;
import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationProvider;
import com.pspdfkit.annotations.defaults.AnnotationPreferencesManager;
import com.pspdfkit.annotations.note.AnnotationStateChange;
import com.pspdfkit.instant.internal.annotations.InstantAnnotationProviderImpl;
import com.pspdfkit.instant.internal.annotations.comments.adapter.item.NoteEditorAddNewInstantCommentCard;
import com.pspdfkit.instant.internal.annotations.comments.adapter.item.NoteEditorInstantCommentContentCard;
import com.pspdfkit.internal.Modules;
import com.pspdfkit.internal.annotations.note.adapter.item.NoteEditorAnnotationContentCard;
import com.pspdfkit.internal.annotations.note.mvp.NoteEditorContract;
import com.pspdfkit.internal.annotations.note.mvp.item.NoteEditorContentCard;
import com.pspdfkit.internal.utilities.Preconditions;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;

import subjects.BoundedReplaySubject;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import observers.ConsumerObserver;

/**
 * Editor model for Instant comment threads. Colors, icons, sharing and status changes are reported
 * as unavailable, and comment text is read-only except for the draft.
 */
@RestrictTo(LIBRARY)
public final class InstantCommentEditorModel implements NoteEditorContract.Model, AnnotationProvider.OnAnnotationUpdatedListener {

    @NonNull
    private final Annotation annotation;
    @NonNull
    private final String title;
    @NonNull
    private final AnnotationPreferencesManager annotationPreferences;
    @NonNull
    private final InstantAnnotationProviderImpl annotationProvider;
    /**
     * Every card list built by this model goes through here, so subscribers of
     * getCommentThreadObservable see each refresh, deletion and save.
     */
    @NonNull
    private final BoundedReplaySubject<List<NoteEditorContentCard>> cardPublisher;
    @NonNull
    private final Scheduler cardRefreshScheduler;

    /**
     * Null until the first fetch. It is reassigned on the I/O thread by refreshCommentsAsync,
     * while lists emitted by publishAsyncComments leave it untouched.
     */
    @Nullable
    private List<NoteEditorContentCard> currentCommentCards;
    /**
     * Non-null while the user writes a new comment; cardsFromComments appends it to each list it
     * builds.
     */
    @Nullable
    private NoteEditorAddNewInstantCommentCard currentlyEditedCommentDraft;
    /**
     * Pre-incremented by makeNewCardId, so the first draft gets id 1.
     */
    private long lastCommentCardId = 0;

    @Nullable
    private NoteEditorContract.ModelChangeListener listener;
    /**
     * Lets unsubscribeAnnotation run more than once without removing the listener or completing
     * the subject twice.
     */
    private boolean isSubscribed;

    public InstantCommentEditorModel(
            @NonNull final Context context,
            @NonNull final Annotation annotation,
            @NonNull final AnnotationPreferencesManager annotationPreferences,
            @NonNull final InstantAnnotationProviderImpl annotationProvider) {
        Preconditions.requireArgumentNotNull(context, "context");
        Preconditions.requireArgumentNotNull(annotation, "annotation");
        Preconditions.requireArgumentNotNull(annotationPreferences, "annotationPreferences");
        Preconditions.requireArgumentNotNull(annotationProvider, "annotationProvider");

        this.annotation = annotation;
        this.title = context.getString(R.string.pspdf__annotation_type_instantComments);

        // Registers this model for update callbacks on the annotation, so provider changes trigger
        // refreshCommentsAsync.
        subscribe(annotation);

        this.annotationPreferences = annotationPreferences;
        this.annotationProvider = annotationProvider;

        c_2.i(1, "maxSize");
        this.cardPublisher = new BoundedReplaySubject<>(new BoundedReplaySubject.SizeBoundBuffer<>());
        // Comment fetches and provider writes run on this scheduler rather than the caller's
        // thread.
        this.cardRefreshScheduler = Modules.getThreading().getIoScheduler(5);
    }

    @Nullable
    @Override
    public NoteEditorContentCard getEditedAnnotationCardItem() {
        // Only the first call fetches on the calling thread; later calls reuse the cached list.
        if (currentCommentCards == null) {
            currentCommentCards = fetchFreshCommentCards();
            cardPublisher.onNext(currentCommentCards);
        }
        // Returns null if the provider returns no comments and there is no draft, because the list is
        // empty. The first call loads synchronously and also emits, so later subscribers replay
        // the same list.
        return currentCommentCards.isEmpty() ? null : currentCommentCards.get(0);
    }

    @Override
    public boolean hasImmediateCardItem() {
        // False before any list has been loaded, so callers cannot get a card synchronously until
        // then.
        return currentCommentCards != null && currentCommentCards.size() > 0;
    }

    @Override
    public boolean canDeleteAnnotation() {
        return false;
    }

    @Override
    public boolean deleteAnnotation(@NonNull final NoteEditorContentCard item) {
        // Only comment cards can be deleted, and only by their author; the provider's returned
        // comment list is rebuilt and emitted asynchronously. The method returns false in every
        // case, and the new list arrives through cardPublisher.
        if (item instanceof NoteEditorInstantCommentContentCard) {
            final InstantComment comment = ((NoteEditorInstantCommentContentCard) item).getComment();
            if (canDeleteComment(comment)) {
                publishAsyncComments(() -> annotationProvider.removeCommentFromAnnotation(comment, annotation));
            }
        }
        return false;
    }

    @Override
    public void deleteAnnotationReplies(@NonNull final NoteEditorContentCard item) {
    }

    @Override
    public boolean allowsShowingCommentThreads() {
        return true;
    }

    @NonNull
    @Override
    public Observable<List<NoteEditorContentCard>> getCommentThreadObservable() {
        // Starts a background load when nothing has been fetched yet, but returns the subject at
        // once, before that load finishes.
        if (currentCommentCards == null) {
            refreshCommentsAsync();
        }
        return cardPublisher;
    }

    @Override
    public void saveAnnotations(@NonNull final List<NoteEditorContentCard> items) {
        for (final NoteEditorContentCard item : items) {
            saveAnnotation(item);
        }
    }

    @Override
    public boolean canAddNewComments() {
        // Limits the editor to one draft at a time.
        return currentlyEditedCommentDraft == null && canAddComments();
    }

    @Override
    public void saveAnnotation(@NonNull final NoteEditorContentCard item) {
    }

    @NonNull
    @Override
    public NoteEditorContentCard createNewEmptyReplyAnnotationCardItem() {
        // No draft: a new one is created, the listener is told capabilities changed and a refresh
        // adds it to the list. Draft with empty text: the same draft is returned unchanged. Draft
        // with text: a new draft with the next id replaces it and the old one is passed to
        // saveAnnotation.
        final NoteEditorAddNewInstantCommentCard existingDraft = currentlyEditedCommentDraft;
        final String selfIdentity = getCurrentAuthorName();
        if (existingDraft == null || TextUtils.isEmpty(existingDraft.getContentText())) {
            if (existingDraft == null) {
                currentlyEditedCommentDraft = new NoteEditorAddNewInstantCommentCard(
                        "Note", annotation, selfIdentity, makeNewCardId());
                if (listener != null) {
                    listener.onCapabilitiesChanged(this);
                }
                refreshCommentsAsync();
            }
        } else {
            currentlyEditedCommentDraft = new NoteEditorAddNewInstantCommentCard(
                    "Note", annotation, selfIdentity, makeNewCardId());
            saveAnnotation(existingDraft);
        }
        return currentlyEditedCommentDraft;
    }

    @Override
    public void updateAnnotationContents(@NonNull final NoteEditorContentCard item, @NonNull final String newContents) {
        // Identity comparison, so only the current draft accepts text; existing comment cards
        // ignore edits.
        if (item == currentlyEditedCommentDraft) {
            item.setContentText(newContents);
        }
    }

    @Override
    public int getNoteAnnotationColor() {
        return annotation.getColor();
    }

    @Override
    public void updateAnnotationColor(@NonNull final NoteEditorAnnotationContentCard item, @ColorInt int newColor) {
    }

    @Override
    public void setLastNoteColor(@ColorInt int color) {
        AnnotationTool boxAnnotationType = AnnotationTool.NOTE;
        // Stores the color as the note tool default for this annotation's variant.
        annotationPreferences.setColor(boxAnnotationType, annotation.getInternal().getVariant(), color);
    }

    @Override
    public void updateAnnotationIconName(@NonNull final NoteEditorAnnotationContentCard item, @NonNull final String newIconName) {

    }

    @Override
    public void setLastNoteIcon(@NonNull final String iconName) {

    }

    @NonNull
    @Override
    public String getCurrentAuthorName() {
        final String authorName = annotationPreferences.getAnnotationCreator();

        // An empty string when no creator is set; canDeleteComment compares comment authors
        // against this value.
        return authorName == null ? "" : authorName;
    }

    @Nullable
    @Override
    public String getCurrentIconName() {
        return null;
    }

    @Override
    public void setModelChangeListener(@Nullable final NoteEditorContract.ModelChangeListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public boolean isAnnotationContentSharingEnabled() {
        return false;
    }

    @Override
    public boolean isAnnotationStyleColorPickerEnabled() {
        return false;
    }

    @Override
    public boolean isAnnotationStyleIconPickerEnabled() {
        return false;
    }

    @Nullable
    @Override
    public List<String> getStyleBoxPickerIcons() {
        return null;
    }

    @Nullable
    @Override
    public List<Integer> getStyleBoxPickerColors() {
        return null;
    }

    @Override
    public boolean isAnnotationEditingEnabled() {
        return false;
    }

    @Override
    public boolean isAnnotationStyleEditingEnabled() {
        return false;
    }

    @Override
    public boolean allowsSettingStatusForItemOfCard(@NonNull final NoteEditorContentCard card) {
        return false;
    }

    @Override
    public boolean allowsDeletingItemOfCard(@NonNull final NoteEditorContentCard card) {
        if (card instanceof NoteEditorInstantCommentContentCard) {
            return canDeleteComment(((NoteEditorInstantCommentContentCard) card).getComment());
        }
        return false;
    }

    @Override
    public void discardCurrentEdits() {
        // Clearing the draft before the refresh makes the rebuilt list come out without the draft
        // card.
        currentlyEditedCommentDraft = null;
        if (listener != null) {
            listener.onCapabilitiesChanged(this);
        }
        refreshCommentsAsync();
    }

    @Override
    public void saveCurrentEdits() {
        // The draft is held in a local so the background call still has its text after the field
        // is cleared.
        final NoteEditorAddNewInstantCommentCard draft = currentlyEditedCommentDraft;
        if (draft == null) {
            return;
        }
        // Cleared before the async attach so the list built from the provider's result no longer
        // includes the draft card.
        currentlyEditedCommentDraft = null;
        if (listener != null) {
            listener.onCapabilitiesChanged(this);
        }
        // The author name is read when the task runs on the I/O scheduler, not at the moment of
        // saving.
        publishAsyncComments(() -> annotationProvider.attachNewCommentWithTextToAnnotation(
                draft.getContentText(), getCurrentAuthorName(), annotation));
    }

    @Override
    public void appendAnnotationStateChange(@NonNull final NoteEditorAnnotationContentCard item, @NonNull final AnnotationStateChange annotationStateChange) {
        annotationProvider.appendAnnotationState(annotation, annotationStateChange);
    }

    @Override
    public void onAnnotationCreated(@NonNull final Annotation annotation) {
    }

    @Override
    public void onAnnotationUpdated(@NonNull final Annotation annotation) {
        // Reference comparison: only updates to this exact annotation instance trigger a refresh.
        if (annotation == this.annotation) {
            refreshCommentsAsync();
        }
    }

    @Override
    public void onAnnotationRemoved(@NonNull final Annotation annotation) {
        // A removed annotation drops the draft, stops listening and completes the subject, then
        // the listener is told the model is no longer valid.
        if (annotation == this.annotation) {
            currentlyEditedCommentDraft = null;
            unsubscribeAnnotation();
            if (listener != null) {
                listener.onExternalInvalidation(this);
            }
        }
    }

    @Override
    public void onAnnotationZOrderChanged(final int indexFrom, final @NonNull List<Annotation> before, final @NonNull List<Annotation> after) {
    }

    @Override
    public void unsubscribeAnnotation() {
        // Returns early after the first call, so removal and completion happen once.
        if (!isSubscribed) {
            return;
        }

        isSubscribed = false;
        annotation.getInternal().removeOnAnnotationUpdatedListener(this);
        // Completing the subject ends the card stream for all subscribers.
        cardPublisher.onComplete();
    }

    private boolean canAddComments() {
        return true;
    }

    private boolean canDeleteComment(final InstantComment comment) {
        Preconditions.requireArgumentNotNull(comment, "comment");
        // Exact, case-sensitive match: with creator "Ann", a comment by "Ann" is deletable and one
        // by "ann" is not. With no creator set, only comments with an empty author name match.
        return comment.getAuthorName().equals(getCurrentAuthorName());
    }

    private Long makeNewCardId() {
        // Sequential ids 1, 2, 3, and so on, one per draft created.
        lastCommentCardId += 1;
        return lastCommentCardId;
    }

    private List<NoteEditorContentCard> fetchFreshCommentCards() {
        return cardsFromComments(annotationProvider.getCommentsForAnnotation(annotation));
    }

    @SuppressLint("CheckResult")
    private void publishAsyncValue(@NonNull final Callable<List<NoteEditorContentCard>> itemsSupplier) {
        // The supplier runs on cardRefreshScheduler; its result goes to cardPublisher.onNext and
        // any exception to cardPublisher.onError, which ends the subject.
        Observable.fromCallable(itemsSupplier)
                .o(cardRefreshScheduler)
                .a(new ConsumerObserver<>(cardPublisher::onNext, cardPublisher::onError));
    }

    private void publishAsyncComments(@NonNull final Callable<List<InstantComment>> commentsSupplier) {
        publishAsyncValue(() -> cardsFromComments(commentsSupplier.call()));
    }

    private void refreshCommentsAsync() {
        // The assignment happens on the scheduler thread, so the cache changes only when the fetch
        // completes.
        publishAsyncValue(() -> currentCommentCards = fetchFreshCommentCards());
    }

    private void subscribe(@NonNull final Annotation annotation) {
        annotation.getInternal().addOnAnnotationUpdatedListener(this);
        isSubscribed = true;
    }

    @NonNull
    private List<NoteEditorContentCard> cardsFromComments(@NonNull final List<InstantComment> comments) {
        Preconditions.requireArgumentNotNull(comments, "comments");

        // Sized for the comments; appending the draft may grow it by one.
        final ArrayList<NoteEditorContentCard> cards = new ArrayList<>(comments.size());

        for (final InstantComment comment : comments) {
            cards.add(new NoteEditorInstantCommentContentCard(comment, annotation));
        }
        // Read into a local so the null check and the add use the same value.
        final NoteEditorAddNewInstantCommentCard currentlyEditedCommentDraft = this.currentlyEditedCommentDraft;
        if (currentlyEditedCommentDraft != null) {
            cards.add(currentlyEditedCommentDraft);
        }
        return cards;
    }
}
