package app.ui.binding;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import r8.a_2;

/**
 * Only the toolbar is kept, so callers cannot reach the root through this binding.
 */
public final class AppBarBinding implements a_2 {
    public final Toolbar toolbar;

    // The root layout is accepted but not kept.
    public AppBarBinding(ConstraintLayout constraintLayout, Toolbar toolbar) {
        this.toolbar = toolbar;
    }
}
