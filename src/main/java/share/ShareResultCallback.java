package share;

import android.webkit.ValueCallback;

import logging.Logger;

/**
 * Logs the value returned by the web view.
 */
public final class ShareResultCallback implements ValueCallback<String> {

    /**
     * Expects the callback value to be a String; any other type throws ClassCastException.
     */
    @Override
    public final void onReceiveValue(String value) {
        String param = (String) value;
        Logger.INSTANCE.log("success, " + param);
    }
}
