/*
 * Holds small static string helpers that callers use directly: one appends to a builder and
 * returns its text, one appends four values, and two map small ordinals to fixed names. An
 * instance also serves as a ListenerRegistry.Event, and its constructor keeps nothing from its
 * arguments.
 */
package androidx.activity;

import analytics.AnalyticsCallback;

import media.ListenerRegistry;

public final class b_2 implements ListenerRegistry.Event {
    public b_2(AnalyticsCallback.EventTime eventTime, boolean z) {}

    /**
     * Mutates the given builder and returns all of its contents, not just the appended part: a
     * builder holding "id" with 3 and ':' gives "id3:".
     */
    public static String a(StringBuilder builder, int i, char c) {
        builder.append(i);
        builder.append(c);
        return builder.toString();
    }

    /**
     * A null integer is appended as the text "null".
     */
    public static void b(StringBuilder builder, String s, String s1, Integer integer, String s2) {
        builder.append(s);
        builder.append(s1);
        builder.append(integer);
        builder.append(s2);
    }

    // Maps an ordinal (1..5) to its action name; other values throw.
    public static String c(int i) {
        if (i == 1) {
            return "ForwardFormSubmit";
        }
        if (i == 2) {
            return "ForwardClickAction";
        }
        if (i == 3) {
            return "ForwardLinkAction";
        }
        if (i == 4) {
            return "ActionLink";
        }
        if (i != 5) {
            throw null;
        }
        return "PopupLink";
    }

    // Maps an ordinal (1..4) to its name; other values give "null".
    public static String d(int i) {
        if (i == 1) {
            return "Visible";
        }
        if (i == 2) {
            return "Clip";
        }
        if (i == 3) {
            return "ExpandIndicator";
        }
        if (i == 4) {
            return "ExpandOrCollapseIndicator";
        }
        return "null";
    }

    /**
     * Has no effect beyond its checks: a non-AnalyticsCallback argument throws ClassCastException,
     * and null throws NullPointerException.
     */
    @Override
    public void invoke(Object o) {
        ((AnalyticsCallback) o).getClass();
    }
}
