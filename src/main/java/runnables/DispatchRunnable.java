/*
 * Packs one of two deferred actions into a single Runnable; the constructor that is used sets
 * kind, and run picks the action by it. target and argument are stored as Object and cast back in
 * run. Kind 0 passes the surface and the delay to t on the dispatcher's b field. Kind 1 hands a
 * new RunAfterKeyboardHiddenCoroutine, built from the activity, the delay and the block, to
 * o30.g_2.d on the activity's compute-intensive dispatcher.
 */
package runnables;

import a30.Function0;
import android.view.Surface;
import app.baseactivity.BaseActivity;
import app.baseactivity.RunAfterKeyboardHiddenCoroutine;
import runnables.u_2;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final long delayMillis;
    public final Object target;
    public final Object argument;

    public DispatchRunnable(u_2.a_2 dispatcher, Surface surface, long delayMillis) {
        this.kind = 0;
        this.target = dispatcher;
        this.argument = surface;
        this.delayMillis = delayMillis;
    }

    public DispatchRunnable(BaseActivity baseActivity, Function0 executeBlock) {
        this.kind = 1;
        this.target = baseActivity;
        // The activity constructor always sets 100 ms, which is passed on as the coroutine's
        // delay.
        this.delayMillis = 100L;
        this.argument = executeBlock;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                u_2.a_2 dispatcher = (u_2.a_2) this.target;
                u_2 listener = dispatcher.b;
                listener.t(this.argument, this.delayMillis);
                return;
            // Only the two constructors set kind, so this branch is reached with kind 1.
            default:
                BaseActivity baseActivity = (BaseActivity) this.target;
                Function0 executeBlock = (Function0) this.argument;
                long delay = this.delayMillis;
                o30.g_2.d(a40.j0_2.n(baseActivity), baseActivity.getComputeIntensiveDispatcher(), 0,
                        new RunAfterKeyboardHiddenCoroutine(baseActivity, delay, executeBlock, null), 2);
                return;
        }
    }
}
