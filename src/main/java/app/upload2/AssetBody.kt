package app.upload2

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Serialized as {"asset": {"file": signedId}}.
 */
class AssetBody(@JsonFieldName("asset") private val asset: AssetInfo) {

    class AssetInfo(@JsonFieldName("file") private val signedId: String)
}
