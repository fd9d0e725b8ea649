/*
 * Parses a script result string into page metadata on the fragment's view model, then reports
 * success through the Boolean callback. Failures show an error through the manager and pass false
 * from the lambda given to showError.
 */
package app.rentenix.ui

import android.util.Log
import co.quarira.mobilemanagebac.rentenix.ui.RentenixFragment
import co.quarira.mobilemanagebac.rentenix.viewModel.RentenixViewModel
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

internal class MetaDataExtractor(
    private val fragment: RentenixFragment,
    private val callback: (Boolean) -> Unit

) : (Boolean, String?, Exception?) -> Unit {
    override fun invoke(flag: Boolean, data: String?, exception: Exception?) {
        val type: Type = object : TypeToken<RentenixViewModel.Companion.PageMetaData>() {}.type
        try {
            val metaData: RentenixViewModel.Companion.PageMetaData? =
                if (flag && exception == null && data != null) Gson().fromJson(data, type) else null
            if (metaData == null) {
                fragment.mainViewModel.rentenixManager.showError("Failure extracting Metadata") {
                    callback(false)
                }
                return
            }
            fragment.viewModel.pageMetaData = metaData
            Log.d("RentenixFragment", fragment.viewModel.pageMetaData.toString())
            callback(true)
        } catch (e: JsonSyntaxException) {
            fragment.mainViewModel.rentenixManager.showError("Failure extracting Metadata") {
                callback(false)
            }
        }
    }
}
