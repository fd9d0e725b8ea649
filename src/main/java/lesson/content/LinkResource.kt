package lesson.content

import com.google.gson.annotations.SerializedName

/**
 * Resource that contains a URL.
 *
 */
public class LinkResource(
  @field:SerializedName("url")
  private val url: String,
)
