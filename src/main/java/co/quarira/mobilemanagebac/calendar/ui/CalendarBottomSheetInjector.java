package co.quarira.mobilemanagebac.calendar.ui;

/**
 * Contract the fragment component implements to inject the calendar bottom sheet.
 */
public interface CalendarBottomSheetInjector {
    void injectCalendarBottomSheet();
}
