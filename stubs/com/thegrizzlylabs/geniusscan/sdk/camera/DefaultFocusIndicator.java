// Stand-in for the Genius Scan SDK (com.thegrizzlylabs.geniusscan.sdk, a camera document scanner), which no registry serves.
package com.thegrizzlylabs.geniusscan.sdk.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A focus indicator view that stays hidden: the stand-in camera never focuses. */
public class DefaultFocusIndicator extends View implements FocusIndicator {
    public DefaultFocusIndicator(Context context) {
        super(context);
    }

    public DefaultFocusIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFocusStart(float x, float y) {
        setVisibility(VISIBLE);
    }

    @Override
    public void onFocusEnd(boolean success) {
        setVisibility(INVISIBLE);
    }
}
