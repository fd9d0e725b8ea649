// Stand-in for PhotoView (com.github.chrisbanes.photoview, a zoomable ImageView), which Maven Central does not serve.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An image view; the app uses it only as a view type, so it shows its image without zooming. */
public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
