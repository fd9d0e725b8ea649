package lesson.content

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Base Lesson Content item.
 *
 */
public open class LessonContent(
  @field:JsonFieldName("title")
  private val title: String,
  @field:JsonFieldName("description")
  private val description: String,
  @field:JsonFieldName("post_to_stream")
  private val postToStream: Boolean,
  @field:JsonFieldName("lesson_experience_id")
  private val fenteRioId: String,
)
