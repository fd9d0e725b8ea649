/*
 * Result callback that ignores the request key. Only when the bundle's KEY_NEWLY_CREATED flag is
 * true does it navigate to the timetables tab of the calendar screen, using the bundle's KEY_DATE
 * string.
 */
package app.home.child

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import app.tabs.TabType
import co.quarira.mobilemanagebac.calendarAndTimetables.ui.CalendarAndTimetablesFragment
import co.quarira.mobilemanagebac.home.ui.HomeFragment
import kotlin.jvm.internal.Lambda

class TimetableResultCallback(private val fragment: HomeFragment) : Lambda<Unit>(2), (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        if (bundle.getBoolean("KEY_NEWLY_CREATED", false))
            fragment.findNavController().navigate(CalendarAndTimetablesFragment.navigationTo(TabType.TIMETABLES, bundle.getString("KEY_DATE")))
    }
}
