package app.todo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import co.quarira.mobilemanagebac.components.todo.ui.TodoView;
import customviews.CustomViewInjector;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Base of {@link TodoView}: a vertical LinearLayout that fills the view's injected fields from
 * the view component once, when it is constructed (not in the layout editor).
 */
public abstract class TodoBaseView extends LinearLayout implements GeneratedComponentManagerHolder {
    private ViewComponentManager componentManager;
    private boolean injected;

    public TodoBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Runs before any subclass constructor body, so injected fields are already set there.
        inject();
    }

    @Override
    public final ViewComponentManager componentManager() {
        // Created lazily on first use, because inject() reaches it during construction.
        if (componentManager == null) {
            componentManager = new ViewComponentManager(this, false);
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    protected void inject() {
        // The flag is set before injecting, so a repeated inject() call never injects twice. The
        // layout editor is skipped entirely.
        if (!injected && !isInEditMode()) {
            injected = true;
            ((CustomViewInjector) generatedComponent()).injectTodoView((TodoView) this);
        }
    }
}
