/*
 * Captures the arguments for a resource URL list and, when invoked during composition, passes them
 * unchanged and in the same order to UrlList.
 */
package addresources.ui.compose

import androidx.compose.runtime.Composable
import co.quarira.mobilemanagebac.quickadd.addResources.viewModel.ResourceUrl
import z.y1_2

internal class ResourceListContent(
    private val changedFlags: Int,
    private val resourceUrls: List<ResourceUrl>,
    private val onResourceEdit: (ResourceUrl, String) -> Unit,
    private val onResourceClick: (ResourceUrl) -> Unit,
    private val title: String,
    private val onAddClick: () -> Unit,
    private val contentPadding: y1_2
) {

    @Composable
    operator fun invoke() {
        UrlList(
            changedFlags,
            resourceUrls,
            onResourceEdit,
            onResourceClick,
            title,
            onAddClick,
            contentPadding
        )
    }
}
