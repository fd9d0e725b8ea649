package app.api.client;

import com.google.android.gms.common.api.internal.BasePendingResult;

import api.Api;
import api.ApiHandle;
import calls.PendingApiCall;

/**
 * Adapter that sends API calls to the manager's handler thread instead of running them inline.
 */
public final class ApiClientAdapter<O extends Api.ApiOptions> extends ApiWrapper
{
    public final ApiHandle<O> api;
    /**
     * Creates an adapter that enqueues calls on the given API handle.
     *
     * @param api The API handle to enqueue calls on.
     */
    public ApiClientAdapter(ApiHandle<O> api)
    {
        this.api = api;
    }

    public com.google.android.gms.common.api.internal.a_2 enqueue(PendingApiCall call)
    {
        var api = this.api;
        // Once set, transformRunning stays true; otherwise it takes the shared BasePendingResult
        // flag.
        call.transformRunning = call.transformRunning || (Boolean) BasePendingResult.j.get();
        ApiManager manager = api.manager;
        ApiCallRunner runner = new ApiCallRunner<>(call);
        // Message 4 carries the call, the current client id and the API handle to the manager's
        // handler.
        manager.handler.sendMessage(manager.handler.obtainMessage(4, new ApiRequest(runner, manager.clientIdCounter.get(), api)));
        return call;
    }
}
