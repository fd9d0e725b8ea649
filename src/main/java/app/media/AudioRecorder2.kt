package app.media

import android.content.Context
import android.media.MediaRecorder

/**
 * Holds an optional MediaRecorder, which starts as null.
 */
class AudioRecorder2(private val context: Context) {
    private var recorder: MediaRecorder? = null
}
