package lesson.content

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Reference to an asset by its id.
 */
public class AssetRef(
  @field:JsonFieldName("asset_id")
  private val assetId: Int
)
