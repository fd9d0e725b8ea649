/*
 * Runs the audio and video of one page's screen, rich media and link annotations, with each media
 * content drawn in a MediaView overlay inside the PageLayout. bind resets the page and fetches
 * those annotations in the background, and each result is added to activeMedia with no view yet.
 * Once setState has been called, the fetch has completed and the page is visible,
 * runInitialActionsIfPending either restores the saved playback states or starts autoplay content,
 * and then sets up covers. Views are created on demand by getMediaViewForMediaContent. They are
 * torn down when the page leaves view, and the initial actions run again on the next visibility.
 * Taps, rendition actions and rich media execute actions all feed into play, pause, stop and
 * seekTo.
 */
package com.pspdfkit.internal.views.page;

import android.graphics.Matrix;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.LinkAnnotation;
import com.pspdfkit.annotations.WidgetAnnotation;
import com.pspdfkit.annotations.actions.Action;
import com.pspdfkit.annotations.actions.ActionResolver;
import com.pspdfkit.annotations.actions.RenditionAction;
import com.pspdfkit.annotations.actions.RichMediaExecuteAction;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.internal.media.MediaContent;
import com.pspdfkit.internal.model.InternalPdfDocument;
import com.pspdfkit.internal.utilities.RxJavaUtils;
import com.pspdfkit.internal.utilities.ViewUtils;
import com.pspdfkit.internal.utilities.recycler.Recyclable;
import com.pspdfkit.internal.views.document.media.MediaContentState;
import com.pspdfkit.internal.views.page.helpers.AnnotationHitDetector;
import com.pspdfkit.internal.views.page.helpers.EditableAnnotationHitDetector;
import com.pspdfkit.internal.views.utils.gestures.GestureReceiver;
import com.pspdfkit.internal.views.utils.gestures.SimpleGestureReceiver;
import com.pspdfkit.ui.overlay.OverlayLayoutParams;
import com.pspdfkit.utils.PdfLog;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import l10.c_2;

import s10.k;

public final class MediaPlayer implements Recyclable {
    /**
     * Step used by the REWIND and SEEK rich media actions. For example, at 12000 ms REWIND seeks
     * to 7000 and SEEK seeks to 17000.
     */
    private static final int SEEK_REWIND_AMOUNT_MS = 5000;
    @NonNull
    private static final String LOG_TAG = "PSPDFKit.MediaPlayer";

    /**
     * The set of types that bind fetches and that isMediaAnnotation accepts. LINK is included
     * alongside SCREEN and RICHMEDIA.
     */
    @NonNull
    private static final EnumSet<AnnotationType> mediaAnnotationTypes = EnumSet.of(AnnotationType.SCREEN, AnnotationType.RICHMEDIA, AnnotationType.LINK);

    private class VideoPlayerGestureReceiver extends SimpleGestureReceiver {
        /**
         * onDown fills this with the page's current PDF-to-view transformation and onTap reads it
         * without refreshing it, so onTap relies on onDown having run for the same gesture.
         */
        private final Matrix pdfToViewMatrix = new Matrix();

        private boolean downEventOnAnnotation;

        @Override
        public void onDown(@NonNull final MotionEvent event) {
            // We only want to handle the tap task if there was an annotation underneath
            // the initial down event.
            downEventOnAnnotation = annotationHitDetector
                    .getTouchedAnnotation(event, pageLayout.getPdfToViewTransformation(pdfToViewMatrix), true) != null;
        }

        /**
         * The decision comes from the hit test saved in onDown, so a tap whose down event missed
         * every annotation is never claimed.
         */
        @Override
        public boolean isInterestedInTap(@NonNull final MotionEvent event) {
            return downEventOnAnnotation;
        }

        @Override
        public boolean onTap(@NonNull final MotionEvent event) {
            // Map view point to PDF and check if any annotation was touched.
            final Annotation annotation = annotationHitDetector.getTouchedAnnotation(event, pdfToViewMatrix, true);

            // A widget runs its own action instead of media playback. A widget with no action
            // falls through and returns false.
            if (annotation instanceof WidgetAnnotation) {
                // Execute form field action.
                final Action action = ((WidgetAnnotation) annotation).getAction();
                if (action != null) {
                    actionResolver.executeAction(action);
                    return true;
                }
            } else if (annotation != null) {
                // Touch to play a media annotation that is not autoplayed.
                final MediaContent mediaContent = getMediaContentForAnnotation(annotation);
                if (mediaContent != null) {
                    play(mediaContent);
                    return true;
                }
            }
            // Returning false here leaves the tap unconsumed for other receivers.
            return false;
        }
    }

    @NonNull
    private final GestureReceiver gestureReceiver;

    @NonNull
    private final EditableAnnotationHitDetector annotationHitDetector;
    @NonNull
    private final ActionResolver actionResolver;
    @NonNull
    private final PdfDocument pdfDocument;
    @NonNull
    private final PageLayout pageLayout;
    @NonNull
    private final PdfConfiguration pdfConfiguration;
    /**
     * Holds every media content known on this page. The value stays null until a view is created,
     * and it is reset to null when the view is removed, so the content stays registered without a
     * view.
     */
    @NonNull
    private final Map<MediaContent, MediaView> activeMedia = new HashMap<>();
    /**
     * Kept so that views created later by addViewForMediaContent get the same listener.
     */
    @Nullable
    private MediaView.OnMediaPlaybackChangeListener listener;

    private boolean visible = false;
    /**
     * Set by onAnnotationsFetched when the fetch completes. The callback passed to safelyDispose
     * clears it again.
     */
    private boolean areAnnotationsFetched = false;
    /**
     * Initial actions wait on this flag. setState sets it even for an empty list.
     */
    private boolean isStateLoaded = false;
    /**
     * Stays true until the initial actions have run, and onPageNotVisible sets it back to true, so
     * autoplay and covers are applied again on each visibility.
     */
    private boolean isInitialActionPending = true;
    @Nullable
    private c_2 fetchAnnotationsDisposable;
    /**
     * Saved playback states waiting to be restored. The field is null when there are none or once
     * they have been consumed.
     */
    @Nullable
    private List<MediaContentState> states = null;

    public MediaPlayer(@NonNull PageLayout pageLayout, @NonNull InternalPdfDocument document, @NonNull PdfConfiguration configuration, @NonNull ActionResolver actionResolver, @NonNull AnnotationHitDetector annotationHitDetector) {
        this.pageLayout = pageLayout;
        this.pdfConfiguration = configuration;
        this.gestureReceiver = new VideoPlayerGestureReceiver();
        this.actionResolver = actionResolver;

        // The wrapper is the object that gets the link filter, and both gesture callbacks hit-test
        // through it.
        this.annotationHitDetector = new EditableAnnotationHitDetector(annotationHitDetector);
        this.annotationHitDetector.setAnnotationFilter(annotation -> annotation instanceof LinkAnnotation);
        this.pdfDocument = document;
    }

    /**
     * An empty list still marks the state as loaded, which lets autoplay proceed. It leaves any
     * earlier non-empty states in place.
     */
    public void setState(@NonNull List<MediaContentState> states) {
        isStateLoaded = true;
        if (!states.isEmpty()) {
            this.states = states;
        }
    }

    /**
     * Existing views and content are discarded before the new fetch starts, so nothing from an
     * earlier binding remains.
     */
    public void bind(@NonNull final PageLayout.State state) {
        // Retrieve all video annotations and start playback if required.
        fetchVideoAnnotations(pdfDocument, state);
    }

    public void onPageVisible() {
        visible = true;
        runInitialActionsIfPending();
    }

    /**
     * Acts only on the change from visible to hidden, so repeated calls do nothing. The content
     * keys remain for the next visibility.
     */
    public void onPageNotVisible() {
        if (visible) {
            recycleMediaViews();
            visible = false;
            isInitialActionPending = true;
        }
    }

    @UiThread
    public boolean dispatchTouchEvent(@NonNull final MotionEvent ev) {
        boolean forwardTouch = false;
        for (MediaView mediaView : activeMedia.values()) {
            if (mediaView != null && (forwardTouch || (ViewUtils.isInView(mediaView, ev) && ViewUtils.dispatchTouchToChildView(mediaView, ev)))) {
                // Once a media view has handled the event, it is not dispatched to any other view.
                forwardTouch = true;
            }
        }
        return forwardTouch;
    }

    @Override
    public void recycle() {
        recycleMediaViews();
        activeMedia.clear();
    }

    @NonNull
    public GestureReceiver getGestureReceiver() {
        return gestureReceiver;
    }

    public int getPageIndex() {
        return pageLayout.getState().getPageIndex();
    }

    /**
     * Looking up the view can create and attach one as a side effect. The method returns 0 when no
     * view is available, for example when video playback is disabled.
     */
    public int getCurrentMediaContentPosition(@NonNull final MediaContent mediaContent) {
        final MediaView mediaView = getMediaViewForMediaContent(mediaContent);
        if (mediaView != null) {
            return mediaView.getPosition();
        }
        return 0;
    }

    public void seekTo(@NonNull final MediaContent mediaContent, int positionMs) {
        final MediaView mediaView = getMediaViewForMediaContent(mediaContent);
        if (mediaView != null) {
            mediaView.seekTo(positionMs);
        }
    }

    /**
     * Getting the view may create it. resume is called only when the view is not already playing.
     */
    public void play(@NonNull MediaContent mediaContent) {
        final MediaView mediaView = getMediaViewForMediaContent(mediaContent);
        if (mediaView != null && !mediaView.isPlaying()) {
            mediaView.resume();
        }
    }

    /**
     * Toggles playback: playing content goes through stop, and anything else goes through play.
     */
    public void playStop(@NonNull MediaContent mediaContent) {
        final MediaView mediaView = getMediaViewForMediaContent(mediaContent);
        if (mediaView != null) {
            if (mediaView.isPlaying()) {
                stop(mediaContent);
            } else {
                play(mediaContent);
            }
        }
    }

    /**
     * Content with CoverMode.NONE has nothing to show once stopped, so its view is removed. Other
     * content keeps its view, which is obtained or created and then stopped.
     */
    public void stop(@NonNull MediaContent mediaContent) {
        if (mediaContent.coverMode() == MediaContent.CoverMode.NONE) {
            removeViewForMediaContent(mediaContent);
        } else {
            final MediaView mediaView = getMediaViewForMediaContent(mediaContent);
            if (mediaView != null) {
                mediaView.stop();
            }
        }
    }

    /**
     * pause is called only on a view that is playing. Getting the view may still create one.
     */
    public void pause(@NonNull MediaContent mediaContent) {
        final MediaView mediaView = getMediaViewForMediaContent(mediaContent);
        if (mediaView != null && mediaView.isPlaying()) {
            mediaView.pause();
        }
    }

    /**
     * Applies the listener to the views that exist now. Views created later pick up the stored
     * field.
     */
    public void setOnMediaPlaybackChangeListener(@Nullable MediaView.OnMediaPlaybackChangeListener listener) {
        this.listener = listener;
        for (MediaView view : activeMedia.values()) {
            if (view != null) {
                view.setOnMediaPlaybackChangeListener(listener);
            }
        }
    }

    /**
     * Keeps only media annotation types and passes each match to activateTouchableAnnotation.
     */
    public void setTouchableAnnotations(@NonNull List<Annotation> annotations) {
        io.reactivex.rxjava3.core.Observable.g(annotations)
                .d(MediaPlayer::isMediaAnnotation)
                .o(k10.b_2.a())
                .a(new k<Annotation>(annotation -> activateTouchableAnnotation(this, annotation), q10.a_2.e));
    }

    private void fetchVideoAnnotations(@NonNull PdfDocument document, @NonNull PageLayout.State pageState) {
        // This also disposes any fetch still in flight before the new one starts.
        recycleMediaViews();
        activeMedia.clear();
        // Each fetched annotation is registered with a null view, completion triggers
        // onAnnotationsFetched, and errors go to logFetchError.
        final k<Annotation> observer = new k<>(annotation -> addAnnotationMedia(this, annotation), MediaPlayer::logFetchError);
        document.getAnnotationProvider()
                .getAllAnnotationsOfTypeAsync(mediaAnnotationTypes, pageState.getPageIndex(), 1)
                .j(k10.b_2.a())
                .c(q10.a_2.d, () -> onAnnotationsFetched(this))
                .a(observer);
        // Kept so that cancelAnnotationFetch can dispose this fetch.
        fetchAnnotationsDisposable = observer;
    }

    private void cancelAnnotationFetch() {
        // The value returned by safelyDispose replaces the field. The callback clears
        // areAnnotationsFetched so that initial actions wait for a new fetch.
        fetchAnnotationsDisposable = RxJavaUtils.safelyDispose(fetchAnnotationsDisposable, () -> areAnnotationsFetched = false);
    }

    private void recycleMediaViews() {
        cancelAnnotationFetch();
        // Replacing the value of an existing key does not change the map's structure, so iterating
        // the key set while calling put is allowed here.
        for (MediaContent content : activeMedia.keySet()) {
            MediaView mediaView = activeMedia.get(content);
            if (mediaView != null) {
                mediaView.stop();
                mediaView.setMediaContent(null);
                activeMedia.put(content, null);
                pageLayout.removeView(mediaView);
            }
        }
    }

    /**
     * Does the same teardown as recycleMediaViews, but for the single key identical (==) to
     * content. It does nothing if the content is absent or has no view.
     */
    private void removeViewForMediaContent(@NonNull MediaContent content) {
        for (MediaContent c : activeMedia.keySet()) {
            if (c == content) {
                MediaView mediaView = activeMedia.get(content);
                if (mediaView == null) {
                    return;
                }
                mediaView.stop();
                mediaView.setMediaContent(null);
                activeMedia.put(content, null);
                pageLayout.removeView(mediaView);
                return;
            }
        }
    }

    /**
     * Matches by annotation identity. If there is no match, it returns fresh content that is not
     * registered, or null when fromAnnotation yields none.
     */
    @Nullable
    private MediaContent getMediaContentForAnnotation(@NonNull Annotation annotation) {
        // Retrieve media content from cache.
        for (MediaContent content : activeMedia.keySet()) {
            if (content != null && content.getMediaAnnotation() == annotation) {
                return content;
            }
        }
        // No cached version, create a new one.
        return MediaContent.fromAnnotation(annotation);
    }

    /**
     * Unlike getMediaContentForAnnotation, this matches getAnnotation() using equals and never
     * creates content. It returns null when nothing matches.
     */
    @Nullable
    private MediaContent getActiveMediaContentForAnnotation(@NonNull Annotation annotation) {
        // Retrieve media content from cache.
        for (Map.Entry<MediaContent, MediaView> mediaContentEntry : activeMedia.entrySet()) {
            if (mediaContentEntry.getKey().getAnnotation().equals(annotation)) {
                return mediaContentEntry.getKey();
            }
        }
        return null;
    }

    @Nullable
    private MediaView getMediaViewForMediaContent(@NonNull MediaContent content) {
        for (MediaContent c : activeMedia.keySet()) {
            if (c == content) {
                MediaView view = activeMedia.get(c);
                if (view != null) {
                    return view;
                }
                return addViewForMediaContent(content);
            }
        }

        return addViewForMediaContent(content);
    }

    public static boolean isMediaAnnotation(@NonNull Annotation annotation) {
        return mediaAnnotationTypes.contains((annotation.getType()));
    }

    private static void logFetchError(@NonNull Throwable throwable) {
        PdfLog.e(LOG_TAG, throwable, "Error while retrieving video annotations.");
    }

    /**
     * If the page is hidden, the initial actions are left for onPageVisible.
     */
    private static void onAnnotationsFetched(@NonNull MediaPlayer player) {
        player.areAnnotationsFetched = true;
        if (player.visible) {
            player.runInitialActionsIfPending();
        }
    }

    private static void addAnnotationMedia(@NonNull MediaPlayer player, @NonNull Annotation annotation) {
        player.addMediaContentForAnnotation(annotation);
    }

    /**
     * Adds the annotation's media content to activeMedia unless it is already there.
     */
    @Nullable
    private MediaContent addMediaContentForAnnotation(@NonNull Annotation annotation) {
        final MediaContent cachedMediaContent = getActiveMediaContentForAnnotation(annotation);
        if (cachedMediaContent != null) {
            return cachedMediaContent;
        } else {
            final MediaContent mediaContent = MediaContent.fromAnnotation(annotation);
            if (mediaContent != null) {
                activeMedia.put(mediaContent, null);
            }
            return mediaContent;
        }
    }

    private static void activateTouchableAnnotation(@NonNull MediaPlayer player, @NonNull Annotation annotation) {
        // While the initial actions are still pending, nothing happens here. Once they have run,
        // content already known is left alone, and new content either plays or shows its cover,
        // depending on autoplay.
        if (!player.isInitialActionPending) {
            // We leave the existing media as is and only add new annotations to the map.
            final MediaContent cachedMediaContent = player.getActiveMediaContentForAnnotation(annotation);
            if (cachedMediaContent == null) {
                final MediaContent mediaContent = player.addMediaContentForAnnotation(annotation);
                if (mediaContent != null) {
                    if (mediaContent.autoplayEnabled()) {
                        player.play(mediaContent);
                    } else {
                        player.showCover(mediaContent);
                    }
                }
            }
        }
    }

    /**
     * Resolves the screen annotation in the background and maps the rendition type onto the
     * playback calls. PLAY and RESUME both go through play, and other types are ignored.
     */
    public void executeRenditionAction(@NonNull final RenditionAction action) {
        final PdfDocument doc = pdfDocument;
        if (doc == null) {
            return;
        }
        new v10.q_2<>(action.getScreenAnnotationAsync(doc), k10.b_2.a()).e(annotation -> {
            final MediaContent mediaContent = getMediaContentForAnnotation(annotation);
            if (mediaContent == null) {
                return;
            }

            // Distribute video play/stop/pause/resume actions.
            switch (action.getRenditionActionType()) {
                case PLAY:
                    play(mediaContent);
                    break;
                case PLAY_STOP:
                    playStop(mediaContent);
                    break;
                case PAUSE:
                    pause(mediaContent);
                    break;
                case RESUME:
                    play(mediaContent);
                    break;
                case STOP:
                    stop(mediaContent);
                    break;
                default:
                    break;
            }
        }, q10.a_2.e, q10.a_2.c);
    }

    /**
     * Resolves the rich media annotation and maps the action type. REWIND and SEEK move 5000 ms
     * relative to the current position, and any other type plays.
     */
    public void executeRichMediaExecuteAction(@NonNull final RichMediaExecuteAction action) {
        final PdfDocument doc = pdfDocument;
        if (doc == null) {
            return;
        }
        new v10.q_2<>(action.getRichMediaAnnotationAsync(doc), k10.b_2.a()).e(annotation -> {
            final MediaContent mediaContent = getMediaContentForAnnotation(annotation);
            if (mediaContent == null) {
                return;
            }

            // Distribute rich media play/pause/seek/rewind actions.
            switch (action.getRichMediaExecuteActionType()) {
                case PLAY:
                    play(mediaContent);
                    break;
                case PAUSE:
                    pause(mediaContent);
                    break;
                case REWIND:
                    seekTo(mediaContent, getCurrentMediaContentPosition(mediaContent) - SEEK_REWIND_AMOUNT_MS);
                    break;
                case SEEK:
                    seekTo(mediaContent, getCurrentMediaContentPosition(mediaContent) + SEEK_REWIND_AMOUNT_MS);
                    break;
                default:
                    play(mediaContent);
                    break;
            }
        }, q10.a_2.e, q10.a_2.c);
    }

    private void runInitialActionsIfPending() {
        // Callers are onPageVisible and, while the page is visible, onAnnotationsFetched, so the
        // actions need all three of state loaded, fetch done and page visible. They run once per
        // visibility.
        if (!isStateLoaded) {
            // Wait until state has been set.
            return;
        }
        // Run all autoplay actions and show overlays when the page becomes visible if
        // annotations were fetched.
        if (isInitialActionPending && areAnnotationsFetched) {
            // Restore the saved playback state, or autoplay videos if there is none.
            if (states != null && !states.isEmpty()) {
                playVideosFromState();
            } else {
                playAutoplayVideos();
            }
            // Runs after playback has started so that playing content does not get a cover.
            setupCovers();
            isInitialActionPending = false;
        }
    }

    private void playAutoplayVideos() {
        // play creates a view for each autoplay-enabled content.
        for (MediaContent mediaContent : activeMedia.keySet()) {
            if (mediaContent.autoplayEnabled()) {
                play(mediaContent);
            }
        }
    }

    private void playVideosFromState() {
        // Resume videos.

        if (states == null || states.isEmpty()) {
            return;
        }

        // A state matches content on both page index and object number. For example, a playing
        // state for object 17 at 4000 ms leads to play, then seekTo 4000. states is cleared on the
        // first match, but this loop keeps its own iterator and so still visits every saved state.
        for (final MediaContentState state : states) {
            // Find media content for state.
            for (final MediaContent content : activeMedia.keySet()) {
                final Annotation annotation = content.getMediaAnnotation();
                if (annotation.getPageIndex() != state.getAnnotationPageIndex() ||
                        annotation.getObjectNumber() != state.getAnnotationObjNum()) {
                    // No match.
                    continue;
                }

                // Set playback state.
                if (state.isPlaying()) {
                    play(content);
                } else {
                    pause(content);
                }

                seekTo(content, state.getOffsetMs());

                states = null;
            }
        }
    }

    private void setupCovers() {
        for (MediaContent content : activeMedia.keySet()) {
            // Only content that has a cover mode other than NONE and is not playing is passed on.
            if (content.coverMode() != MediaContent.CoverMode.NONE && !content.isPlaying()) {
                showCover(content);
            }
        }
    }

    @Nullable
    private MediaView addViewForMediaContent(@NonNull MediaContent content) {
        // Create new media view for the media content.
        if (pdfDocument != null && pdfConfiguration.isVideoPlaybackEnabled()) {
            // The overlay takes the annotation's bounding box with SizingMode.LAYOUT.
            OverlayLayoutParams overlayLayoutParams = new OverlayLayoutParams(content.getMediaAnnotation().getBoundingBox(), OverlayLayoutParams.SizingMode.LAYOUT);
            MediaView videoView = new MediaView(pageLayout.getContext(), pdfDocument);
            videoView.setLayoutParams(overlayLayoutParams);
            videoView.setOnMediaPlaybackChangeListener(listener);
            videoView.setMediaContent(content);
            // The view is registered under its content before being attached to the page.
            activeMedia.put(content, videoView);
            pageLayout.addView(videoView);
            return videoView;
        } else {
            return null;
        }
    }

    private void showCover(@NonNull MediaContent content) {
        // Showing a cover only obtains or creates the view and does not start playback.
        if (content.coverMode() != MediaContent.CoverMode.NONE) {
            getMediaViewForMediaContent(content);
        }
    }
}
