/*
 * Opens the dialer prefilled with the given number by starting an ACTION_DIAL intent with a tel:
 * URI from the fragment.
 */
package app.discussion.thread

import android.content.Intent
import android.net.Uri
import co.quarira.mobilemanagebac.discussion.discussionThread.ui.DiscussionThreadFragment

class DialPhoneLambda(
    private val fragment: DiscussionThreadFragment
) : (String) -> Unit {
    override fun invoke(phone: String) {
        fragment.startActivity(Intent(Intent.ACTION_DIAL).apply { data = Uri.parse("tel:$phone") })
    }
}
