package lesson.content

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Base class for titled items
 */
public open class TitledItem(
  @field:JsonFieldName("title")
  private val title: String,
  @field:JsonFieldName("description")
  private val description: String
)
