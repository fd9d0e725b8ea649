package co.quarira.rentenix;

import android.app.Activity;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Chrome client for the app's web views. A page's file input goes to the host (by default the
 * activity, when it is a {@link RentenixHost}); the chosen files come back through
 * {@link #deliverFiles} or {@link #cancel}.
 */
public class RentenixChromeClient extends WebChromeClient {

    private final Activity activity;
    private final RentenixHost host;
    private ValueCallback<Uri[]> filePathCallback;

    public RentenixChromeClient(Activity activity, RentenixHost host) {
        this.activity = activity;
        this.host = host;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        // An explicit host wins; otherwise the activity is used only when it implements
        // RentenixHost.
        RentenixHost target = host;
        if (target == null && activity instanceof RentenixHost) {
            target = (RentenixHost) activity;
        }
        if (target == null) {
            // False tells the web view no chooser is shown, so the callback is never answered.
            return false;
        }
        // A chooser still waiting is answered first, as the web view allows one at a time.
        cancel();
        this.filePathCallback = filePathCallback;
        String allowedTypes = null;
        String[] acceptTypes = fileChooserParams.getAcceptTypes();
        // Only the first accept type is passed on; an empty first entry counts as no type.
        if (acceptTypes != null && acceptTypes.length > 0 && !acceptTypes[0].isEmpty()) {
            allowedTypes = acceptTypes[0];
        }
        boolean shown = target.onShowFileChooser(this, allowedTypes, fileChooserParams.isCaptureEnabled());
        if (!shown) {
            // Nothing was shown, so the callback is dropped unanswered; the web view must not get
            // it after false.
            this.filePathCallback = null;
        }
        return shown;
    }

    /** Hands the chosen files to the page. */
    public void deliverFiles(Uri[] files) {
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(files);
            filePathCallback = null;
        }
    }

    /** Tells the page that no file was chosen. */
    public void cancel() {
        if (filePathCallback != null) {
            // Null is how the page learns nothing was chosen; each callback is answered once, so
            // it is dropped right after.
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
    }

    /**
     * Same as deliverFiles.
     */
    public void onFilesChosen(Uri[] files) {
        deliverFiles(files);
    }

    public void onCancelled() {
        cancel();
    }
}
