/*
 * Pairs a search result of any type with its styled title and optional styled email text.
 */
package co.quarira.mobilemanagebac.globalSearch.search.data

import androidx.compose.ui.text.AnnotatedString

data class SearchDataItemWrapper(
    val dataItem: Any,
    val annotatedTitle: AnnotatedString,
    val annotatedEmail: AnnotatedString = AnnotatedString("")
)
