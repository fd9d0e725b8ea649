/*
 * Wraps PhotoView references. rootView and primaryPhoto are separate constructor arguments, so
 * they may or may not refer to the same view.
 */
package app.ui.binding;

import com.github.chrisbanes.photoview.PhotoView;

import androidx.viewbinding.ViewBinding;

public final class PhotoPagerBinding implements ViewBinding {

    public final PhotoView rootView;

    public final PhotoView primaryPhoto;

    public PhotoPagerBinding(
        PhotoView rootView,
        PhotoView primaryPhoto) {
        this.rootView = rootView;
        this.primaryPhoto = primaryPhoto;
    }

    @Override
    public PhotoView getRoot() {
        return rootView;
    }
}
