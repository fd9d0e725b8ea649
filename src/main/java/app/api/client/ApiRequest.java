/*
 * Holds a call, the client id read when it was enqueued, and its API handle as one immutable
 * payload.
 */
package app.api.client;

import api.ApiHandle;

public final class ApiRequest {
	public final ApiCall
		request;
	public final int
		clientId;
	public final ApiHandle<?>
		api;
	
	public ApiRequest(ApiCall request, int clientId, ApiHandle<?> api) {
		this.request = request;
		this.clientId = clientId;
		this.api = api;
	}
}
