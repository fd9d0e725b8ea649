/*
 * Keeps one manager client record in a final field for later tasks.
 */
package app.api.client;

import app.api.client.ApiManager.ManagerClientRecord;

public final class ClientHolder {
	public final ManagerClientRecord client;
	
	public ClientHolder(ManagerClientRecord client) {
		this.client = client;
	}
}
