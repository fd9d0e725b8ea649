/*
 * A Runnable that passes the held client's class name, plus a signed-out disconnect message, to
 * that client's a method.
 */
package app.api.client;

public final class DisconnectLogTask implements Runnable {
	public final ClientHolder holder;
	
	public DisconnectLogTask(ClientHolder holder) {
		this.holder = holder;
	}
	
	@Override
	public final void run() {
		this.holder.client.apiClient.a(this.holder.client.apiClient.getClass().getName().concat(" disconnecting because it was signed out."));
	}
}
