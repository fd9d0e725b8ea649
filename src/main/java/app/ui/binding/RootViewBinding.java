/*
 * A minimal ViewBinding that stores a single view and returns it from getRoot.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class RootViewBinding implements ViewBinding {

    public final View rootView;

    public RootViewBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
