/*
 * Marks the page load start by storing the current time in milliseconds in the fragment's start
 * time flow.
 */
package share

import co.quarira.mobilemanagebac.external.activities.share.ShareFragment
import kotlinx.coroutines.CoroutineScope

class PageLoadCoroutine(private val fragment: ShareFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.startTimeFlow.value = System.currentTimeMillis()
    }
}
