package co.quarira.mobilemanagebac.rentenix.data;

import a30.Function1;

import android.webkit.ValueCallback;

/**
 * Forwards the result of a WebView cookie removal, together with the captured flag and callback,
 * to RentenixManagerProvider.onCookieRemoved.
 */
public final class BooleanValueCallback implements ValueCallback {
    public final Function1 callback;
    public final boolean flag;

    public BooleanValueCallback(boolean flag, Function1 callback) {
        this.callback = callback;
        this.flag = flag;
    }

    @Override
    public final void onReceiveValue(Object o) {
        // The raw value is cast to Boolean, so a value of any other type throws
        // ClassCastException.
        RentenixManagerProvider.onCookieRemoved(this.callback, this.flag, (Boolean) o);
    }
}
