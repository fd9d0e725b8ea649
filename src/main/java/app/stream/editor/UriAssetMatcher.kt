/*
 * Predicate that matches a Uri whose string form equals the wrapped asset's url.
 */
package app.stream.editor

import android.net.Uri
import co.quarira.mobilemanagebac.data.entity.FileAsset

class UriAssetMatcher(
    private val asset: FileAsset
) : (Uri) -> Boolean {
    override fun invoke(uri: Uri): Boolean = uri.toString() == asset.url
}
