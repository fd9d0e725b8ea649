package share;

import android.webkit.ValueCallback;

import logging.LoggerHolder;
import strings.Strings;

/**
 * Logs the value returned by the web view.
 */
public final class ShareResultCallback implements ValueCallback {

    /**
     * Expects the callback value to be a String; any other type throws ClassCastException.
     */
    @Override
    public final void onReceiveValue(Object value) {
        String param = (String) value;
        LoggerHolder.logger.log(Strings.concat("success, ", param));
    }
}
