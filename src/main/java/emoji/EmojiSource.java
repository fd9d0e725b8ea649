/*
 * Emoji search contract; DEFAULT is a FieldAppender, which passes searches on to EmojiLookup.
 */
package emoji;

import java.util.List;

public interface EmojiSource {
    FieldAppender DEFAULT = new FieldAppender();

    List<ChatManager> searchEmojis(String query, boolean primaryFlag, boolean secondaryFlag) throws EmojiLookup.LookupException;
}
