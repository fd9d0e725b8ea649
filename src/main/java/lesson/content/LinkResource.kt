package lesson.content

import json.JsonFieldName

/**
 * Resource that contains a URL.
 *
 */
public class LinkResource(
  @field:JsonFieldName("url")
  private val url: String,
)
