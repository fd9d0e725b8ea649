/*
 * Gson body that nests an uploaded file's signed id as {"asset": {"file": ...}}.
 */
package app.upload2

import com.google.gson.annotations.SerializedName

class AssetBody(@SerializedName("asset") private val asset: AssetInfo) {

    class AssetInfo(@SerializedName("file") private val signedId: String)
}
