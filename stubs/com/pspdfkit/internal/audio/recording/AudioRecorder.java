// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.internal.audio.recording;

/** Records a sound annotation; the stand-in records nothing. */
public class AudioRecorder {
    private boolean recording;

    public boolean isRecording() {
        return recording;
    }

    /** Stops the recording. */
    public static void b(AudioRecorder recorder) {
        recorder.recording = false;
    }
}
