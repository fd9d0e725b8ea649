/*
 * One website or video row: a random unique id, the typed text and an optional error string
 * resource.
 */
package co.quarira.mobilemanagebac.quickadd.addResources.viewModel

import androidx.annotation.StringRes
import java.util.UUID

data class ResourceUrl(val id: String, val value: String, @StringRes val errorRes: Int?) {

    companion object {
        fun create() = ResourceUrl(UUID.randomUUID().toString(), "", null)
    }
}
