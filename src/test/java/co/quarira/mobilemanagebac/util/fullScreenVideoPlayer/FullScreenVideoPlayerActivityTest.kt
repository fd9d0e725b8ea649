/*
 * Robolectric tests of the full-screen video player activity. Each test starts the activity from
 * the intent that its activity-result contract builds and drives it by a back press, a click on
 * the "Close" label or media3's fullscreen toggle. The test then reads the finish result from the
 * activity's shadow and decodes it with the same contract, so the contract's intent and result
 * formats are checked at both ends. A final test starts the activity from an empty Intent to check
 * how it behaves with no video.
 */
package co.quarira.mobilemanagebac.util.fullScreenVideoPlayer

import android.app.Activity
import android.content.Intent
import android.view.View
import co.quarira.mobilemanagebac.AppTestRunner
import co.quarira.mobilemanagebac.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * A fixed 411x891 dp xxhdpi screen with native graphics gives every test the same display to lay
 * the player out on.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class FullScreenVideoPlayerActivityTest {

    /**
     * The same contract instance builds the start intent in open and decodes the returned result,
     * so both directions use one format.
     */
    private val contract = FullScreenVideoPlayerActivityContract()

    /** Opens the player as the portfolio timeline does, through its contract. */
    private fun open(position: Long = 0L) = Robolectric.buildActivity(
        FullScreenVideoPlayerActivity::class.java,
        contract.createIntent(
            RuntimeEnvironment.getApplication(),
            FullScreenVideoPlayerActivityContract.InputData("file:///videos/class/lesson.mp4", false, position),
        ),
    ).setup()

    @Test
    fun showsTheVideoFileNameAndHandsThePositionBackOnBack() {
        val controller = open()
        val activity = controller.get()

        assertEquals("lesson.mp4", activity.binding.tvFileName.text.toString())
        // Identity (===) rather than equality proves the view is bound to this activity's own
        // player instance.
        assertTrue(activity.playerView?.player === activity.exoPlayer)

        activity.onBackPressed()
        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // The extra is read under its raw key, with -1 as the default, so a missing extra fails
        // the check instead of passing as 0.
        assertEquals(0L, result.resultIntent.getLongExtra("CURRENT_POSITION_KEY", -1L))
        assertTrue(activity.isFinishing)
        controller.destroy()
    }

    @Test
    fun thePlayerFillsTheScreenWithoutAnActionBarAndLeavesRoomForTitleAndClose() {
        val activity = open().get()
        // The height checks below need a laid-out view tree, so the activity is drawn first.
        Screen.draw(activity)

        assertNull(activity.supportActionBar)
        assertTrue(activity.binding.playerViewFullscreen.height > 0)
        assertTrue(activity.binding.tvFileName.height > 0)
        assertTrue(activity.binding.ivCloseButton.height > 0)
    }

    @Test
    fun closingWithTheCrossHandsThePositionBack() {
        val activity = open(position = 4_000L).get()

        Screen.click(activity, "Close")

        assertTrue(activity.isFinishing)
        val result = shadowOf(activity)
        assertEquals(
            FullScreenVideoPlayerActivityContract.ResultData(false, 4_000L),
            contract.parseResult(result.resultCode, result.resultIntent),
        )
    }

    @Test
    fun oneTapOnTheFullscreenToggleClosesThePlayerAndHandsThePositionBack() {
        val activity = open(position = 4_000L).get()

        // The toggle is media3's own exo_fullscreen view from the player UI, and one click is
        // enough to end the activity.
        activity.findViewById<View>(androidx.media3.ui.R.id.exo_fullscreen).performClick()

        assertTrue(activity.isFinishing)
        val result = shadowOf(activity)
        assertEquals(
            FullScreenVideoPlayerActivityContract.ResultData(false, 4_000L),
            contract.parseResult(result.resultCode, result.resultIntent),
        )
    }

    @Test
    fun staysOpenWithoutAPlayerWhenNoVideoIsGiven() {
        // This Intent carries none of the contract's extras: the activity must create no player,
        // leave the view without one and not finish.
        val activity = Robolectric.buildActivity(FullScreenVideoPlayerActivity::class.java, Intent()).setup().get()

        assertNull(activity.exoPlayer)
        assertNull(activity.playerView?.player)
        assertFalse(activity.isFinishing)
    }
}
