package lesson.content

import com.google.gson.annotations.SerializedName

/**
 * Reference to an asset by its id.
 */
public class AssetRef(
  @field:SerializedName("asset_id")
  private val assetId: Int
)
