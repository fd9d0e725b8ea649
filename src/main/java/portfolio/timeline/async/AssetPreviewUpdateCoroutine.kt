/*
 * Finds the first timeline resource whose loggable holds an asset with the given gid, swaps that
 * asset for a copy with the new preview status and URLs, and publishes a rebuilt resource list
 * through setState.
 */
package portfolio.timeline.async

import co.quarira.mobilemanagebac.portfolio.data.model.AsserPreviewData
import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineViewModel

suspend fun PortfolioTimelineViewModel.assetPreviewUpdate(data: AsserPreviewData) {
    // Returns with no state change when no resource holds an asset with this gid.
    val trigger = getState().resourceList.find { it.loggable.assets?.any { asset -> asset.gid == data.assetGid } == true } ?: return
    val idx = getState().resourceList.indexOf(trigger)
    val assets = trigger.loggable.assets?.toMutableList()
    val assetIndex = assets?.indexOfFirst { asset -> asset.gid == data.assetGid } ?: -1
    if (assetIndex != -1) {
        val asset = assets!![assetIndex]
        assets[assetIndex] = asset.copy(
            previewStatus = data.status,
            previewUrl = data.url,
            previewUrlWithoutParams = data.urlWithoutParams
        )
    }
    // A copied list is edited and set as new state, so the current resourceList is left as it was.
    val resourceItems = getState().resourceList.toMutableList()
    resourceItems[idx] = trigger.copy(
        loggable = trigger.loggable.copy(
            assets = assets
        )
    )
    setState(getState().copy(resourceList = resourceItems))
}
