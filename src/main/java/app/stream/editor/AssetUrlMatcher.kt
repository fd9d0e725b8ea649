/*
 * Predicate that matches any FileAsset whose url equals the wrapped asset's url.
 */
package app.stream.editor

import co.quarira.mobilemanagebac.data.entity.FileAsset

class AssetUrlMatcher(
    private val asset: FileAsset
) : (FileAsset) -> Boolean {
    override fun invoke(other: FileAsset): Boolean = other.url == asset.url
}
