/*
 * A Runnable that, when run, passes the index it was built with to handleConnectionSuspended on
 * its client record.
 */
package app.api.client;

import app.api.client.ApiManager.ManagerClientRecord;

public final class IndexedCallbackTask implements Runnable {
	public final ManagerClientRecord target;
	public final int index;
	
	public IndexedCallbackTask(ManagerClientRecord target, int index) {
		this.target = target;
		this.index = index;
	}
	
	@Override
	public final void run() {
		this.target.handleConnectionSuspended(index);
	}
}
