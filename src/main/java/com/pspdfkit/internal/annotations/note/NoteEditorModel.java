/*
 * Backs the note editor: it builds content cards for an annotation and its replies, applies edits
 * from those cards to the annotations, and records changes through AnnotationPropertyEditRecorder.
 * Every edit path goes through updateCurrentlyEditedAnnotation, which keeps one recorder open for
 * the annotation being changed. That recorder is closed when another annotation is touched or when
 * saveAnnotations finishes. Permissions combine license features, the PdfConfiguration and the
 * edited annotation's lock state, and areRepliesReadWrite gates the reply, status and delete
 * actions. The available colors and icons are read from the annotation configuration registry
 * once, at construction.
 */
package com.pspdfkit.internal.annotations.note;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.R;
import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationFlags;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.NoteAnnotation;
import com.pspdfkit.annotations.configuration.AnnotationColorConfiguration;
import com.pspdfkit.annotations.configuration.AnnotationConfigurationRegistry;
import com.pspdfkit.annotations.configuration.AnnotationNoteIconConfiguration;
import com.pspdfkit.annotations.configuration.AnnotationProperty;
import com.pspdfkit.annotations.defaults.AnnotationPreferencesManager;
import com.pspdfkit.annotations.note.AnnotationReviewSummary;
import com.pspdfkit.annotations.note.AnnotationStateChange;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.configuration.annotations.AnnotationReplyFeatures;
import com.pspdfkit.configuration.sharing.ShareFeatures;
import com.pspdfkit.internal.Modules;
import com.pspdfkit.internal.annotations.AnnotationProviderImpl;
import com.pspdfkit.internal.annotations.note.adapter.item.NoteEditorAnnotationContentCard;
import com.pspdfkit.internal.annotations.note.mvp.NoteEditorContract;
import com.pspdfkit.internal.annotations.note.mvp.item.NoteEditorContentCard;
import com.pspdfkit.internal.jni.NativeLicenseFeatures;
import com.pspdfkit.internal.undo.annotations.AnnotationPropertyEditRecorder;
import com.pspdfkit.internal.undo.annotations.OnEditRecordedListener;
import com.pspdfkit.internal.utilities.Preconditions;
import com.pspdfkit.internal.utilities.PresentationUtils;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.t_2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import q10.a_2;

import y10.a0_2;

public class NoteEditorModel implements NoteEditorContract.Model {

    @NonNull
    private final AnnotationProviderImpl annotationProvider;

    @NonNull
    private final Annotation editedAnnotation;

    @NonNull
    private final PdfConfiguration pdfConfiguration;

    @NonNull
    private final String fallbackTitle;

    private final AnnotationPreferencesManager annotationPreferences;

    private final AnnotationColorConfiguration annotationDefaultsColorProvider;
    private final AnnotationNoteIconConfiguration annotationDefaultsNoteIconProvider;

    private final List<String> noteIcons;
    /**
     * Built lazily for editedAnnotation and then reused, so the first card of every comment thread
     * list is the same object.
     */
    private NoteEditorAnnotationContentCard editedAnnotationCardItem;

    /**
     * Records property edits of lastEditedAnnotation. saveAnnotations clears this recorder but
     * leaves lastEditedAnnotation set.
     */
    private AnnotationPropertyEditRecorder currentRecorder;
    private Annotation lastEditedAnnotation;
    private final OnEditRecordedListener onEditRecordedListener;

    private final AnnotationToolVariant toolVariant;

    /**
     * Substituted by getNoteAnnotationColor when the annotation's color is transparent.
     */
    private final int defaultNoteColor;
    /**
     * Empty when no color configuration is registered for the note tool and variant; this same
     * list instance is returned by getStyleBoxPickerColors.
     */
    private final List<Integer> noteColors;

    public NoteEditorModel(@NonNull Context context, @NonNull Annotation editedAnnotation,
                           @Nullable AnnotationToolVariant toolVariant,
                           @NonNull PdfConfiguration pdfConfiguration,
                           @NonNull AnnotationPreferencesManager annotationPreferences,
                           @NonNull AnnotationProviderImpl annotationProvider,
                           @Nullable OnEditRecordedListener onEditRecordedListener, @NonNull AnnotationConfigurationRegistry annotationConfiguration) {
        // toolVariant and onEditRecordedListener may be null; toolVariant is passed through as-is
        // to the configuration lookup, the preferences and each annotation's variant.
        Preconditions.requireArgumentNotNull(context, "context");
        Preconditions.requireArgumentNotNull(editedAnnotation, "editedAnnotation");
        Preconditions.requireArgumentNotNull(pdfConfiguration, "pdfConfiguration");
        Preconditions.requireArgumentNotNull(annotationPreferences, "annotationPreferences");
        Preconditions.requireArgumentNotNull(annotationProvider, "annotationProvider");
        Preconditions.requireArgumentNotNull(annotationConfiguration, "annotationConfiguration");

        this.editedAnnotation = editedAnnotation;
        this.pdfConfiguration = pdfConfiguration;
        this.annotationPreferences = annotationPreferences;
        this.annotationProvider = annotationProvider;
        this.onEditRecordedListener = onEditRecordedListener;
        this.toolVariant = toolVariant;
        this.fallbackTitle = context.getString(R.string.pspdf__annotation_type_note);
        this.annotationDefaultsColorProvider = annotationConfiguration.get(AnnotationTool.NOTE, toolVariant, AnnotationColorConfiguration.class);
        this.annotationDefaultsNoteIconProvider = annotationConfiguration.get(AnnotationTool.NOTE, toolVariant, AnnotationNoteIconConfiguration.class);

        // Configure available colors and default color settings.
        noteColors = new ArrayList<>();
        // Without a color configuration the picker list stays empty and the default color comes
        // from the presentation settings for the note tool and variant.
        if (annotationDefaultsColorProvider != null) {
            noteColors.addAll(annotationDefaultsColorProvider.getAvailableColors());
            defaultNoteColor = annotationDefaultsColorProvider.getDefaultColor();
        } else {
            defaultNoteColor = PresentationUtils.getDefaultAnnotationColorSetting(context, AnnotationTool.NOTE, toolVariant);
        }

        // Configure available note icons.
        noteIcons = new ArrayList<>();
        // Without an icon configuration noteIcons stays empty, and
        // isAnnotationStyleIconPickerEnabled reports false as well.
        if (annotationDefaultsNoteIconProvider != null) {
            noteIcons.addAll(annotationDefaultsNoteIconProvider.getAvailableIconNames());
        }
    }

    @Override
    public boolean allowsShowingCommentThreads() {
        return Modules.getFeatures().hasAnnotationRepliesLicenseAndIsEnabled(pdfConfiguration);
    }

    @Override
    public boolean allowsSettingStatusForItemOfCard(NoteEditorContentCard item) {
        // The item is not inspected; the answer depends only on the edited annotation and the
        // configuration.
        return areRepliesReadWrite();
    }

    @Override
    public boolean allowsDeletingItemOfCard(NoteEditorContentCard item) {
        // A measurement annotation's own card can never be deleted, while its replies still can
        // when replies are read-write.
        if (editedAnnotation.isMeasurement() && editedAnnotation == item.getAnnotation()) {
            return false;
        }
        return areRepliesReadWrite();
    }

    @Override
    public boolean hasImmediateCardItem() {
        return true;
    }

    @NonNull
    @Override
    public NoteEditorContentCard getEditedAnnotationCardItem() {
        if (editedAnnotationCardItem == null) {
            editedAnnotationCardItem = createCardItemForAnnotation(editedAnnotation);
        }
        return editedAnnotationCardItem;
    }

    @NonNull
    private NoteEditorAnnotationContentCard createCardItemForAnnotation(@NonNull final Annotation annotation) {
        // Review summaries are fetched only when comment threads are allowed. The editable flag
        // takes the permission check from the edited annotation but the FREETEXT and
        // locked-contents checks from the card's own annotation, so a reply with locked contents
        // is non-editable even under an editable parent.
        return new NoteEditorAnnotationContentCard(
            annotation,
            allowsShowingCommentThreads() ? getReviewSummary(annotation) : null,
            isAnnotationEditingEnabled() && annotation.getType() != AnnotationType.FREETEXT && !annotation.hasLockedContents());
    }

    @Nullable
    private AnnotationReviewSummary getReviewSummary(@NonNull final Annotation annotation) {
        return annotationProvider.getReviewSummary(annotation, annotationPreferences.getAnnotationCreator());
    }

    @NonNull
    @Override
    public NoteEditorAnnotationContentCard createNewEmptyReplyAnnotationCardItem() {
        // The reply is placed on the parent's page at the parent's bounding box with empty
        // contents. It is flagged HIDDEN, added to the page at once and made the recorded
        // annotation, so text typed into the new card is captured by its recorder.
        NoteAnnotation annotation = new NoteAnnotation(editedAnnotation.getPageIndex(), editedAnnotation.getBoundingBox(), "", null);
        annotation.setInReplyTo(editedAnnotation);
        annotation.setCreator(getCurrentAuthorName());
        annotation.setCreatedDate(Calendar.getInstance().getTime());

        EnumSet<AnnotationFlags> flags = annotation.getFlags();
        flags.add(AnnotationFlags.HIDDEN);
        annotation.setFlags(flags);

        annotation.getInternal().setVariant(toolVariant);
        annotationProvider.addAnnotationToPage(annotation);
        updateCurrentlyEditedAnnotation(annotation);
        return createCardItemForAnnotation(annotation);
    }

    @NonNull
    @Override
    public String getCurrentAuthorName() {
        String name = annotationPreferences.getAnnotationCreator();
        // An unset creator yields an empty string, keeping the non-null return.
        if (name == null) {
            name = "";
        }
        return name;
    }

    @NonNull
    @Override
    public String getCurrentIconName() {
        // Reads the icon from the edited annotation's card, building that card on first use.
        return getEditedAnnotationCardItem().getIconName();
    }

    private List<Annotation> getFlattenedReplies(@NonNull final Annotation parentAnnotation) throws Exception {
        return annotationProvider.getFlattenedAnnotationReplies(parentAnnotation, true);
    }

    private void removeRepliesFromPage(List<Annotation> replies) throws Throwable {
        // Replies are removed in list order. An exception from one removal ends the loop and
        // leaves the later replies on the page.
        for (Annotation annotation : replies) {
            annotationProvider.removeAnnotationFromPage(annotation);
        }
    }

    private List<NoteEditorContentCard> buildCommentThreadCards(List<Annotation> annotations) throws Throwable {
        // The edited annotation's card comes first, followed by one card per reply.
        List<NoteEditorContentCard> commentThreadCards = new ArrayList<>(annotations.size() + 1);
        commentThreadCards.add(getEditedAnnotationCardItem());
        for (Annotation reply : annotations) {
            commentThreadCards.add(createCardItemForAnnotation(reply));
        }
        return commentThreadCards;
    }

    @NonNull
    @Override
    public Observable<List<NoteEditorContentCard>> getCommentThreadObservable() {
        if (!allowsShowingCommentThreads()) {
            // Without comment thread support only the edited annotation's card is emitted, and no
            // replies are requested.
            return Observable.just(Collections.singletonList(getEditedAnnotationCardItem()));
        }
        // The flattened replies of the edited annotation are requested asynchronously, and
        // buildCommentThreadCards is supplied to turn them into the card list.
        y10.t_2 commentThreadCards = annotationProvider.getFlattenedAnnotationRepliesAsync(editedAnnotation).k(this::buildCommentThreadCards);
        // Convert the single result into an observable.
        return (Object) commentThreadCards instanceof r10.c_2
            ? ((r10.c_2) (Object) commentThreadCards).b()
            : new a0_2<>(commentThreadCards);
    }

    @Override
    public boolean deleteAnnotation(@NonNull NoteEditorContentCard contentCard) {
        final Annotation annotation = contentCard.getAnnotation();
        // A card without an annotation reports failure and changes nothing.
        if (annotation == null) {
            return false;
        }

        // Only "Note" annotations can be removed. Other annotations will only have their text cleared.
        if (annotation.getType() != AnnotationType.NOTE) {
            annotation.setContents(null);
            return true;
        }

        // Passing null afterwards closes any open recorder, so the removed annotation is no longer
        // recorded.
        annotationProvider.removeAnnotationFromPage(annotation);
        updateCurrentlyEditedAnnotation(null);
        return true;
    }

    @Override
    public void deleteAnnotationReplies(@NonNull NoteEditorContentCard contentCard) {
        final Annotation mainAnnotation = contentCard.getAnnotation();

        if (mainAnnotation == null) {
            return;
        }

        // getFlattenedReplies runs inside the lambda, so its checked exception is not handled
        // here; removeRepliesFromPage receives the resulting list.
        t_2.i(() -> getFlattenedReplies(mainAnnotation))
            .n(this::removeRepliesFromPage, a_2.e);
    }

    @Override
    public void setModelChangeListener(@Nullable NoteEditorContract.ModelChangeListener changeListener) {
    }

    @Override
    public void unsubscribeAnnotation() {

    }

    @Override
    public void updateAnnotationContents(@NonNull NoteEditorContentCard contentCard, @NonNull String contents) {
        Annotation annotation = contentCard.getAnnotation();
        if (annotation == null) {
            return;
        }
        // The recorder is switched before setContents, so the content change is captured against
        // this annotation; the card text is then updated to match.
        updateCurrentlyEditedAnnotation(annotation);
        annotation.setContents(contents);
        contentCard.setContentText(contents);
    }

    @Override
    public void updateAnnotationColor(@NonNull NoteEditorAnnotationContentCard contentCard, @ColorInt int newColor) {
        Annotation annotation = contentCard.getAnnotation();
        // The same order as for contents: recording starts before setColor, so the color change
        // belongs to this annotation's recording.
        updateCurrentlyEditedAnnotation(annotation);
        annotation.setColor(newColor);
        contentCard.setColor(newColor);
    }

    @Override
    public void updateAnnotationIconName(@NonNull NoteEditorAnnotationContentCard contentCard, String iconName) {
        Annotation annotation = contentCard.getAnnotation();
        updateCurrentlyEditedAnnotation(annotation);
        // Only NoteAnnotation has an icon. For other types the card still takes the new name while
        // the annotation stays unchanged.
        if (annotation instanceof NoteAnnotation) {
            ((NoteAnnotation) annotation).setIconName(iconName);
        }
        contentCard.setIconName(iconName);
    }

    /**
     * Calling this again with the same annotation does nothing, so several edits share one
     * recorder. A new annotation stops the previous recorder and starts a fresh one, and null only
     * closes the previous one. Example: editing reply A, then A again, then B gives one recording
     * for A and opens one for B.
     */
    private void updateCurrentlyEditedAnnotation(Annotation annotation) {
        if (lastEditedAnnotation == annotation) {
            return;
        }
        if (currentRecorder != null && lastEditedAnnotation != null) {
            // Set the variant before stopping the recording.
            lastEditedAnnotation.getInternal().setVariant(toolVariant);
            currentRecorder.stopRecording();
            currentRecorder = null;
        }
        lastEditedAnnotation = annotation;
        if (annotation != null) {
            // The listener may be null, as the constructor allows.
            currentRecorder = AnnotationPropertyEditRecorder.forAnnotation(annotation, onEditRecordedListener);
            currentRecorder.startRecording();
        }
    }

    @Override
    public boolean isAnnotationEditingEnabled() {
        // Both the license and configuration check and the annotation's own editability must pass.
        // Only the edited annotation is checked here, never individual replies.
        return Modules.getFeatures().canEditAnnotation(pdfConfiguration, editedAnnotation) && PresentationUtils.isAnnotationEditable(editedAnnotation);
    }

    @Override
    public void saveCurrentEdits() {
    }

    @Override
    public void discardCurrentEdits() {

    }

    @Override
    public void saveAnnotation(@NonNull NoteEditorContentCard contentCard) {
        saveAnnotations(Collections.singletonList(contentCard));
    }

    @Override
    public void saveAnnotations(@NonNull List<NoteEditorContentCard> contentCards) {
        // Without the annotation-editing license feature nothing is written to the annotations or
        // the backend.
        if (!Modules.getFeatures().hasLicenseFeature(NativeLicenseFeatures.ANNOTATION_EDITING)) {
            return;
        }
        for (NoteEditorContentCard contentCard : contentCards) {
            Preconditions.requireArgumentNotNull(contentCard, "contentCard");
            final Annotation annotation = contentCard.getAnnotation();
            if (annotation == null) {
                // A card without an annotation is skipped and the loop continues with the next
                // card.
                continue;
            }
            // Each card switches the recorder, which stops the previous card's recording, so edits
            // across several cards are recorded per annotation.
            updateCurrentlyEditedAnnotation(annotation);

            // Set text only if changed.
            String newContents = contentCard.getContentText();
            String oldContents = annotation.getContents();
            // Null card text is always written and clears the contents. Other text is written only
            // when it differs, so "abc" over "abc" is skipped and no change is recorded.
            if (newContents == null || !newContents.equals(oldContents)) {
                annotation.setContents(contentCard.getContentText());
            }

            // The variant is set on every saved annotation, whether or not anything else changed.
            annotation.getInternal().setVariant(toolVariant);

            // Apply only if different, same as above.
            if (annotation.getColor() != contentCard.getColor()) {
                annotation.setColor(contentCard.getColor());
            }
            if (annotation instanceof NoteAnnotation) {
                NoteAnnotation noteAnnotation = (NoteAnnotation) annotation;
                if (!noteAnnotation.getIconName().equals(contentCard.getIconName())) {
                    noteAnnotation.setIconName(contentCard.getIconName());
                }
            }
        }
        // Only the last card's recorder can still be open here; stopping it ends the recording for
        // the final annotation.
        if (currentRecorder != null) {
            currentRecorder.stopRecording();
            currentRecorder = null;
        }

        // Save changes to backend.
        annotationProvider.synchronizeToBackend();
    }

    @NonNull
    @Override
    public String getTitle() {
        String subject = editedAnnotation.getSubject();
        // A null or empty subject falls back to the localized note type name read at construction.
        return TextUtils.isEmpty(subject) ? fallbackTitle : subject;
    }

    @ColorInt
    @Override
    public int getNoteAnnotationColor() {
        // Example: a transparent note yields defaultNoteColor, taken from the configuration or
        // from the presentation settings.
        final int color = PresentationUtils.getAnnotationColor(editedAnnotation);
        // Always return a color, default if current is unsupported (i.e. transparent).
        return color == Color.TRANSPARENT ? defaultNoteColor : color;
    }

    @Override
    public List<Integer> getStyleBoxPickerColors() {
        return noteColors;
    }

    @Override
    public List<String> getStyleBoxPickerIcons() {
        return noteIcons;
    }

    @Override
    public boolean isAnnotationStyleEditingEnabled() {
        // Requires an editable NOTE annotation with unlocked contents and at least one of the two
        // pickers enabled.
        return isAnnotationEditingEnabled() && editedAnnotation.getType() == AnnotationType.NOTE && !editedAnnotation.hasLockedContents()
            && (isAnnotationStyleColorPickerEnabled() || isAnnotationStyleIconPickerEnabled());
    }

    @Override
    public boolean isAnnotationStyleColorPickerEnabled() {
        // Enabled only when a color configuration exists and lists COLOR among its supported
        // properties.
        return annotationDefaultsColorProvider != null && annotationDefaultsColorProvider.getSupportedProperties().contains(AnnotationProperty.COLOR);
    }

    @Override
    public boolean isAnnotationStyleIconPickerEnabled() {
        return annotationDefaultsNoteIconProvider != null && annotationDefaultsNoteIconProvider.getSupportedProperties().contains(AnnotationProperty.NOTE_ICON);
    }

    @Override
    public boolean isAnnotationContentSharingEnabled() {
        return pdfConfiguration.getEnabledShareFeatures().contains(ShareFeatures.NOTE_EDITOR_CONTENT_SHARING);
    }

    @Override
    public boolean canDeleteAnnotation() {
        // Checks isLocked here, while card editability and replies check hasLockedContents.
        return isAnnotationEditingEnabled() && editedAnnotation.getType() != AnnotationType.FREETEXT && !editedAnnotation.isLocked();
    }

    @Override
    public void setLastNoteColor(@ColorInt int color) {
        // Stored per tool and variant, so each variant keeps its own last color.
        annotationPreferences.setColor(AnnotationTool.NOTE, toolVariant, color);
    }

    @Override
    public void setLastNoteIcon(String iconName) {
        annotationPreferences.setNoteAnnotationIcon(AnnotationTool.NOTE, toolVariant, iconName);
    }

    @Override
    public boolean canAddNewComments() {
        return areRepliesReadWrite();
    }

    @Override
    public void appendAnnotationStateChange(@NonNull NoteEditorAnnotationContentCard contentCard, @NonNull AnnotationStateChange newState) {
        Annotation annotation = contentCard.getAnnotation();
        updateCurrentlyEditedAnnotation(annotation);
        // The review summary is fetched again after the append, so the card shows the new state.
        annotationProvider.appendAnnotationState(annotation, newState);
        contentCard.setAnnotationReviewSummary(getReviewSummary(annotation));
    }

    private boolean areRepliesReadWrite() {
        // All four conditions must hold: replies ENABLED in the configuration, unlocked contents
        // on the edited annotation, comment threads allowed, and editing enabled. Status setting,
        // deleting items and adding comments all depend on this.
        return pdfConfiguration.getAnnotationReplyFeatures() == AnnotationReplyFeatures.ENABLED && !editedAnnotation.hasLockedContents() &&
            allowsShowingCommentThreads() && isAnnotationEditingEnabled();
    }
}
