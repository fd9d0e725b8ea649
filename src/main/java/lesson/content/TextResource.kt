package lesson.content

import com.google.gson.annotations.SerializedName

/**
 * Stores the body of an item resource.
 *
 */
public class TextResource(
  @field:SerializedName("body")
  private val body: String,
)
