package app.upload2

import app.json.JsonFieldName

/**
 * Serialized as {"asset": {"file": signedId}}.
 */
internal class AssetBody(@JsonFieldName("asset") private val asset: AssetInfo) {

    class AssetInfo(@JsonFieldName("file") private val signedId: String)
}
