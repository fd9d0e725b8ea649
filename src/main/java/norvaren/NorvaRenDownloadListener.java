package norvaren;

import android.webkit.DownloadListener;

import co.quarira.mobilemanagebac.external.activities.accountsportalview.NorvaRenViewFragment;

import reflect.KProperty;

/**
 * Download listener that only prints the URL; the download itself is not started here.
 */
public final class NorvaRenDownloadListener implements DownloadListener {
    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // Reads the delegate array, but the value is never used.
        KProperty<Object>[] delegatedProperties = NorvaRenViewFragment.bindingDelegates;
        System.out.print((Object) url);
    }
}
