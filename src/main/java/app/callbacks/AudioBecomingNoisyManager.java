/*
 * Forwards the audio-becoming-noisy broadcast to the playback controller listener by calling
 * updatePlayback(-1, 3, false) on its outer object. The receiver only posts itself to the given
 * handler. Its run method checks the manager's isRegistered flag, so a broadcast already queued
 * when unregister runs does nothing once it executes.
 */
package app.callbacks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;

public final class AudioBecomingNoisyManager {

    public final AudioNoisyReceiver receiver;
    public final Context context;
    public boolean isRegistered;

    public interface NoisyListener {
    }

    public AudioBecomingNoisyManager(Context context, Handler eventHandler, PlaybackController.Listener playbackControlListener) {
        // The application context is kept so the manager holds no reference to a shorter-lived
        // context such as an activity.
        this.context = context.getApplicationContext();
        this.receiver = new AudioNoisyReceiver(eventHandler, playbackControlListener);

    }

    public void unregister() {
        // The guard is needed because unregisterReceiver throws IllegalArgumentException for a
        // receiver that is not registered.
        if (isRegistered) {
            context.unregisterReceiver(receiver);
            isRegistered = false;
        }
    }

    public final class AudioNoisyReceiver extends BroadcastReceiver implements Runnable {

        public final Handler handler;
        public final NoisyListener listener;

        public AudioNoisyReceiver(Handler handler, PlaybackController.Listener listener) {
            this.handler = handler;
            this.listener = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                handler.post(this);
            }
        }

        @Override
        public void run() {
            if (isRegistered) {
                ((PlaybackController.Listener) listener).outer.updatePlayback(-1, 3, false);
            }
        }
    }
}
