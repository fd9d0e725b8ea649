/*
 * Listener that forwards each state change to the ApiManager's handler as message what=1 carrying
 * the boolean, so the change is handled on that handler's thread.
 */
package app.api.client;

import android.os.Handler;

public final class ServiceStateNotifier implements StateMonitor.Listener {
    public final ApiManager apiManager;

    public ServiceStateNotifier(ApiManager apiManager) {
        this.apiManager = apiManager;
    }

    @Override
    public final void onStateChanged(boolean z) {
        Handler handler = this.apiManager.handler;
        handler.sendMessage(handler.obtainMessage(1, Boolean.valueOf(z)));
    }
}
