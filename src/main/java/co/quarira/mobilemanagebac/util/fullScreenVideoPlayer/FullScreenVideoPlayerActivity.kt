/*
 * Plays one video full screen with ExoPlayer and hands the playback position and playing state
 * back to the caller as the activity result. onCreate reads the URI, start position and play flag
 * from the launching intent, or from the saved bundle after recreation, and onSaveInstanceState
 * writes them to that bundle. The back press, close button and fullscreen toggle each call
 * returnResult before the screen finishes, and onDestroy releases the player.
 */
package co.quarira.mobilemanagebac.util.fullScreenVideoPlayer

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.annotation.OptIn
import androidx.appcompat.app.AppCompatActivity
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import databinding.ActivityFullscreenVideoPlayerBinding

class FullScreenVideoPlayerActivity : AppCompatActivity() {

    var playerView: PlayerView? = null
    var exoPlayer: ExoPlayer? = null
    lateinit var binding: ActivityFullscreenVideoPlayerBinding

    override fun onBackPressed() {
        returnResult()
        super.onBackPressed()
    }

    @OptIn(UnstableApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requested before setContentView below, because window features cannot be added once
        // content is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        binding = ActivityFullscreenVideoPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        playerView = binding.playerViewFullscreen

        // Without a URI no player is built, so exoPlayer stays null and every later player call is
        // skipped.
        val videoUri = intent.getStringExtra("VIDEO_URI_KEY") ?: return
        val uri = Uri.parse(videoUri)

        // Shows the last path segment, e.g. .../videos/clip.mp4 gives clip.mp4, or an empty label
        // when the URI has no path.
        binding.tvFileName.text = uri.pathSegments.lastOrNull().orEmpty()

        exoPlayer = ExoPlayer.Builder(this).build()
        playerView?.player = exoPlayer

        exoPlayer?.apply {
            setMediaItem(MediaItem.fromUri(uri))
            prepare()
            play()
        }

        // Pressing the player's fullscreen toggle leaves fullscreen: it ends this screen and hands
        // the current position back. The toggle starts in its not-fullscreen state, so the state
        // it reports is not read.
        playerView?.setFullscreenButtonClickListener { _ ->
            returnResult()
            finish()
        }

        // A restored bundle wins over the intent, since getLong and getBoolean return non-null
        // defaults, so intent values count only on first creation.
        val currentPosition = savedInstanceState?.getLong("CURRENT_POSITION_KEY")
            ?: intent.getLongExtra("CURRENT_POSITION_KEY", 0L)
        val playWhenReady = savedInstanceState?.getBoolean("WAS_PLAYING_KEY")
            ?: intent.getBooleanExtra("PLAY_WHEN_READY_KEY", true)

        exoPlayer?.seekTo(currentPosition)
        // This overrides the play() above, so the passed flag decides whether playback really
        // starts.
        exoPlayer?.playWhenReady = playWhenReady

        binding.ivCloseButton.setOnClickListener {
            returnResult()
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        exoPlayer?.release()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong("CURRENT_POSITION_KEY", exoPlayer?.currentPosition ?: 0L)
        // Saved under WAS_PLAYING_KEY, the key onCreate reads from the bundle, while the intent
        // and result use PLAY_WHEN_READY_KEY.
        outState.putBoolean("WAS_PLAYING_KEY", exoPlayer?.isPlaying ?: false)
    }

    /**
     * Reads the player at call time, so it must run before finish for the result to leave with the
     * activity.
     */
    fun returnResult() {
        val resultIntent = Intent().apply {
            putExtra("CURRENT_POSITION_KEY", playerView?.player?.currentPosition)
            putExtra("PLAY_WHEN_READY_KEY", playerView?.player?.isPlaying)
        }
        setResult(RESULT_OK, resultIntent)
    }
}
