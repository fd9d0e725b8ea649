package app.eventscreen.inject

import co.quarira.mobilemanagebac.data.entity.FileAsset

/**
 * Click action that opens the asset's URL.
 */
class FileAssetOpenAction(
    private val asset: FileAsset,
    private val adapter: FileAssetAdapter
) : () -> Unit {
    /**
     * Assets without a URL ignore the click instead of passing an empty value on.
     */
    override fun invoke() {
        asset.url?.let { adapter.onAssetClick(it) }
    }
}
