package app.injection;

import co.quarira.mobilemanagebac.calendar.calendarview.MaterialCalendarView;
import co.quarira.mobilemanagebac.components.todo.ui.TodoView;

public final class TodoAndCalendarViewInjector extends ViewModelComponentBase {

    public final AppComponent appComponent;

    public TodoAndCalendarViewInjector(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final void injectTodoView(TodoView todoView) {
        // Each call reads fresh values from the providers, so calling inject twice sets the fields
        // again.
        todoView.localDateTimeParser = this.appComponent.repositoryProvider.get();
        todoView.analyticTrackingManager = this.appComponent.analyticsTrackerProvider.get();
    }

    @Override
    public final void injectCalendarView(MaterialCalendarView materialCalendarView) {
        materialCalendarView.calendarRepository = this.appComponent.calendarRepositoryProvider.get();
        // The calendar view gets the value from contextProvider, the same provider
        // FcmServiceInjector uses for its mbSharedPreferences field.
        materialCalendarView.mbSharedPreferences = this.appComponent.contextProvider.get();
    }
}
