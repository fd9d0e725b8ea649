package lesson.content

import json.JsonFieldName

/**
 * Base class for titled items
 */
public open class TitledItem(
  @field:JsonFieldName("title")
  private val title: String,
  @field:JsonFieldName("description")
  private val description: String
)
