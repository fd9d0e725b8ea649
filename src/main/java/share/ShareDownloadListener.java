/*
 * Download callback that only prints the URL to standard output; the other arguments are ignored.
 */
package share;

import android.webkit.DownloadListener;

public final class ShareDownloadListener implements DownloadListener {

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        System.out.print(url);
    }
}
