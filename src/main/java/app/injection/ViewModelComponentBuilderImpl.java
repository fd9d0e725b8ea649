package app.injection;

import androidx.lifecycle.SavedStateHandle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.internal.Preconditions;

/**
 * ViewModel-component builder that collects a SavedStateHandle and builds a ViewModelFactory from
 * it and the app and retained components.
 */
public final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {

    public final AppComponent appComponent;
    public final ActivityRetainedComponentImpl retainedComponent;
    /**
     * Stays null until savedStateHandle is called; build depends on it.
     */
    public SavedStateHandle savedStateHandle;

    public ViewModelComponentBuilderImpl(AppComponent appComponent, ActivityRetainedComponentImpl retainedComponent) {
        this.appComponent = appComponent;
        this.retainedComponent = retainedComponent;
    }

    @Override
    public ViewModelComponentBuilderImpl savedStateHandle(SavedStateHandle handle) {
        // Throws NullPointerException on null, so a null handle is refused here rather than later
        // in build.
        savedStateHandle = Preconditions.checkNotNull(handle);
        return this;
    }

    @Override
    public ViewModelComponentBuilderImpl viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        // The lifecycle is checked for null and is not kept.
        Preconditions.checkNotNull(viewModelLifecycle);
        return this;
    }

    @Override
    public ViewModelComponent build() {
        // savedStateHandle must be called before build, or this throws NullPointerException.
        Preconditions.checkNotNull(savedStateHandle);
        return new ViewModelFactory(appComponent, retainedComponent, savedStateHandle);
    }
}
