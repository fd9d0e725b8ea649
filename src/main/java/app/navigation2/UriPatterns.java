package app.navigation2;

import android.net.Uri;

public final class UriPatterns {
    /**
     * Always zero; set in the static block.
     */
    public static final int defaultIndex;

    static {
        defaultIndex = 0;
        // The parsed values are not kept.
        Uri.parse("*");
        Uri.parse("");
    }

    /**
     * Empty marker interface with no members.
     */
    public interface Marker {
    }
}
