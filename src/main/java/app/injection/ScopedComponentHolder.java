package app.injection;

import android.view.View;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.internal.Preconditions;

public final class ScopedComponentHolder implements ViewComponentBuilder {

    public final AppComponent appComponent;

    public ScopedComponentHolder(
        AppComponent appComponent,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl
    ) {
        this.appComponent = appComponent;
    }

    @Override
    public ScopedComponentHolder view(View view) {
        // Throws NullPointerException on a null view and returns this for chaining.
        Preconditions.checkNotNull(view);
        return this;
    }

    @Override
    public ViewComponent build() {
        // Each build returns a new injector.
        return new TodoAndCalendarViewInjector(appComponent);
    }
}
