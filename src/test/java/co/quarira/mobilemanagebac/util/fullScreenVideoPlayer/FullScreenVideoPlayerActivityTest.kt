package co.quarira.mobilemanagebac.util.fullScreenVideoPlayer

import android.app.Activity
import android.app.Application
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The manifest's App is not in the build yet; a plain Application hosts the screen until it is.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FullScreenVideoPlayerActivityTest {

    @Test
    fun showsTheVideoFileNameAndHandsThePositionBackOnBack() {
        val intent = Intent().putExtra("VIDEO_URI_KEY", "file:///videos/class/lesson.mp4")
            .putExtra("PLAY_WHEN_READY_KEY", false)
        val controller = Robolectric.buildActivity(FullScreenVideoPlayerActivity::class.java, intent).setup()
        val activity = controller.get()

        assertEquals("lesson.mp4", activity.binding.tvFileName.text.toString())
        assertTrue(activity.playerView?.player === activity.exoPlayer)

        activity.onBackPressed()
        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals(0L, result.resultIntent.getLongExtra("CURRENT_POSITION_KEY", -1L))
        assertTrue(activity.isFinishing)
        controller.destroy()
    }

    @Test
    fun staysOpenWithoutAPlayerWhenNoVideoIsGiven() {
        val activity = Robolectric.buildActivity(FullScreenVideoPlayerActivity::class.java).setup().get()

        assertNull(activity.exoPlayer)
        assertNull(activity.playerView?.player)
        assertFalse(activity.isFinishing)
    }
}
