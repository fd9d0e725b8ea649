package highlight

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import co.quarira.mobilemanagebac.chat.data.entity.ChatMember
import co.quarira.mobilemanagebac.globalSearch.search.data.SearchDataItemWrapper

object SearchHighlighter {
    /**
     * Builds a list of SearchDataItemWrapper from chat members, highlighting
     * all matches of the search phrase (case-insensitive) in both name and email.
     */
    fun buildSearchResults(
        annotateString: String,
        dataList: List<ChatMember>
    ) = ArrayList<SearchDataItemWrapper>(
        dataList.map { member ->
            val name = member.fullName ?: ""
            val email = member.email ?: ""
            SearchDataItemWrapper(
                dataItem = member,
                annotatedTitle = highlightMatches(name, annotateString),
                annotatedEmail = highlightMatches(email, annotateString)
            )
        }
    )

    /**
     * Returns an AnnotatedString where every match of [highlightPhrase]
     * inside [s] gets a blue background.
     */
    fun highlightMatches(s: String, highlightPhrase: String): AnnotatedString {
        // Escaping makes regex metacharacters in the phrase match literally, so a phrase like
        // "a.b" matches only the text "a.b".
        val escapedPhrase = Regex.escape(highlightPhrase)
        // Zero-width lookahead and lookbehind split just before and just after each match without
        // removing any text, so "Annabel" with "an" splits into "", "An", "n", "a", "bel".
        val pattern = "(?=$escapedPhrase)|(?<=$escapedPhrase)"
        // The split pieces joined back together always equal the input, so the shown text is never
        // changed.
        val split = s.splitToSequence(Regex(pattern, RegexOption.IGNORE_CASE)).toList()
        val builder = AnnotatedString.Builder()
        split.forEach { item ->
            if (item.equals(highlightPhrase, ignoreCase = true)) {
                val idx = builder.pushStyle(SpanStyle(background = Color.Blue))
                // The style is popped in finally, so an append that throws never leaves the style
                // open for later pieces.
                try {
                    builder.append(item)
                } finally {
                    builder.pop(idx)
                }
            } else {
                builder.append(item)
            }
        }
        return builder.toAnnotatedString()
    }
}
