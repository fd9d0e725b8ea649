/*
 * Maps the integer type codes 1 to 31 to fixed, dot-separated analytics event names, and supplies
 * three small static helpers for hash mixing, wrapped remainders and string joining. Nothing here
 * keeps state and no method calls another, so they can be used in any order.
 */
package app.chat.viewmodel;

import java.util.List;

/**
 * Holds the analytics event names of the trigger actions, by type code.
 */
public final class AnalyticsComponentRegistry {

    /**
     * Each code from 1 to 31 returns its own name, with no lookup table, so a new event needs a
     * new case here. Any other value, such as 0, 32 or a negative code, falls to the default
     * branch.
     */
    public static String eventNameFor(int type) {
        switch (type) {
            case 1:
                return "class.join";
            case 2:
                return "class.leave";
            case 3:
                return "group.join";
            case 4:
                return "group.leave";
            case 5:
                return "discussion.edit";
            case 6:
                return "discussion.delete";
            case 7:
                return "discussion.pin";
            case 8:
                return "discussion.unpin";
            case 9:
                return "dropbox_submission.download";
            case 10:
                return "dropbox_submission.delete";
            case 11:
                return "portfolio.filter_starred";
            case 12:
                return "portfolio.add_button";
            case 13:
                return "portfolio.add_files";
            case 14:
                return "portfolio.add_images";
            case 15:
                return "portfolio.add_photo";
            case 16:
                return "portfolio.add_video";
            case 17:
                return "portfolio.add_website";
            case 18:
                return "portfolio.add_note";
            case 19:
                return "portfolio.item.edit_description";
            case 20:
                return "portfolio.item.add_audio";
            case 21:
                return "portfolio.item.remove_audio";
            case 22:
                return "portfolio.item.copy_link";
            case 23:
                return "portfolio.item.copy_text";
            case 24:
                return "portfolio.item.share";
            case 25:
                return "portfolio.item.like";
            case 26:
                return "portfolio.item.unlike";
            case 27:
                return "portfolio.item.star";
            case 28:
                return "portfolio.item.unstar";
            case 29:
                return "portfolio.item.export_pdf";
            case 30:
                return "portfolio.item.delete";
            case 31:
                return "portfolio.item.edit";
            default:
                // Throwing null raises a NullPointerException, so an unmapped code fails at once
                // instead of yielding a name.
                throw null;
        }
    }

    /**
     * Adds init to the list's content hash, then multiplies by mul in int arithmetic, which wraps
     * silently on overflow. An empty list hashes to 1, so init 0 and mul 31 give 31.
     */
    public static int combineHash(List<?> list, int init, int mul) {
        return (list.hashCode() + init) * mul;
    }

    public static long wrapModulo(long v, long mod, long add, long wrap) {
        // Java's % keeps the sign of the dividend. With mod 5, add 3 and wrap 4, v 17 gives (2 +
        // 3) % 4 = 1, v -7 gives (-2 + 3) % 4 = 1, and v -9 gives (-4 + 3) % 4 = -1. A mod or wrap
        // of 0 throws ArithmeticException.
        return (v % mod + add) % wrap;
    }

    /** Concatenates a string, a number and a second string. */
    public static String concatWith(String a, int b, String c) {
        // A null a makes this constructor throw NullPointerException, while a null c is appended
        // as the text null; "x", 5, "y" gives "x5y".
        StringBuilder sb = new StringBuilder(a);
        sb.append(b);
        sb.append(c);
        return sb.toString();
    }
}
