/*
 * Base for calls run against a client record. Each call carries an integer type fixed at
 * construction: FeatureCall defaults to 0, ApiCallRunner uses 1 and TaskApiCall uses 2. Subclasses
 * execute, report failures as a Status or a RuntimeException, and register with a
 * PendingResultTracker.
 */
package app.api.client;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class ApiCall {
    public final int type;

    public abstract void doExecute(ApiManager.ClientRecord<?> clientRecord) throws DeadObjectException;

    public abstract void onException(RuntimeException runtimeException);

    public abstract void onFailure(Status status);

    public abstract void setTracked(PendingResultTracker pendingResultTracker, boolean z);

    public ApiCall(int i) {
        this.type = i;
    }

    public static Status fromRemoteException(RemoteException remoteException) {
        String simpleName = remoteException.getClass().getSimpleName();
        String localizedMessage = remoteException.getLocalizedMessage();
        // The text is "SimpleName: message"; a null localized message is written as "null", and
        // the result carries status code 19.
        StringBuilder stringBuilder = new StringBuilder((String.valueOf(simpleName).length() + 2) + String.valueOf(localizedMessage).length());
        stringBuilder.append(simpleName).append(": ").append(localizedMessage);
        return new Status(19, stringBuilder.toString());
    }
}
