/*
 * Checks that WeekdayLabelFormatter picks label length by screen orientation: one-letter labels in
 * portrait, short ones in landscape, and the short Monday label for a missing day.
 */
package app.calendar.data

import android.app.Application
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.threeten.bp.DayOfWeek

// The manifest's App is not in the build yet; a plain Application hosts the activity until it is.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WeekdayLabelFormatterTest {

    /**
     * Builds a new activity on each call, so the formatter reads the qualifiers set just before
     * it.
     */
    private fun formatter() =
        WeekdayLabelFormatter(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())

    @Test
    fun portraitUsesNarrowLabelsLandscapeShortOnesAndNoDayTheShortMonday() {
        RuntimeEnvironment.setQualifiers("port")
        val portrait = formatter()
        assertEquals("M", portrait.format(DayOfWeek.MONDAY).toString())
        assertEquals("S", portrait.format(DayOfWeek.SUNDAY).toString())
        // A null day falls back to Monday's short label, even in portrait.
        assertEquals("Mon", portrait.format(null).toString())

        RuntimeEnvironment.setQualifiers("land")
        val landscape = formatter()
        assertEquals("Sun", landscape.format(DayOfWeek.SUNDAY).toString())
    }
}
