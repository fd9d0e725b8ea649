/*
 * Runs one deferred action chosen by kind, casting target and payload to the types that kind
 * expects. Kind 0 updates a track on the owner's viewer controller, and kind 1 applies a new media
 * timeline to a player and notifies its playback sink. Kinds 2 and 3 and the default forward to
 * static handlers of the target's type.
 */
package app.callbacks;

import android.util.Pair;
import android.view.View;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.instant.document.InstantPdfDocument;
import com.pspdfkit.instant.internal.listeners.InstantDocumentListenerMainThreadDelegate;
import com.pspdfkit.internal.ui.dialog.stamps.StampPickerLayout;
import com.pspdfkit.internal.views.document.AnnotationListenersCollection;

import app.source.ForwardingTimeline;
import app.source.MediaSource;
import app.source.PlaybackSink;
import app.source.PlayerImpl;
import app.timeline.MediaTimeline;

/**
 * A {@link Runnable} that performs one of several deferred actions, chosen by its kind.
 */
public final class EventRunnable implements Runnable {
    public final int kind;

    public final Object target;
    public final Object payload;

    public EventRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                Pair result = (Pair) payload;
                TrackOwner.TrackListener owner = (TrackOwner.TrackListener) target;
                owner.outer.viewerController.updateTrack((Integer) result.first, (MediaSource.MediaPeriodId) result.second);
                break;
            case 1:
                PlayerImpl player = (PlayerImpl) target;
                MediaTimeline mediaTimeline = (MediaTimeline) payload;

                // While a seek is pending, the player keeps a MediaTimeline.Unset instead of the
                // new timeline.
                player.timeline = (player.pendingSeek != null) ? new MediaTimeline.Unset(-9223372036854775807L) : mediaTimeline;
                // When the new timeline's duration is the constant -9223372036854775807L but the
                // player already holds a different duration, the timeline is wrapped in a
                // ForwardingTimeline built from the player.
                if (mediaTimeline.getDurationUs() == -9223372036854775807L && player.durationUs != -9223372036854775807L) {
                    player.timeline = new ForwardingTimeline(player, player.timeline);
                }
                // Read after any wrapping, so durationUs comes from whichever timeline the player
                // ended up with.
                player.durationUs = player.timeline.getDurationUs();
                player.isLive = !player.preparing && mediaTimeline.getDurationUs() == -9223372036854775807L;

                // The sink gets the duration and live flag computed above, but the seekability of
                // the new timeline, not of any replacement.
                player.playbackState = player.isLive ? 7 : 1;
                ((PlaybackSink) player.playbackSink).onTimelineUpdated(
                        player.durationUs,
                        mediaTimeline.isSeekable(),
                        player.isLive
                );

                if (!player.initialized) {
                    player.updateState();
                }
                break;
            case 2:
                InstantDocumentListenerMainThreadDelegate.d((InstantDocumentListenerMainThreadDelegate) target, (InstantPdfDocument) payload);
                break;
            case 3:
                StampPickerLayout.b((StampPickerLayout) target, (View) payload);
                break;
            default:
                AnnotationListenersCollection.a((AnnotationListenersCollection) target, (Annotation) payload);
                break;
        }
    }
}
