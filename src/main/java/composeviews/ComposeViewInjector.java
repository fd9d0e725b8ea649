package composeviews;

import co.quarira.mobilemanagebac.calendar.calendarview.MaterialCalendarView;

/**
 * View-component entry point that fills the injected fields of a {@link MaterialCalendarView}.
 */
public interface ComposeViewInjector {
    /**
     * The view's injected fields stay unset until this is called for it.
     */
    void injectCalendarView(MaterialCalendarView materialCalendarView);
}
