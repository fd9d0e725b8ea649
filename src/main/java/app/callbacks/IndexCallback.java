/*
 * Carries a fixed index that invoke passes to each Player.Listener's onIndexChanged; an object of
 * any other type fails with ClassCastException.
 */
package app.callbacks;

import app.media.Player;
import app.util.ListenerRegistry;

public final class IndexCallback implements ListenerRegistry.Callback {

    public final int index;

    public IndexCallback(int index) {
        this.index = index;
    }

    @Override
    public void invoke(Object o) {
        ((Player.Listener) o).onIndexChanged(index);
    }

}
