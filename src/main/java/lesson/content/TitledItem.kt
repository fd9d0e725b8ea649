package lesson.content

import com.google.gson.annotations.SerializedName

/**
 * Base class for titled items
 */
public open class TitledItem(
  @field:SerializedName("title")
  private val title: String,
  @field:SerializedName("description")
  private val description: String
)
