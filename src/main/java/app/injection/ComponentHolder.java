/*
 * Builder through which Hilt creates an activity component. activity() only checks that its
 * argument is non-null and then discards it, so build() also works without a prior activity()
 * call. build() returns a new ActivityComponentImpl tied to the held singleton and retained
 * components.
 */
package app.injection;

import android.app.Activity;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.internal.Preconditions;

public final class ComponentHolder implements ActivityComponentBuilder {
    public final AppComponent singletonComponent;
    public final ActivityRetainedComponentImpl retainedComponent;

    public ComponentHolder(AppComponent singletonComponent2, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
        singletonComponent = singletonComponent2;
        retainedComponent = activityRetainedComponentImpl;
    }

    @Override
    public ComponentHolder activity(Activity activity) {
        Preconditions.checkNotNull(activity);
        return this;
    }

    @Override
    public ActivityComponent build() {
        return new ActivityComponentImpl(singletonComponent, retainedComponent);
    }
}
