// Stand-in for the Genius Scan SDK (com.thegrizzlylabs.geniusscan.sdk, a camera document scanner), which no registry serves.
package com.thegrizzlylabs.geniusscan.sdk.ui;

/** Shows the magnifier while a corner is dragged and follows the corner. */
public class MagnifierBorderDetectionListener implements BorderDetectionImageView.Listener {
    private final MagnifierView magnifierView;

    public MagnifierBorderDetectionListener(MagnifierView magnifierView) {
        this.magnifierView = magnifierView;
    }

    @Override
    public void onCornerTouchStart(float x, float y) {
        if (magnifierView != null) {
            magnifierView.setVisibility(MagnifierView.VISIBLE);
            magnifierView.setFocus(x, y);
        }
    }

    @Override
    public void onCornerMove(float x, float y) {
        if (magnifierView != null) {
            magnifierView.setFocus(x, y);
        }
    }

    @Override
    public void onCornerTouchEnd() {
        if (magnifierView != null) {
            magnifierView.setVisibility(MagnifierView.INVISIBLE);
        }
    }
}
