package co.quarira.rentenix;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Shows the session's shared web view inside pull-to-refresh, with a progress indicator while a
 * page loads. When the web view moves to another screen, a screenshot of the page stays behind.
 */
public class RentenixView extends FrameLayout {

    private final SwipeRefreshLayout swipeRefresh;
    private final ImageView screenshotView;
    private final ProgressBar progressView;

    public RentenixView(Context context) {
        this(context, null);
    }

    public RentenixView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RentenixView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Added in this order so the screenshot covers the web view and the progress indicator
        // sits on top of both.
        swipeRefresh = new SwipeRefreshLayout(context);
        addView(swipeRefresh, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        screenshotView = new ImageView(context);
        // MATRIX draws the screenshot unscaled from the top-left, lining it up with the page it
        // stands in for.
        screenshotView.setScaleType(ImageView.ScaleType.MATRIX);
        screenshotView.setVisibility(View.GONE);
        addView(screenshotView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressView = new ProgressBar(context);
        progressView.setVisibility(View.GONE);
        addView(progressView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public SwipeRefreshLayout getSwipeRefresh() {
        return swipeRefresh;
    }

    /**
     * Moves the web view into this view, out of any other parent. Pulling to refresh reloads it.
     * Returns false when it is here already.
     */
    boolean attachWebView(WebView webView) {
        // The false result keeps attachToView from sending a second webViewRendered.
        if (webView.getParent() == swipeRefresh) {
            return false;
        }
        // A view may have only one parent, so the web view is taken from whichever screen showed
        // it last.
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        swipeRefresh.addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Each attach points pull-to-refresh at the web view now held here.
        swipeRefresh.setOnRefreshListener(webView::reload);
        return true;
    }

    /** Takes the web view out, leaving a screenshot of its page in its place. */
    void detachWebView(WebView webView) {
        // Ignored unless the web view is held here, so a web view shown by another view is left
        // alone.
        if (webView.getParent() != swipeRefresh) {
            return;
        }
        // createBitmap rejects a zero width or height, so a web view not yet laid out leaves no
        // screenshot.
        if (webView.getWidth() > 0 && webView.getHeight() > 0) {
            // e.g. 1080 by 1920 pixels at 4 bytes each is about 8.3 MB, held until hideScreenshot.
            Bitmap bitmap = Bitmap.createBitmap(webView.getWidth(), webView.getHeight(), Bitmap.Config.ARGB_8888);
            webView.draw(new Canvas(bitmap));
            screenshotView.setImageBitmap(bitmap);
            screenshotView.setVisibility(View.VISIBLE);
        }
        swipeRefresh.removeView(webView);
        // Cleared so a pull here no longer reloads a web view shown elsewhere.
        swipeRefresh.setOnRefreshListener(null);
    }

    public void hideScreenshot() {
        screenshotView.setVisibility(View.GONE);
        // Dropping the bitmap lets its memory go.
        screenshotView.setImageBitmap(null);
    }

    public void showProgress() {
        progressView.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        progressView.setVisibility(View.GONE);
    }

    /** Stops the pull-to-refresh indicator. */
    public void hideRefresh() {
        swipeRefresh.setRefreshing(false);
    }

    public void clearRefreshingAnimation() {
        swipeRefresh.setRefreshing(false);
        swipeRefresh.clearAnimation();
    }

    public void disablePullToRefresh(boolean disable) {
        swipeRefresh.setEnabled(!disable);
    }
}
