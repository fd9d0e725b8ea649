/*
 * Reads the typed username and password when submit is clicked, passes them to the HTTP auth
 * handler if there is one, and then closes the dialog.
 */
package norvaren

import android.app.Dialog
import android.view.View
import android.webkit.HttpAuthHandler
import android.widget.EditText

class AuthDialogSubmitListener(
    val usernameField: EditText,
    val passwordField: EditText,
    val authHandler: HttpAuthHandler?,
    val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val username = usernameField.text.toString()
        val password = passwordField.text.toString()
        authHandler?.proceed(username, password)
        dialog.dismiss()
    }
}
