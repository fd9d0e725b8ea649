package lesson.content

import json.JsonFieldName

/**
 * Stores the body of an item resource.
 *
 */
public class TextResource(
  @field:JsonFieldName("body")
  private val body: String,
)
