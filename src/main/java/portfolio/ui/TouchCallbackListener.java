/*
 * Reports a view's pressed state to a callback from raw touch events. Action 0 (ACTION_DOWN)
 * reports true; action 1 (ACTION_UP) reports false, then performs a click and always returns
 * false. Action 3 (ACTION_CANCEL) reports false. Every action other than up returns consumeEvent.
 */
package portfolio.ui;

import kotlin.jvm.functions.Function1;

import android.view.MotionEvent;
import android.view.View;

public final class TouchCallbackListener implements View.OnTouchListener {

    /**
     * May be null; every call site checks it, and touch handling still runs without it.
     */
    public final Function1 callback;
    public final boolean consumeEvent;

    public TouchCallbackListener(boolean consumeEvent, Function1 callback) {
        this.callback = callback;
        this.consumeEvent = consumeEvent;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        Function1 callback = this.callback;
        if (action != 0) {
            if (action != 1) {
                if (action == 3 && callback != null) {
                    callback.invoke(false);
                }
            } else {
                if (callback != null) {
                    callback.invoke(false);
                }
                // Calling performClick on release keeps click listeners and accessibility click
                // events working while this listener handles touch.
                view.performClick();
                return false;
            }
        } else if (callback != null) {
            callback.invoke(true);
        }
        // The result follows consumeEvent, so consumeEvent false lets the event pass on.
        return consumeEvent;
    }
}
