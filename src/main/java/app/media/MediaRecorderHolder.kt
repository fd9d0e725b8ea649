/*
 * Pairs a Context with a module-internal, mutable MediaRecorder slot.
 */
package app.media

import android.content.Context
import android.media.MediaRecorder

/**
 * Holds an optional MediaRecorder, which starts as null.
 */
class MediaRecorderHolder(internal val context: Context) {
    internal var recorder: MediaRecorder? = null
}
