package extensions

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult

/**
 * Hands a result from a fragment to whoever listens for [requestKey] on its fragment manager.
 */
object FragmentResults {

    fun setResult(result: Bundle, fragment: Fragment, requestKey: String) {
        // Goes through the fragment's parent fragment manager; only a listener registered there
        // under the same key receives it.
        fragment.setFragmentResult(requestKey, result)
    }
}
