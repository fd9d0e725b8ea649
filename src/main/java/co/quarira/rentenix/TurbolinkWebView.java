package co.quarira.rentenix;

import android.content.Context;
import android.webkit.WebView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The session's web view. It reports how far its page scrolls past its height and calls
 * onScrollViewIdleListener once scrolling has settled.
 */
public class TurbolinkWebView extends WebView {

    private final Debounce scrollIdle = new Debounce();
    private Function0<Unit> onScrollViewIdleListener;

    public TurbolinkWebView(Context context) {
        super(context);
    }

    /** Height of the page beyond what the view shows. */
    public int getScrollRangeY() {
        // The result is zero or negative when the page fits the view. For example, a scroll range
        // of 1200 and a height of 800 gives 400.
        return computeVerticalScrollRange() - getHeight();
    }

    public Function0<Unit> getOnScrollViewIdleListener() {
        return onScrollViewIdleListener;
    }

    public void setOnScrollViewIdleListener(Function0<Unit> listener) {
        onScrollViewIdleListener = listener;
        if (listener == null) {
            // Removing the listener also drops any idle callback still pending from earlier
            // scrolling.
            scrollIdle.clearCallback();
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollViewIdleListener != null) {
            scrollIdle.attempt(() -> {
                // The listener is read again when the callback runs, so a listener cleared or
                // replaced in the meantime is respected.
                Function0<Unit> listener = onScrollViewIdleListener;
                if (listener != null) {
                    listener.invoke();
                }
            });
        }
    }
}
