/*
 * A Runnable that calls handleConnected on the client record it was built with.
 */
package app.api.client;

import app.api.client.ApiManager.ManagerClientRecord;

public final class CompletionTask implements Runnable {
	public final ManagerClientRecord target;
	
	public CompletionTask(ManagerClientRecord target) {
		this.target = target;
	}
	
	@Override
	public final void run() {
		this.target.handleConnected();
	}
}
