package app.utils

import app.ui2.ResourceHelper
import co.quarira.mobilemanagebac.R
import zoom.ZoomOption

/**
 * Duration choices of the event editors. An option's code is the duration the server keeps for the
 * event: minutes for a timed event, days for an all-day one; its value is the label the duration
 * dialog shows.
 */
class ActionListUtils {

    /** The duration a new event starts with: one hour, or one day when it lasts all day. */
    fun getDefaultDuration(resourceManager: ResourceHelper, allDay: Boolean): ZoomOption =
        if (allDay) dayOption(1, resourceManager) else minuteOption(60, resourceManager)

    /** The option for a stored duration in minutes, also when it is none of the listed choices. */
    fun getDuration(minutes: Int, resourceManager: ResourceHelper): ZoomOption = minuteOption(minutes, resourceManager)

    /** The choices of the duration dialog. */
    fun getDurationList(resourceManager: ResourceHelper, allDay: Boolean): List<ZoomOption> =
        if (allDay) DAYS.map { dayOption(it, resourceManager) } else MINUTES.map { minuteOption(it, resourceManager) }

    /**
     * This and the next two methods only delegate, so each returns exactly what the method it
     * calls returns.
     */
    fun getZoomOption(resourceManager: ResourceHelper, allDay: Boolean): ZoomOption =
        getDefaultDuration(resourceManager, allDay)

    fun getZoomOptionByValue(minutes: Int, resourceManager: ResourceHelper): ZoomOption =
        getDuration(minutes, resourceManager)

    fun getCategories(resourceManager: ResourceHelper, allDay: Boolean): List<ZoomOption> =
        getDurationList(resourceManager, allDay)

    /**
     * The day count is both the stored code and the plural quantity of the label.
     */
    private fun dayOption(days: Int, resourceManager: ResourceHelper) =
        ZoomOption(days, resourceManager.getQuantityString(R.plurals.plurals_days, days))

    private fun minuteOption(minutes: Int, resourceManager: ResourceHelper): ZoomOption {
        // Whole hours of 60 minutes or more take the hours label: 120 reads as 2 hours, while 90
        // and 45 read as minutes.
        val label = if (minutes >= 60 && minutes % 60 == 0) {
            resourceManager.getQuantityString(R.plurals.plurals_hours, minutes / 60)
        } else {
            resourceManager.getQuantityString(R.plurals.plurals_minutes, minutes)
        }
        return ZoomOption(minutes, label)
    }

    private companion object {
        /**
         * Of these, 60, 120 and 180 show as hours and the rest as minutes.
         */
        val MINUTES = listOf(15, 30, 45, 60, 90, 120, 180)
        /**
         * Day choices for all-day events, from one to seven days.
         */
        val DAYS = listOf(1, 2, 3, 4, 5, 6, 7)
    }
}
