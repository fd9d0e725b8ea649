package co.quarira.mobilemanagebac.portfolio.singleResource.ui

import androidx.activity.result.ActivityResultCallback

/**
 * A stateless activity-result callback that ignores every Boolean result.
 */
object BooleanListener : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {}
}
