/*
 * Launches FullScreenVideoPlayerActivity with a URL, start position and play flag, and turns the
 * result it returns into a ResultData. The extra keys here must match the ones that activity reads
 * and writes.
 */
package co.quarira.mobilemanagebac.util.fullScreenVideoPlayer

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class FullScreenVideoPlayerActivityContract : ActivityResultContract<FullScreenVideoPlayerActivityContract.InputData, FullScreenVideoPlayerActivityContract.ResultData?>() {

    override fun createIntent(context: Context, input: InputData): Intent {
        return Intent(context, FullScreenVideoPlayerActivity::class.java).apply {
            putExtra("CURRENT_POSITION_KEY", input.position)
            putExtra("PLAY_WHEN_READY_KEY", input.play)
            putExtra("VIDEO_URI_KEY", input.url)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ResultData? {
        // Any result code other than RESULT_OK gives null; missing extras fall back to position 0
        // and not playing.
        return if (resultCode == Activity.RESULT_OK) {
            val pos = intent?.getLongExtra("CURRENT_POSITION_KEY", 0) ?: 0L
            val isPlaying = intent?.getBooleanExtra("PLAY_WHEN_READY_KEY", false) ?: false
            ResultData(isPlaying, pos)
        } else {
            null
        }
    }

    data class InputData(val url: String, val play: Boolean, val position: Long)

    data class ResultData(val play: Boolean, val position: Long)
}
