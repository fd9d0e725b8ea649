package portfolio.ui

import androidx.annotation.OptIn
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import portfolio.VideoResultEntity

/**
 * A video of a file resource played in place from [playbackPosition]: each start or pause keeps the
 * position there and reports it ([onPositionChange]) with the playing state ([onPlayingChange],
 * [onPlayPauseChange]); the player's full-screen button hands the player to [onFullScreenClick].
 * The player is released when the page leaves composition.
 */
@OptIn(UnstableApi::class)
@Composable
fun VideoAsset(
    video: VideoResultEntity,
    playbackPosition: MutableIntState,
    onPositionChange: (Int) -> Unit,
    onPlayingChange: (Boolean) -> Unit,
    onFullScreenClick: (ExoPlayer) -> Unit,
    onPlayPauseChange: (Boolean, ExoPlayer) -> Unit
) {
    val context = LocalContext.current
    // Keyed on the URI, so only a new video builds a new player. playbackPosition is read only
    // then, so later changes to it neither seek nor rebuild the player. The seek happens before
    // prepare, so playback starts there.
    val player = remember(video.video) {
        ExoPlayer.Builder(context).build().apply {
            setMediaItem(MediaItem.fromUri(video.video))
            seekTo(playbackPosition.intValue.toLong())
            prepare()
        }
    }
    // Keyed on the player, so the listener is added once per player.
    DisposableEffect(player) {
        player.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                // Stored on every start and pause. Milliseconds are cut to Int, which holds about
                // 24.8 days (2,147,483,647 ms).
                playbackPosition.intValue = player.currentPosition.toInt()
                onPositionChange(playbackPosition.intValue)
                onPlayingChange(isPlaying)
                onPlayPauseChange(isPlaying, player)
            }
        })
        PlayerDisposable(player)
    }
    // factory runs once per view, so the player and the full-screen listener are set a single
    // time.
    AndroidView(
        factory = { viewContext ->
            PlayerView(viewContext).apply {
                this.player = player
                setFullscreenButtonClickListener { onFullScreenClick(player) }
            }
        },
        modifier = Modifier.fillMaxSize()
    )
}
