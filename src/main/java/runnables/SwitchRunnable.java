/*
 * Runs one of three deferred actions chosen by the kind given to the constructor, casting target
 * and argument to that kind's types. Kind 0 passes the exception to k on the dispatcher's b field.
 * Kind 1 guards a block on session readiness. Any other kind asks the collector for an entry built
 * from the request.
 */
package runnables;

import a30.Function0;
import app.baseactivity.BaseActivity;
import runnables.u_2;

public final class SwitchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public SwitchRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                u_2.a_2 dispatcher = (u_2.a_2) this.target;
                Exception error = (Exception) this.argument;
                u_2 listener = dispatcher.b;
                listener.k(error);
                return;
            case 1:
                BaseActivity baseActivity = (BaseActivity) this.target;
                Function0 executeBlock = (Function0) this.argument;
                // If the session is not ready, the block is skipped, not queued or retried.
                if (baseActivity.getSessionState().getSessionReady()) {
                    executeBlock.invoke();
                    return;
                }
                return;
            default:
                py.e_2 collector = (py.e_2) this.target;
                ry.d_2 request = (ry.d_2) this.argument;
                sy.b_2 entry = collector.b(request);
                // A null result adds nothing; any other entry is added to the collector's b field.
                if (entry != null) {
                    collector.b.add(entry);
                    return;
                }
                return;
        }
    }
}
