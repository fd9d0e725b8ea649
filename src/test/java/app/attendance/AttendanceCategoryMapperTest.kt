/*
 * Checks how AttendanceCategoryMapper turns an attendance response into a chart: the ring order
 * and running shares, the headline when no status is selected, the empty case, and the Chinese
 * order of counts. The mapper comes from the test app's component, so its strings follow the app's
 * resources and shared locale.
 */
package app.attendance

import android.graphics.Color
import app.config.LocaleHelper
import app.injection.AppComponent
import co.quarira.mobilemanagebac.App
import co.quarira.mobilemanagebac.AppTestRunner
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.attendance.data.AttendanceResponse
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.attendance.data.ChartDataItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
class AttendanceCategoryMapperTest {

    private val component = (RuntimeEnvironment.getApplication() as App).generatedComponent() as AppComponent
    private val mapper = AttendanceCategoryMapper(component.resourceStringsProvider.get())

    /**
     * With total 20 these give shares of 2/20 = 0.1, 3/20 = 0.15 and 15/20 = 0.75; only present is
     * selected.
     */
    private val absent = ChartDataItem(color = "#ff0000", name = "Absent", y = 2)
    private val late = ChartDataItem(color = "#0000ff", name = "Late", y = 3)
    private val present = ChartDataItem(color = "#00ff00", name = "Present", y = 15, selected = true)

    @Test
    fun theRingStartsWithTheSelectedStatusAndEachSegmentEndsAtItsRunningShare() {
        val category = mapper.toAttendanceCategory(AttendanceResponse(total = 20, chartData = listOf(absent, present, late)))!!

        val ring = category.selected.otherSectionsValues
        // The selected 0.75 comes first, then each other item in response order adds its share:
        // 0.75 + 0.1 = 0.85, then 0.85 + 0.15 = 1.
        assertEquals(listOf(0.75f, 0.85f, 1f), ring.map { it.value })
        // Only the low 24 bits are compared, since the parsed colour carries an alpha byte.
        assertEquals(listOf(0x00ff00, 0xff0000, 0x0000ff), ring.map { it.color and 0xffffff })
        assertEquals(listOf("Absent", "Present", "Late"), category.sections.map { it.title })
        assertEquals(listOf(0.1f, 0.75f, 0.15f), category.sections.map { it.value })
    }

    @Test
    fun withNoSelectedStatusTheHeadlineIsPresentWithNothingCounted() {
        val selected = mapper.toAttendanceCategory(AttendanceResponse(total = 5, chartData = listOf(absent, late)))!!.selected

        assertEquals("Present", selected.title)
        assertEquals("0/5", selected.valueText)
        assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.green_600), selected.color)
    }

    @Test
    fun aDayWithNothingRecordedShowsNoChart() {
        // A zero or missing total yields no category, even when chart data is present.
        assertNull(mapper.toAttendanceCategory(AttendanceResponse(total = 0, chartData = listOf(absent))))
        assertNull(mapper.toAttendanceCategory(AttendanceResponse(total = null)))
    }

    @Test
    fun chineseReadsTheTotalFirst() {
        LocaleHelper.setShareLocale("zh")
        try {
            val category = mapper.toAttendanceCategory(AttendanceResponse(total = 20, chartData = listOf(absent, present)))!!
            assertEquals("20/15", category.selected.valueText)
            assertEquals("20 of 2", category.sections[0].valueText)
        } finally {
            // Restored in finally so a failing assertion does not leave later tests in Chinese.
            LocaleHelper.setShareLocale("en")
        }
    }
}
