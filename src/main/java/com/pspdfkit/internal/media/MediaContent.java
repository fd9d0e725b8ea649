/*
 * Describes a video attached to a PDF annotation and exposes its playback settings. fromAnnotation
 * builds it from a media annotation with an embedded file or from a link whose URI action is a
 * media URI. getPlayableUri resolves the file Uri on a reactive chain, stores it in mediaFileUri
 * and then runs the pending-deletion check. cleanTemporaryFile deletes an extracted embedded file,
 * or marks the deletion as pending if the Uri is not known yet. coverImage builds the Uri for a
 * link's cover image.
 */
package com.pspdfkit.internal.media;

import android.content.Context;
import android.net.Uri;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.LinkAnnotation;
import com.pspdfkit.annotations.MediaAnnotation;
import com.pspdfkit.annotations.actions.Action;
import com.pspdfkit.annotations.actions.MediaOptions;
import com.pspdfkit.annotations.actions.UriAction;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.instant.internal.client.TaggedDispatcher;
import com.pspdfkit.internal.document.editor.IndexedPairCallable;
import com.pspdfkit.media.AssetsContentProvider;
import com.pspdfkit.media.MediaLinkUtils;
import com.pspdfkit.media.MediaUri;
import com.pspdfkit.utils.PdfLog;

import io.reactivex.rxjava3.core.k;
import io.reactivex.rxjava3.core.t_2;

import java.io.File;
import java.util.AbstractCollection;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import v10.f_2;

public class MediaContent {
    private static final String ASSETS_URI_PREFIX = "file:///android_asset/";
    private static final String LOCALHOST_URI_PREFIX = "localhost/";
    private static final String LOG_TAG = "PSPDF.MediaContent";
    private static final int S_TO_MS = 1000;
    private final Annotation annotation;
    private final boolean autoplayEnabled;
    private final CoverMode coverMode;
    private final String coverImage;
    private final boolean mediaControlsEnabled;
    private final Source source;
    private boolean isPlaying = false;
    /**
     * Filled by getPlayableUri once the file Uri is resolved; cleanTemporaryFile reads null as the
     * file not being known yet.
     */
    private final AtomicReference<Uri> mediaFileUri = new AtomicReference<>(null);
    /**
     * True when cleanup was asked for before the Uri was known or when deleting the file failed,
     * so the check run after resolution tries again.
     */
    private final AtomicBoolean mediaFileDeletePending = new AtomicBoolean(false);
    /**
     * Playback start in milliseconds; zero for embedded media.
     */
    private final int playbackOffsetMs;

    public static Uri resolvePlayableUri(Context context, PdfDocument pdfDocument, LinkAnnotation linkAnnotation) {
        try {
            return findPlayableUri(context, pdfDocument, linkAnnotation);
        } catch (Throwable error) {
            // rethrow never returns; the throw keyword only tells the compiler that the method
            // ends here, while the original checked Throwable escapes unchanged.
            throw rethrow(error);
        }
    }

    public static Uri resolveCoverImage(MediaContent mediaContent, Context context) {
        try {
            return mediaContent.findCoverImageUri(context);
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    /**
     * Deletes only when an earlier cleanTemporaryFile call could not finish; otherwise the
     * resolved file is kept.
     */
    private void cleanTemporaryFileIfPending() {
        if (this.mediaFileDeletePending.get()) {
            cleanTemporaryFile();
        }
    }

    public static void cleanTemporaryFileIfPending(MediaContent mediaContent) {
        mediaContent.cleanTemporaryFileIfPending();
    }

    private Uri findCoverImageUri(Context context) throws Exception {
        // Tried in order: an existing local path, then an assets or localhost path served through
        // the assets content provider, then any other string parsed as a Uri.
        File file = new File(this.coverImage);
        if (file.exists()) {
            return Uri.fromFile(file);
        }
        String str = this.coverImage;
        if (str.startsWith(ASSETS_URI_PREFIX) || this.coverImage.startsWith(LOCALHOST_URI_PREFIX)) {
            Uri authority = AssetsContentProvider.getAuthority(context);
            return authority.buildUpon().appendPath(this.coverImage.replace(ASSETS_URI_PREFIX, "").replace(LOCALHOST_URI_PREFIX, "")).build();
        }
        return Uri.parse(this.coverImage);
    }

    /**
     * Returns null for annotations of any other type and for links whose action is not a media
     * URI.
     */
    public static MediaContent fromAnnotation(Annotation annotation) {
        if (annotation instanceof MediaAnnotation) {
            AbstractCollection<MediaOptions> mediaOptions = ((MediaAnnotation) annotation).getMediaOptions();
            // Embedded media take autoplay and controls from the annotation's media options, start
            // at offset 0 and pass a null cover mode name, which maps to NONE.
            return new MediaContent(annotation, Source.EMBEDDED_VIDEO, mediaOptions.contains(MediaOptions.AUTO_PLAY), mediaOptions.contains(MediaOptions.CONTROLS_ENABLED), 0, null, null);
        } else if (!(annotation instanceof LinkAnnotation)) {
            return null;
        } else {
            MediaUri videoUriForLinkAnnotation = getVideoUriForLinkAnnotation((LinkAnnotation) annotation);
            if (videoUriForLinkAnnotation == null) {
                return null;
            }
            MediaLinkUtils.VideoSettings videoSettingsFromOptions = videoUriForLinkAnnotation.getVideoSettingsFromOptions();
            // Links always show controls; the offset from the URI options is in seconds, so 5
            // becomes 5000 ms.
            return new MediaContent(annotation, Source.LOCAL_VIDEO, videoSettingsFromOptions.autoplay, true, videoSettingsFromOptions.offset * 1000, videoSettingsFromOptions.coverMode, videoSettingsFromOptions.coverImage);
        }
    }

    /**
     * Compares ignoring case; null or any unknown name gives NONE.
     */
    private static CoverMode getCoverModeFromString(String value) {
        if ("preview".equalsIgnoreCase(value)) {
            return CoverMode.PREVIEW;
        }
        if ("image".equalsIgnoreCase(value)) {
            return CoverMode.IMAGE;
        }
        if ("clear".equalsIgnoreCase(value)) {
            return CoverMode.CLEAR;
        }
        return "none".equalsIgnoreCase(value) ? CoverMode.NONE : CoverMode.NONE;
    }

    /**
     * Yields a MediaUri only for a UriAction with a non-null URI whose parsed type is MEDIA; every
     * other case gives null.
     */
    private static MediaUri getVideoUriForLinkAnnotation(LinkAnnotation linkAnnotation) {
        Action action = linkAnnotation.getAction();
        if (!(action instanceof UriAction)) {
            return null;
        }
        String uri = ((UriAction) action).getUri();
        if (uri == null) {
            return null;
        }
        MediaUri parse = MediaUri.parse(uri);
        if (parse.getType() == MediaUri.UriType.MEDIA) {
            return parse;
        }
        return null;
    }

    /**
     * Media annotations supply their own file Uri from the document; links resolve through their
     * media URI, and a link without one yields Uri.EMPTY rather than null.
     */
    private static Uri findPlayableUri(Context context, PdfDocument pdfDocument, LinkAnnotation linkAnnotation) throws Throwable {
        if (linkAnnotation instanceof MediaAnnotation) {
            return ((MediaAnnotation) linkAnnotation).getFileUri(context, pdfDocument);
        }
        MediaUri videoUriForLinkAnnotation = getVideoUriForLinkAnnotation(linkAnnotation);
        return videoUriForLinkAnnotation != null ? videoUriForLinkAnnotation.getFileUri(context) : Uri.EMPTY;
    }

    private MediaContent(Annotation annotation, Source source, boolean autoplayEnabled, boolean mediaControlsEnabled, int playbackOffsetMs, String coverModeName, String coverImage) {
        this.annotation = annotation;
        this.source = source;
        this.autoplayEnabled = autoplayEnabled;
        this.mediaControlsEnabled = mediaControlsEnabled;
        this.playbackOffsetMs = playbackOffsetMs;
        this.coverMode = getCoverModeFromString(coverModeName);
        this.coverImage = coverImage;
    }

    public boolean autoplayEnabled() {
        return this.autoplayEnabled;
    }

    public void cleanTemporaryFile() {
        // Returns at once for linked local videos, so only embedded media files are ever deleted
        // here.
        if (this.source == Source.LOCAL_VIDEO) {
            return;
        }
        Uri uri = this.mediaFileUri.get();
        // The Uri is not resolved yet, so the delete is marked pending and the check that
        // getPlayableUri runs after resolution deletes the file then.
        if (uri == null) {
            this.mediaFileDeletePending.set(true);
            return;
        }
        File file = new File(uri.getPath());
        // Pending stays true only if the delete fails, so a later call retries; a path that is not
        // a regular file leaves the flag as it was.
        if (file.isFile()) {
            PdfLog.d(LOG_TAG, "Deleting temporary media file for annotation: " + this.annotation);
            this.mediaFileDeletePending.set(!file.delete());
        }
    }

    public k<Uri> coverImage(Context context) {
        // Without a cover image no lookup is built and the shared f_2.b value is returned.
        if (this.coverImage == null) {
            return (k<Uri>) (k) f_2.b;
        }
        IndexedPairCallable coverImageCallable = new IndexedPairCallable(1, this, context);
        return new v10.l_2<>(coverImageCallable);
    }

    public CoverMode coverMode() {
        return this.coverMode;
    }

    public Annotation getAnnotation() {
        return this.annotation;
    }

    public Annotation getMediaAnnotation() {
        return this.annotation;
    }

    public int getOffsetInMillis() {
        return this.playbackOffsetMs;
    }

    public t_2<Uri> getPlayableUri(Context context, PdfDocument pdfDocument) {
        t_2 uriSingle = t_2.j(this.annotation).k(new q10.a_2.c_2<>(LinkAnnotation.class)).k(new TaggedDispatcher(1, context, pdfDocument));
        AtomicReference<Uri> atomicReference = this.mediaFileUri;
        // IndexedConsumer index 0 writes the resolved Uri into mediaFileUri, which
        // cleanTemporaryFile needs in order to find the file.
        y10.k storingUri = uriSingle.f(new IndexedConsumer(0, atomicReference));
        // IndexedRunnable index 0 calls cleanTemporaryFileIfPending, so a cleanup requested before
        // the Uri existed is carried out.
        IndexedRunnable indexedRunnable = new IndexedRunnable(0, this);
        return new y10.f_2<>(storingUri, indexedRunnable).p(h20.a_2.c);
    }

    /**
     * Uses the media annotation's asset name, or the last path segment of a link's media URI, and
     * falls back to an empty string.
     */
    public String getTitle() {
        Annotation annotation = this.annotation;
        if (annotation instanceof MediaAnnotation) {
            return ((MediaAnnotation) annotation).getAssetName();
        }
        if (annotation instanceof LinkAnnotation) {
            MediaUri videoUriForLinkAnnotation = getVideoUriForLinkAnnotation((LinkAnnotation) annotation);
            if (videoUriForLinkAnnotation != null) {
                return videoUriForLinkAnnotation.getParsedUri().getLastPathSegment();
            }
        }
        return "";
    }

    public boolean isPlaying() {
        return this.isPlaying;
    }

    public boolean mediaControlsEnabled() {
        return this.mediaControlsEnabled;
    }

    /**
     * Only records the value; no playback is started or stopped here.
     */
    public void setPlaying(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }

    // Throws the given exception without having to declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because the cast is unchecked under erasure, the throwable propagates with its own type.
        throw (T) thrown;
    }

    /**
     * Chosen from the link's cover mode name; NONE is also what embedded media and unknown names
     * get.
     */
    public enum CoverMode {
        PREVIEW,
        IMAGE,
        CLEAR,
        NONE
    }

    /**
     * EMBEDDED_VIDEO comes from media annotations and LOCAL_VIDEO from media links;
     * cleanTemporaryFile deletes files only for the first.
     */
    public enum Source {
        EMBEDDED_VIDEO,
        LOCAL_VIDEO
    }
}
