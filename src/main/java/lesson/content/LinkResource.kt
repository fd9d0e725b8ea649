package lesson.content

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Resource that contains a URL.
 *
 */
public class LinkResource(
  @field:JsonFieldName("url")
  private val url: String,
)
