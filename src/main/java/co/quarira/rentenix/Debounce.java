/*
 * Delays a Runnable so that only the latest attempt within the interval runs, posting it through a
 * Handler tied to the Looper of the thread that created the Debounce.
 */
package co.quarira.rentenix;

import android.os.Handler;
import android.os.Message;

class Debounce {

    public static int MIN_DEBOUCE_DEFAULT = 250;
    public static int MIN_DEBOUCE_INTERVAL = 10;

    public static int TOKEN = 1;

    public long interval = MIN_DEBOUCE_DEFAULT;

    private Handler mHandler = new Handler();

    public Debounce() {}

    public void clearCallback() {
        if (mHandler.hasMessages(TOKEN)) {
            mHandler.removeMessages(TOKEN);
        }
    }

    public void attempt(Runnable runnable) {
        Message message = Message.obtain(mHandler, runnable);
        message.what = TOKEN;

        // Removing pending TOKEN messages before posting means a call inside the window cancels
        // the earlier runnable, so only the newest one runs.
        clearCallback();
        // The delay never drops below 10 ms: an interval of 0 gives a 10 ms wait, while the
        // default interval is 250 ms.
        mHandler.sendMessageDelayed(message,
                Math.max(interval, MIN_DEBOUCE_INTERVAL));
    }

}
