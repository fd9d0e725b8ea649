/*
 * Remote call that casts the builder's lifecycle field b to ClientSettings, passes those settings
 * to the sign-in service behind the client, and then completes the task with null. Its feature
 * array and auto-resolve flag go unchanged to RemoteCall.
 */
package app.api.client;

import android.os.RemoteException;

import api.Api;
import auth.ApiClientImpl;
import auth.SignInConstants;
import auth.SignInService;
import common.ClientSettings;
import connection.Feature;
import tasks.TaskCompletionSource;

public final class AccountAccessCall extends RemoteCall {
    public final RemoteCallBuilder builder;

    public AccountAccessCall(RemoteCallBuilder remoteCallBuilder, Feature[] featureArr, boolean z) {
        super(featureArr, z);
        this.builder = remoteCallBuilder;
    }

    @Override
    public final void execute(Api.Client client, TaskCompletionSource taskCompletionSource) throws RemoteException {
        ClientSettings clientSettings = (ClientSettings) this.builder.lifecycle.b;
        Api<Api.ApiOptions.NoOptions> api = SignInConstants.API;
        ((SignInService) ((ApiClientImpl) client).getService()).applySettings(clientSettings);
        // The task gets its result only after applySettings returns; a RemoteException from it
        // propagates and leaves the task unset here.
        taskCompletionSource.setResult(null);
    }
}
