/*
 * Static helpers for emoji categories 1 to 9 (icons, names, and an enabled flag), plus string
 * building and message-name parsing. The class also acts as the default EmojiSource by passing
 * searches to EmojiLookup.
 */
package emoji;

import co.quarira.mobilemanagebac.R;

import enums.IntEnum;

import java.util.List;

public final class FieldAppender implements EmojiSource {
    public static int[] categoryValues() {
        return IntEnum.values(9);
    }

    public static int getIconRes(int category) {
        switch (category) {
            case 1: return R.drawable.vector_clock_line;
            case 2: return R.drawable.vector_emoji;
            case 3: return R.drawable.vector_tree;
            case 4: return R.drawable.vector_burger;
            case 5: return R.drawable.vector_football;
            case 6: return R.drawable.vector_plane;
            case 7: return R.drawable.vector_lamp;
            case 8: return R.drawable.vector_symbol;
            case 9: return R.drawable.vector_flag;
            // Any value outside 1 to 9 throws NullPointerException through throw null;
            // getCategoryName behaves the same way.
            default: throw null;
        }
    }

    public static String getCategoryName(int category) {
        switch (category) {
            case 1: return "";
            case 2: return "people";
            case 3: return "nature";
            case 4: return "foods";
            case 5: return "activity";
            case 6: return "places";
            case 7: return "objects";
            case 8: return "symbols";
            case 9: return "flags";
            default: throw null;
        }
    }

    /**
     * Only categories 1 to 5 are handled, and only 4 and 5 are enabled; 6 to 9 and any other value
     * throw NullPointerException.
     */
    public static boolean isCategoryEnabled(int category) {
        switch (category) {
            case 1: return false;
            case 2: return false;
            case 3: return false;
            case 4: return true;
            case 5: return true;
            default: throw null;
        }
    }

    public static StringBuilder concatStrings(String a, String b, String c) {
        // A null a throws NullPointerException in the StringBuilder constructor, while a null b or
        // c appends "null".
        return new StringBuilder(a).append(b).append(c);
    }

    public static void appendAll(StringBuilder builder, String a, String b, Boolean c, String d) {
        builder.append(a);
        builder.append(b);
        // The Boolean goes through append(Object), so a null writes "null" instead of failing on
        // unboxing.
        builder.append(c);
        builder.append(d);
    }

    /**
     * Maps six exact, case-sensitive names to 1 through 6; for example, "Notification" gives 4. An
     * unknown name throws IllegalArgumentException, and null throws NullPointerException.
     */
    public static int parseMessageName(String name) {
        if (name != null) {
            if (name.equals("ClientInitialized")) return 1;
            if (name.equals("ExecuteAction")) return 2;
            if (name.equals("AuthenticateService")) return 3;
            if (name.equals("Notification")) return 4;
            if (name.equals("ErrorRaised")) return 5;
            if (name.equals("NotHandled")) return 6;
            throw new IllegalArgumentException("No enum constant co.quarira.mobilemanagebac.ui.adapter.TLScriptMessageName.".concat(name));
        }
        throw new NullPointerException("Name is null");
    }

    @Override
    public List searchEmojis(String query, boolean primaryFlag, boolean secondaryFlag) throws EmojiLookup.LookupException {
        return EmojiLookup.search(query, primaryFlag, secondaryFlag);
    }
}
