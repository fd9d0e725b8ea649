/*
 * Holds stateless helpers for the share web view: a string join, a lookup from name to number, a
 * lookup from number to name, and a view inflation call. None of them share state. The class also
 * works as a listener event: its constructor stores nothing and invoke ignores its argument.
 */
package share;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import events.EventListener;
import listeners.Listeners;

import java.util.List;

/**
 * Static helpers for the share web view bridge, and a listener event that does nothing.
 */
public final class BridgeMessageHelper implements Listeners.Event {

    public BridgeMessageHelper(EventListener.EventData eventData, boolean flag) {}

    /**
     * Appends the three parts in order and renders the list with its toString; for an ArrayList
     * holding "x", joinMessage("a", list, "b") returns "a[x]b".
     */
    public static String joinMessage(String notSaved, List messageList, String hasMessage) {
        return new StringBuilder(notSaved).append(messageList).append(hasMessage).toString();
    }

    /**
     * Maps a bridge message name to its 1-based constant number.
     */
    public static int parseBridgeMessageName(String name) {
        // Matching uses exact, case-sensitive equals, so "PageLoaded" returns 2 while "pageloaded"
        // reaches the IllegalArgumentException at the end.
        if (name == null) {
            throw new NullPointerException("Name is null");
        }
        if (name.equals("ClientInitialized")) {
            return 1;
        }
        if (name.equals("PageLoaded")) {
            return 2;
        }
        if (name.equals("Notification")) {
            return 3;
        }
        if (name.equals("ErrorRaised")) {
            return 4;
        }
        if (name.equals("NotHandled")) {
            return 5;
        }
        throw new IllegalArgumentException("No enum constant co.quarira.mobilemanagebac.external.activities."
                + "share.ShareWebView.BridgeMessageName." + name);
    }

    /**
     * Maps a 1-based event number to its event name.
     */
    public static String toEventName(int i) {
        // Only 1 through 7 are mapped, e.g. 5 returns "TouchStart"; any other value reaches throw
        // null, which raises a NullPointerException.
        if (i == 1) {
            return "KeyUp";
        }
        if (i == 2) {
            return "KeyDown";
        }
        if (i == 3) {
            return "MouseUp";
        }
        if (i == 4) {
            return "MouseDown";
        }
        if (i == 5) {
            return "TouchStart";
        }
        if (i == 6) {
            return "TouchEnd";
        }
        if (i == 7) {
            return "Log";
        }
        throw null;
    }

    public static View inflateView(ViewGroup parent, int layout, ViewGroup mask, boolean addToContainer) {
        // The parent only supplies the context; the view is attached to mask, and only when
        // addToContainer is true, otherwise mask only supplies layout params.
        return LayoutInflater.from(parent.getContext()).inflate(layout, mask, addToContainer);
    }

    @Override
    public void invoke(Object runningEvent) {
        // The listener is not notified for this event.
    }
}
