/*
 * Three visibility filter choices, each carrying the string resource for its label.
 */
package discussion.repository

import co.quarira.mobilemanagebac.R

enum class DiscussionVisibility(val labelRes: Int){
    ALL(R.string.all),
    PUBLIC(R.string.only_public),
    PRIVATE(R.string.only_private)
}
