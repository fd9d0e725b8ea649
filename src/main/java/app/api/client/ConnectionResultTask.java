/*
 * Applies a connection result to the client record registered under the owner's API key. A zero in
 * the result's c field marks the service as bound and continues connecting. Any other value, or a
 * SecurityException while continuing, is passed to the record as a failure.
 */
package app.api.client;

import android.util.Log;

import api.Api;
import app.api.client.ApiManager.ApiKeyRecord;
import app.api.client.ApiManager.ManagerClientRecord;
import common.ConnectionResult;

public final class ConnectionResultTask implements Runnable {
	public final ApiKeyRecord owner;
	public final ConnectionResult result;
	
	public ConnectionResultTask(ApiKeyRecord owner, ConnectionResult result) {
		this.owner = owner;
		this.result = result;
	}
	
	@Override
	public final void run() {
		ManagerClientRecord record;
		// Does nothing if no record is registered for this key.
		if ((record = ((ManagerClientRecord) this.owner.manager.clients.get(this.owner.apiKey))) == null)
			return;
		if (this.result.c == 0) {
			this.owner.serviceBound = true;
			Api.Client client;
			if ((client = this.owner.client).i()) {
				this.owner.requestRemoteService();
				return;
			}
			try {
				client.h(null, client.k());
			} catch(SecurityException exc) {
				Log.e("GoogleApiManager", "Failed to get service from broker. ", exc);
				this.owner.client.a("Failed to get service from broker.");
				record.handleConnectionFailed(new ConnectionResult(10), null);
			}
			return;
		}
		// Connection failed:
		record.handleConnectionFailed(this.result, null);
		return;
	}
}
