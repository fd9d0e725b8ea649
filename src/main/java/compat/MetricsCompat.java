/*
 * Two unrelated static platform wrappers: one records the count of video frames played on a
 * PlaybackMetrics builder, and the other removes any render effect from a view by passing null.
 */
package compat;

import android.media.metrics.PlaybackMetrics;
import android.view.View;

public final class MetricsCompat {
    public static void recordFramesPlayed(PlaybackMetrics.Builder builder, int value) {
        builder.setVideoFramesPlayed(value);
    }

    public static void clearRenderEffect(View view) {
        view.setRenderEffect(null);
    }
}
