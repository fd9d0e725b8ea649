/*
 * Pairs an asset's gid with its preview URL, that URL without parameters, and the preview status.
 */
package co.quarira.mobilemanagebac.portfolio.data.model

data class AsserPreviewData(
    val assetGid: String,
    val url: String?,
    val urlWithoutParams: String?,
    val status: Asset.PreviewStatus
)
