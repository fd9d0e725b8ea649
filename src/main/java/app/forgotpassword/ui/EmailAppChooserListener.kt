/*
 * On any button press, opens a chooser of email apps titled with the choose_mail_app string. If
 * starting it throws, a no-email-app message is shown instead.
 */
package app.forgotpassword.ui

import android.content.DialogInterface
import android.content.Intent
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.login.forgotPassword.ui.ForgotPasswordFragment
import app.util.extension.MessageUtils

class EmailAppChooserListener(
    private val fragment: ForgotPasswordFragment,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // A fragment detached from its activity makes the click do nothing.
        if (fragment.activity != null) {
            try {
                val intent = Intent(Intent.ACTION_MAIN)
                intent.addCategory(Intent.CATEGORY_APP_EMAIL)
                // NEW_TASK starts the chosen mail app in its own task instead of on top of this
                // one.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                fragment.startActivity(Intent.createChooser(intent, fragment.getString(R.string.choose_mail_app)))
            } catch (e: Exception) {
                MessageUtils.showMessage(fragment, R.string.there_is_no_installed_email)
            }
        }
    }
}
