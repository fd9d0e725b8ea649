package co.quarira.mobilemanagebac.chat.chat.ui

import android.content.Intent
import android.net.Uri

/**
 * Opens the dialer with a mentioned member's phone number filled in.
 */
class DialPhoneAction(private val fragment: ChatFragment) : (String) -> Unit {
    override fun invoke(phone: String) {
        fragment.startActivity(Intent(Intent.ACTION_DIAL).apply { data = Uri.parse("tel:$phone") })
    }
}
