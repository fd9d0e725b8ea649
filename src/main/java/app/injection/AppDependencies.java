/*
 * Fragment-component builder that passes the app, retained and activity components on to a new
 * FragmentInjectorImpl.
 */
package app.injection;

import androidx.fragment.app.Fragment;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.internal.Preconditions;

public final class AppDependencies implements FragmentComponentBuilder {

    /**
     * Holds the ActivityComponentImpl; despite its name, activityComponent below holds the
     * retained component.
     */
    public final ActivityComponentImpl extraComponent;
    public final ActivityRetainedComponentImpl activityComponent;
    public final AppComponent appComponent;

    public AppDependencies(
        AppComponent appComponent,
        ActivityRetainedComponentImpl activityComponent,
        ActivityComponentImpl extraComponent
    ) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        this.extraComponent = extraComponent;
    }

    @Override
    public AppDependencies fragment(Fragment fragment) {
        // Throws NullPointerException on a null fragment and returns this so calls can chain.
        Preconditions.checkNotNull(fragment);
        return this;
    }

    @Override
    public FragmentComponent build() {
        // Each call creates a new injector from the same three components.
        return new FragmentInjectorImpl(appComponent, activityComponent, extraComponent);
    }
}
