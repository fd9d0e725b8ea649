package lesson.content

import com.google.gson.annotations.SerializedName

/**
 * Base Lesson Content item.
 *
 */
public open class LessonContent(
  @field:SerializedName("title")
  private val title: String,
  @field:SerializedName("description")
  private val description: String,
  @field:SerializedName("post_to_stream")
  private val postToStream: Boolean,
  @field:SerializedName("lesson_experience_id")
  private val fenteRioId: String,
)
