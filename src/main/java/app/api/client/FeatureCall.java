/*
 * Base for calls that declare required features and whether missing ones may be auto-resolved;
 * without an argument the type is 0.
 */
package app.api.client;

import connection.Feature;

public abstract class FeatureCall extends ApiCall {
    public abstract boolean allowsAutoResolve(ApiManager.ClientRecord<?> clientRecord);

    public abstract Feature[] getFeatures(ApiManager.ClientRecord<?> clientRecord);

    protected FeatureCall() {
        super(0);
    }

    protected FeatureCall(int type) {
        super(type);
    }
}
