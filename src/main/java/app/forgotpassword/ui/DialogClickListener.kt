/*
 * Dispatches one dialog click on an integer key and casts the stored value to whatever that branch
 * needs. Key 0 launches a continuation on a forgot-password fragment's scope. Key 1 reports false
 * to an optional Boolean callback. Any other key forwards to
 * AnnotationCreatorInputDialogFragment.f.
 */
package app.forgotpassword.ui

import android.content.DialogInterface
import androidx.appcompat.app.b0_2
import co.quarira.mobilemanagebac.login.forgotPassword.ui.ForgotPasswordFragment
import com.pspdfkit.ui.AnnotationCreatorInputDialogFragment
import scope.launchScope

class DialogClickListener(
    private val key: Int,
    private val value: Any?
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Each key must match the runtime type of value, or the cast throws ClassCastException;
        // only key 1 accepts a null value.
        when (key) {
            0 -> {
                val fragment = value as ForgotPasswordFragment
                try {
                    fragment.launchScope().launch(ForgotPasswordFragment.ShowNoInternetContinuation(fragment, null))
                } catch (exception: IllegalStateException) {
                    // An IllegalStateException from launching goes to b0_2.z().a instead of
                    // leaving onClick.
                    b0_2.z().a(exception)
                }
            }
            1 -> {
                val callback = value as ((Boolean) -> Unit)?
                callback?.invoke(false)
            }
            else -> AnnotationCreatorInputDialogFragment.f(value as AnnotationCreatorInputDialogFragment, dialog, which)
        }
    }

}
