/*
 * Handles WebView download starts by printing the URL to standard output; the other arguments are
 * not used.
 */
package norvaren;

import android.webkit.DownloadListener;

public final class NorvaRenDownloadListener implements DownloadListener {
    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        System.out.print((Object) url);
    }
}
