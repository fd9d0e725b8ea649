/*
 * Logger writes debug lines to the Android log under a fixed tag, with an optional bracketed
 * prefix put before each message. The constructor builds the prefix, rejects tags that are too
 * long, and asks Log.isLoggable for the lowest enabled priority. It asks only once, so a later
 * change to the tag's log level is not seen by an existing Logger. log() then compares that stored
 * level with DEBUG, formats the message only when arguments are given, and adds the prefix.
 */
package ut;

import android.util.Log;

import java.util.Locale;

public final class Logger {
    public final int level;
    public final String prefix;
    public final String tag;

    /**
     * Prefixes become "[a,b] ", for example ("x", "y") gives "[x,y] "; no prefixes give an empty
     * string.
     */
    public Logger(String tag, String... prefixes) {
        int pLen = prefixes.length;
        StringBuilder sb;
        String prefix;
        if (pLen == 0) {
            prefix = "";
        } else {
            sb = new StringBuilder();
            sb.append('[');
            int i = 0;
            while (i < pLen) {
                String part = prefixes[i];
                // Testing the length instead of the index means an empty first prefix gets no
                // comma: ("", "b") gives "[b] ".
                if (sb.length() > 1) {
                    sb.append(",");
                }
                sb.append(part);
                i += 1;
            }
            sb.append("] ");
            prefix = sb.toString();
        }
        this.prefix = prefix;
        this.tag = tag;
        // Tags longer than 23 characters throw IllegalArgumentException.
        boolean isWithinLimit = tag.length() <= 23;
        Object[] todo = {tag, Integer.valueOf(23)};
        if (isWithinLimit) {
            int i = Log.VERBOSE;
            // level becomes the lowest priority isLoggable accepts, or ASSERT + 1 if it accepts
            // none.
            while (i <= Log.ASSERT && !Log.isLoggable(this.tag, i)) {
                i += 1;
            }
            // Log.VERBOSE is 2 and Log.ASSERT is 7, so level is between 2 and 8. For example, if
            // the tag is enabled only from INFO (4), the loop stops at 4 and log() stays silent,
            // because 4 is above 3.
            this.level = i;
            return;
        }
        throw new IllegalArgumentException(String.format("tag \"%s\" is longer than the %d character maximum", todo));
    }

    public final void log(String message, Object... args) {
        // Logs only when DEBUG (3) or a lower level is enabled for the tag.
        if ((this.level <= 3 ? 1 : 0) != 0) {
            // With no args, format is skipped, so a literal % in message stays as it is.
            if (args.length > 0) {
                // Locale.US keeps numbers and decimal points formatted the same whatever the
                // device locale is.
                message = String.format(Locale.US, message, args);
            }
            Log.d(this.tag, this.prefix.concat(message));
        }
    }
}
