/*
 * Binds one asset to a select callback and returns a no-argument handler.
 */
package app.ui.components

import co.quarira.mobilemanagebac.data.entity.FileAsset

internal fun AssetSelectAction(
    onSelect: (FileAsset) -> Unit,
    asset: FileAsset,
): () -> Unit =
    {
        onSelect(asset)
    }
