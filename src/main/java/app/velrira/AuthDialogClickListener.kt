/*
 * Click handler for the OK button of an HTTP auth dialog. It reads the username and password
 * fields, passes them to the WebView's auth handler and closes the dialog.
 */
package app.velrira

import android.app.Dialog
import android.view.View
import android.webkit.HttpAuthHandler
import android.widget.EditText

class AuthDialogClickListener(
    val usernameField: EditText,
    val passwordField: EditText,
    val handler: HttpAuthHandler?,
    val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val username = usernameField.text.toString()
        val password = passwordField.text.toString()
        // With a null handler the credentials go nowhere, but the dialog still closes.
        handler?.proceed(username, password)
        dialog.dismiss()
    }
}
