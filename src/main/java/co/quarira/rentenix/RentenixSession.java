package co.quarira.rentenix;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.UUID;

/**
 * One web view shared by all web screens of a session. The first visit, and every visit after a
 * {@link #reset()}, loads the whole page; later visits run inside the loaded page through its
 * Rentenix script. Page events go to the adapter; the delegate is whoever currently shows the web
 * view in its {@link RentenixView}.
 */
public class RentenixSession {

    /**
     * This name is both the JavaScript global registered in setupWebView and the one the script in
     * pageFinished calls; they must match.
     */
    private static final String NATIVE_INTERFACE = "RentenixNative";
    private static final String BLANK_PAGE = "about:blank";

    private final Context applicationContext;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Activity activity;
    private RentenixAdapter adapter;
    private Object delegate;
    private boolean delegateSet;
    private RentenixView rentenixView;
    private TurbolinkWebView webView;
    private boolean coldBoot = true;
    private boolean pageLoaded;
    private boolean startupRequest;
    private String currentVisitIdentifier;

    /** A visit asked for before the web view existed; it runs on {@link #start()}. */
    public String pendingUrl;
    public String pendingAction;
    public Object pendingRoute;

    private RentenixSession(Context context) {
        // The application context keeps the session from holding an activity; context itself is
        // used when it has none.
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static RentenixSession getNew(Context context) {
        return new RentenixSession(context);
    }

    public RentenixSession adapter(RentenixAdapter adapter) {
        this.adapter = adapter;
        return this;
    }

    public TurbolinkWebView getWebView() {
        return webView;
    }

    public Object getDelegate() {
        return delegate;
    }

    /** A delegate that is also a {@link RentenixAdapter} becomes the session's adapter too. */
    public void setDelegate(Object delegate) {
        this.delegate = delegate;
        // Replaces an adapter given through adapter(); a delegate that is not one leaves the
        // adapter as it was.
        if (delegate instanceof RentenixAdapter) {
            adapter = (RentenixAdapter) delegate;
        }
        // Only a null delegate clears delegateSet here; otherwise callers set it through
        // setDelegateSet.
        if (delegate == null) {
            delegateSet = false;
        }
    }

    public boolean isDelegateSet() {
        return delegateSet;
    }

    public void setDelegateSet(boolean delegateSet) {
        this.delegateSet = delegateSet;
    }

    public RentenixView getRentenixView() {
        return rentenixView;
    }

    /** Sets the view the web view is shown in; the previous view keeps a screenshot. */
    public void setView(RentenixView view) {
        // The same view again takes no screenshot of a page it is still showing.
        if (rentenixView == view) {
            return;
        }
        if (rentenixView != null && webView != null) {
            // The web view moves into the new view on the next start or visit.
            rentenixView.detachWebView(webView);
        }
        rentenixView = view;
    }

    public String getCurrentVisitIdentifier() {
        return currentVisitIdentifier;
    }

    /** Creates the web view, once, with the session's clients. */
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public void setupWebView() {
        // One web view per session; later calls keep the existing one and its clients.
        if (webView != null) {
            return;
        }
        // The MutableContextWrapper lets attachActivity swap the activity later without building a
        // new web view.
        webView = new TurbolinkWebView(new MutableContextWrapper(activity != null ? activity : applicationContext));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new SessionWebViewClient());
        // With no host given, file choosers go to the activity only when it is a RentenixHost;
        // with no activity they are refused.
        webView.setWebChromeClient(new RentenixChromeClient(activity, null));
        webView.addJavascriptInterface(new NativeInterface(), NATIVE_INTERFACE);
    }

    public void mountWebClient() {
        setupWebView();
    }

    /** Stops the session hearing from the web view. */
    public void unmountWebClient() {
        if (webView != null) {
            // A plain client keeps pages loading in the web view while no events reach the
            // adapter.
            webView.setWebViewClient(new WebViewClient());
            webView.setWebChromeClient(null);
            webView.removeJavascriptInterface(NATIVE_INTERFACE);
        }
    }

    /** The web view's dialogs and file choosers now belong to activity. */
    public void attachActivity(Activity activity) {
        this.activity = activity;
        // The cast holds because setupWebView always builds the web view on a
        // MutableContextWrapper. A new chrome client is made since the old one holds the previous
        // activity.
        if (webView != null) {
            ((MutableContextWrapper) webView.getContext())
                    .setBaseContext(activity != null ? activity : applicationContext);
            webView.setWebChromeClient(new RentenixChromeClient(activity, null));
        }
    }

    public void detachWebView() {
        if (webView != null) {
            webView.stopLoading();
            if (rentenixView != null) {
                rentenixView.detachWebView(webView);
            }
        }
    }

    public void cleanReferences() {
        detachWebView();
        // Only references tied to a screen or activity are dropped; the web view, its page and the
        // visit state stay for the next screen.
        activity = null;
        adapter = null;
        delegate = null;
        delegateSet = false;
        rentenixView = null;
    }

    public void clearHistory() {
        if (webView != null) {
            webView.clearHistory();
        }
    }

    /** While the startup page loads, the web view follows its redirects by itself. */
    public void setIsStartupRequest() {
        // Stays set until clearIsStartupRequest; until then requestRedirect is never asked.
        startupRequest = true;
    }

    public void clearIsStartupRequest() {
        startupRequest = false;
    }

    /** The next visit loads the whole page again. */
    public void reset() {
        coldBoot = true;
    }

    /** Shows the web view in the current view and runs a visit that was waiting for it. */
    public void start() {
        if (webView == null) {
            return;
        }
        // Attaching even with no pending visit puts the web view into the newly set view.
        attachToView();
        if (pendingUrl != null) {
            String url = pendingUrl;
            pendingUrl = null;
            // The pending action and route are dropped; the visit always runs as a plain visit.
            pendingAction = null;
            pendingRoute = null;
            visit(url);
        }
    }

    public void visit(String location) {
        if (location == null) {
            return;
        }
        if (webView == null) {
            // Only the latest location is kept; an earlier pending one is replaced and
            // pendingRoute is left as it was.
            pendingUrl = location;
            pendingAction = "advance";
            return;
        }
        attachToView();
        if (rentenixView != null) {
            rentenixView.showProgress();
        }
        // A fresh id per visit; completions report whichever id is current when they arrive.
        currentVisitIdentifier = UUID.randomUUID().toString();
        // An in-page visit needs a finished page, so a cold boot or an unfinished load gets a full
        // load.
        if (coldBoot || !pageLoaded) {
            coldBoot = false;
            webView.loadUrl(location);
        } else {
            // JSONObject.quote turns the location into a quoted string literal, so quotes or
            // backslashes in it cannot break the script. The script returns true only when
            // Rentenix.visit ran.
            String script = "(function(){if (typeof Rentenix !== 'undefined' && Rentenix.visit) {"
                    + "Rentenix.visit(" + JSONObject.quote(location) + "); return true;} return false;})()";
            webView.evaluateJavascript(script, result -> {
                // The result arrives as JSON text, so success is the string true; anything else,
                // null included, falls back to a full load.
                if (!"true".equals(result)) {
                    webView.loadUrl(location);
                }
            });
        }
    }

    private void attachToView() {
        // webViewRendered is sent only when the web view actually moved into this view, not when
        // it was there already.
        if (rentenixView != null && rentenixView.attachWebView(webView) && adapter != null) {
            RentenixView view = rentenixView;
            // The view is held in a local so the screenshot hidden is that of this view, even if
            // the session's view changes first.
            adapter.webViewRendered(view::hideScreenshot);
        }
    }

    private void pageFinished() {
        // From here visits may run inside the page instead of loading it whole.
        pageLoaded = true;
        if (rentenixView != null) {
            rentenixView.hideProgress();
            rentenixView.hideRefresh();
        }
        // Visits made inside the page report their end through the page's load event.
        webView.evaluateJavascript("(function(){if (window.__rentenixNative) return;"
                + "window.__rentenixNative = true;"
                + "document.addEventListener('rentenix:load', function(){"
                + NATIVE_INTERFACE + ".visitCompleted(window.location.href);});})()", null);
        // This visitCompleted covers full loads; visits inside the page report through
        // NativeInterface.
        if (adapter != null) {
            adapter.onPageFinished();
            adapter.visitCompleted(currentVisitIdentifier);
        }
    }

    private class SessionWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Only main-frame links the page follows reach the adapter; startup loads, subframes
            // and server redirects always stay in the web view.
            if (startupRequest || !request.isForMainFrame() || request.isRedirect() || adapter == null) {
                return false;
            }
            // A null answer counts as false, so the web view loads the link.
            return Boolean.TRUE.equals(adapter.requestRedirect(request.getUrl().toString()));
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Any new load means the page script is not ready, so visits made meanwhile load the
            // whole page.
            pageLoaded = false;
            if (adapter != null && !BLANK_PAGE.equals(url)) {
                adapter.visitStarted(url);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The blank page only clears the web view before the startup page.
            if (!BLANK_PAGE.equals(url)) {
                pageFinished();
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Failures of subframes and subresources are ignored.
            if (request.isForMainFrame() && adapter != null) {
                adapter.onReceivedError(String.valueOf(error.getDescription()), error.getErrorCode());
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            if (request.isForMainFrame() && adapter != null) {
                adapter.onReceivedHttpError(errorResponse.getReasonPhrase(), errorResponse.getStatusCode());
            }
        }
    }

    /** Called by the page, off the main thread. */
    public class NativeInterface {

        @JavascriptInterface
        public void visitCompleted(String location) {
            // Work is posted to the main thread because views and the adapter are touched there.
            mainHandler.post(() -> {
                if (rentenixView != null) {
                    rentenixView.hideProgress();
                }
                if (adapter != null) {
                    adapter.visitCompleted(currentVisitIdentifier);
                }
            });
        }
    }
}
