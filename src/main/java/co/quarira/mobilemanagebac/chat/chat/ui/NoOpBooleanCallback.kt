/*
 * A stateless singleton callback for Boolean activity results; every call returns Unit with no
 * other effect.
 */
package co.quarira.mobilemanagebac.chat.chat.ui

import androidx.activity.result.ActivityResultCallback

// The result is ignored.
object NoOpBooleanCallback : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) = Unit
}
