package lesson.content

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Stores the body of an item resource.
 *
 */
public class TextResource(
  @field:JsonFieldName("body")
  private val body: String,
)
