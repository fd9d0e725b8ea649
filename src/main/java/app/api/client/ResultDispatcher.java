/*
 * Runnable that performs one of two deferred jobs, chosen by kind. Kind 0 processes a sign-in
 * response for a ResourceManager; any other value builds and starts the components of a
 * MeasurementManager. target and argument are cast to the types each branch needs, so the caller
 * must pair kind with matching objects. In the sign-in branch, every path ends by disconnecting
 * the sign-in client, after either handing an account accessor and scopes to the ApiKeyRecord or
 * reporting a failure.
 */
package app.api.client;

import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

import common.AccountAccessor;
import common.AccountAccessorProxy;
import common.Preconditions;
import common.ResolveAccountResponse;
import connection.ConnectionResult;
import measurement.ComponentFactory;
import measurement.ComponentInitializer;
import measurement.DataStore;
import measurement.EventTracker;
import measurement.MeasurementConfig;
import measurement.MeasurementEventSink;
import measurement.MeasurementHelper;
import measurement.MeasurementManager;
import measurement.ServiceHandler;
import measurement.UploadScheduler;
import signin.SignInResponse;

public final class ResultDispatcher implements Runnable {
    /**
     * 0 selects sign-in handling; every other value selects measurement startup.
     */
    public final int kind;
    public final Object target;
    /**
     * Holds the SignInResponse for kind 0; the measurement branch never reads it.
     */
    public final Object argument;

    public ResultDispatcher(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ResourceManager resourceManager = (ResourceManager) this.target;
                SignInResponse signInResponse = (SignInResponse) this.argument;
                resourceManager.getClass();
                ConnectionResult connectionResult = signInResponse.connectionResult;
                // A zero outer status goes on to check the resolve-account response; any nonzero
                // status is passed straight to reportFailure at the end of this branch.
                if (connectionResult.statusCode == 0) {
                    ResolveAccountResponse resolveAccountResponse = signInResponse.resolveAccountResponse;
                    Preconditions.checkNotNull(resolveAccountResponse);
                    ConnectionResult connectionResult2 = resolveAccountResponse.connectionResult;
                    // An outer zero with a nonzero inner status is logged through Log.wtf and
                    // reported with the inner result, and the attempt ends there.
                    if (connectionResult2.statusCode != 0) {
                        String valueOf = String.valueOf(connectionResult2);
                        Log.wtf("SignInCoordinator", new StringBuilder(valueOf.length() + 48).append("Sign-in succeeded with resolve account failure: ").append(valueOf).toString(), new Exception());
                        ((ApiManager.ApiKeyRecord) resourceManager.callbacks).reportFailure(connectionResult2);
                        resourceManager.signInClient.disconnect();
                        return;
                    }
                    ConnectionCallbacks connectionCallbacks = resourceManager.callbacks;
                    IBinder iBinder = resolveAccountResponse.accountAccessorBinder;
                    AccountAccessor accountAccessor = null;
                    if (iBinder != null) {
                        // a local implementation is used directly, a remote binder gets a proxy
                        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                        accountAccessor = localInterface instanceof AccountAccessor ? (AccountAccessor) localInterface : new AccountAccessorProxy(iBinder);
                    }
                    ApiManager.ApiKeyRecord apiKeyRecord = (ApiManager.ApiKeyRecord) connectionCallbacks;
                    apiKeyRecord.getClass();
                    // Connecting needs both an accessor and non-null scopes; if either is missing,
                    // control falls through to the logged failure with ConnectionResult(4).
                    if (accountAccessor != null) {
                        Set<Scope> scopes = resourceManager.scopes;
                        if (scopes != null) {
                            apiKeyRecord.accountAccessor = accountAccessor;
                            apiKeyRecord.scopes = scopes;
                            apiKeyRecord.connectService();
                            // The sign-in client is disconnected after the hand-off, just as on
                            // each failure path.
                            resourceManager.signInClient.disconnect();
                            return;
                        }
                    }
                    Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                    apiKeyRecord.reportFailure(new ConnectionResult(4));
                    resourceManager.signInClient.disconnect();
                    return;
                }
                ((ApiManager.ApiKeyRecord) resourceManager.callbacks).reportFailure(connectionResult);
                resourceManager.signInClient.disconnect();
                return;
            default:
                MeasurementManager measurementManager = (MeasurementManager) this.target;
                // Components are created in a fixed order: factory, event sink, helper config,
                // event tracker, service handler, upload scheduler, data store and initializer.
                // Each one with an initialize step runs it before being stored on the manager.
                measurementManager.getScheduler().checkOnThread();
                measurementManager.componentFactory = new ComponentFactory(measurementManager);
                MeasurementEventSink measurementEventSink = new MeasurementEventSink(measurementManager);
                measurementEventSink.initialize();
                measurementManager.eventSink = measurementEventSink;
                MeasurementHelper measurementHelper = measurementManager.getHelper();
                MeasurementConfig measurementConfig = measurementManager.config;
                // The helper takes the manager's config only after checkNotNull has been applied
                // to it.
                Preconditions.checkNotNull(measurementConfig);
                measurementHelper.config = measurementConfig;
                EventTracker eventTracker = new EventTracker(measurementManager);
                eventTracker.initialize();
                measurementManager.eventTracker = eventTracker;
                ServiceHandler serviceHandler = new ServiceHandler(measurementManager);
                serviceHandler.initialize();
                measurementManager.serviceHandler = serviceHandler;
                UploadScheduler uploadScheduler = new UploadScheduler(measurementManager);
                uploadScheduler.initialize();
                measurementManager.uploadScheduler = uploadScheduler;
                DataStore dataStore = new DataStore(measurementManager);
                dataStore.initialize();
                measurementManager.dataStore = dataStore;
                measurementManager.componentInitializer = new ComponentInitializer(measurementManager);
                // A mismatch between started and expected component counts is only logged as an
                // error; startup continues and initialized is still set.
                if (measurementManager.startedComponents != measurementManager.expectedComponents) {
                    measurementManager.getLogger().error.log(measurementManager.startedComponents, "Not all upload components initialized", measurementManager.expectedComponents);
                }
                measurementManager.initialized = true;
                measurementManager.getScheduler().checkOnThread();
                MeasurementEventSink measurementEventSink2 = measurementManager.eventSink;
                // checkInitialized is applied to the stored event sink before prepare is called on
                // it.
                MeasurementManager.checkInitialized(measurementEventSink2);
                measurementEventSink2.prepare();
                // An upload state of 0 is replaced with the clock's current milliseconds; a
                // nonzero value is kept as it is.
                if (measurementManager.eventTracker.uploadState.get() == 0) {
                    measurementManager.eventTracker.uploadState.set(measurementManager.getClock().currentTimeMillis());
                }
                // Uploads are scheduled last, after the event sink is prepared and the upload
                // state is set.
                measurementManager.scheduleUploads();
                return;
        }
    }
}
