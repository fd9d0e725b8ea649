/*
 * Runs a queued API method against the record's client and routes every failure into that method's
 * j. A DeadObjectException passes a Status with code 8 to j and is then rethrown to the caller.
 * Any other RemoteException only passes that status. A RuntimeException becomes a code-10 status
 * through onException.
 */
package app.api.client;

import android.os.DeadObjectException;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.common.api.Status;

import api.Api;
import api.Result;
import requests.ApiRequest;

public final class ApiCallRunner<A extends com.google.android.gms.common.api.internal.a_2<? extends Result, Object>> extends ApiCall {
    public final A apiMethod;

    public ApiCallRunner(ApiRequest apiRequest) {
        super(1);
        this.apiMethod = (A) apiRequest;
    }

    @Override
    public final void doExecute(ApiManager.ClientRecord<?> clientRecord) throws DeadObjectException {
        try {
            A a = this.apiMethod;
            Api.Client client = clientRecord.client;
            // getClass on a null apiMethod throws NullPointerException, which the outer catch
            // sends to onException.
            a.getClass();
            try {
                a.i(client);
            } catch (DeadObjectException e) {
                a.j(new Status(1, 8, e.getLocalizedMessage(), null, null));
                throw e;
            } catch (RemoteException e2) {
                a.j(new Status(1, 8, e2.getLocalizedMessage(), null, null));
            }
        } catch (RuntimeException e3) {
            onException(e3);
        }
    }

    @Override
    public final void onFailure(Status status) {
        try {
            // An IllegalStateException from j is logged and swallowed, so reporting a failure
            // never throws it onward.
            this.apiMethod.j(status);
        } catch (IllegalStateException e) {
            Log.w("ApiCallRunner", "Exception reporting failure", e);
        }
    }

    @Override
    public final void onException(RuntimeException runtimeException) {
        String simpleName = runtimeException.getClass().getSimpleName();
        String localizedMessage = runtimeException.getLocalizedMessage();
        Status errorStatus = Status.i;
        StringBuilder stringBuilder = new StringBuilder((simpleName.length() + 2) + String.valueOf(localizedMessage).length());
        stringBuilder.append(simpleName).append(": ").append(localizedMessage);
        Status status = new Status(10, stringBuilder.toString());
        try {
            this.apiMethod.j(status);
        } catch (IllegalStateException e) {
            Log.w("ApiCallRunner", "Exception reporting failure", e);
        }
    }

    @Override
    public final void setTracked(PendingResultTracker pendingResultTracker, boolean z) {
        // The method is flagged in pendingResults first; the PendingResultRemover handed to a
        // deletes that entry when its onResult fires.
        pendingResultTracker.pendingResults.put(this.apiMethod, Boolean.valueOf(z));
        A a = this.apiMethod;
        a.a(new PendingResultRemover(pendingResultTracker, a));
    }
}
