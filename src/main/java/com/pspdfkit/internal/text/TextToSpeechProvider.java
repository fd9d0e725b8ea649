/*
 * Reads text aloud through Android's TextToSpeech engine and keeps at most one runner alive in a
 * static field. speak first releases any earlier runner, then builds a new one whose engine calls
 * back onInit once ready. On success onInit subscribes a background completable that installs a
 * progress listener and speaks; on failure it shows a toast instead. Releasing a runner disposes
 * that subscription, stops speech and shuts the engine down.
 */
package com.pspdfkit.internal.text;

import android.annotation.SuppressLint;
import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.widget.Toast;

import com.pspdfkit.R;
import com.pspdfkit.internal.Modules;
import com.pspdfkit.internal.utilities.RxJavaUtils;
import com.pspdfkit.internal.utilities.StringUtils;

import io.reactivex.rxjava3.core.CompletableEmitter;

import disposables.Disposable;

import completables.SafeCompletable;

public class TextToSpeechProvider {
    /**
     * The only runner cancelSpeechInProgress can reach; cleared on cancel and replaced on each
     * speak with non-null text.
     */
    @SuppressLint({"StaticFieldLeak"})
    private static TextToSpeechRunner currentTTSRunner;

    public static final class TextToSpeechRunner implements TextToSpeech.OnInitListener {

        private final Context context;
        private Disposable textToSpeechDisposable;
        private final TextToSpeech textToSpeech;

        private final String text;

        /**
         * Line breaks are removed before speaking; the engine starts initialising here and reports
         * back through onInit on this runner.
         */
        public TextToSpeechRunner(Context context, String str) {
            this.context = context.getApplicationContext();
            this.textToSpeech = new TextToSpeech(context, this);
            this.text = StringUtils.removeLineBreaks(str);
        }

        public static void release(TextToSpeechRunner textToSpeechRunner) {
            textToSpeechRunner.destroy();
        }

        /**
         * Disposes the speaking subscription before stopping and shutting down the engine; after
         * shutdown the engine cannot be reused.
         */
        private void destroy() {
            this.textToSpeechDisposable = RxJavaUtils.safelyDispose(this.textToSpeechDisposable);
            this.textToSpeech.stop();
            this.textToSpeech.shutdown();
        }

        /**
         * The listener is installed before speak so onDone is not missed; onDone completes the
         * emitter, and queue mode 0 (QUEUE_FLUSH) drops anything the engine already had queued.
         */
        private void speakText(final CompletableEmitter emitter) throws Throwable {
            this.textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override // android.speech.tts.UtteranceProgressListener
                public void onError(String str) {
                }

                @Override // android.speech.tts.UtteranceProgressListener
                public void onStart(String str) {
                }

                @Override // android.speech.tts.UtteranceProgressListener
                public void onDone(String str) {
                    ((SafeCompletable.SafeEmitter) emitter).complete();
                }
            });
            this.textToSpeech.speak(this.text, 0, null, null);
        }

        @Override // android.speech.tts.TextToSpeech.OnInitListener
        public void onInit(int i) {
            // -1 is TextToSpeech.ERROR; the toast uses the application context and LENGTH_SHORT.
            if (i == -1) {
                Toast.makeText(this.context, R.string.pspdf__tts_not_available, 0).show();
            } else {
                // Speaks on a background thread and releases the engine once speech is done.
                this.textToSpeechDisposable = new SafeCompletable(emitter -> {
                    TextToSpeechRunner.this.speakText(emitter);
                }).subscribeOn(Modules.getThreading().getBackgroundScheduler()).doOnDispose(() -> destroy()).subscribe();
            }
        }
    }

    /**
     * With no current runner this does nothing, so repeated calls are harmless.
     */
    public static void cancelSpeechInProgress() {
        TextToSpeechRunner textToSpeechRunner = currentTTSRunner;
        if (textToSpeechRunner != null) {
            TextToSpeechRunner.release(textToSpeechRunner);
            currentTTSRunner = null;
        }
    }

    /**
     * A null text still cancels the current speech but starts nothing new.
     */
    public static void speak(Context context, String str) {
        cancelSpeechInProgress();
        if (str != null) {
            currentTTSRunner = new TextToSpeechRunner(context, str);
        }
    }
}
