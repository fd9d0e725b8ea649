package lesson.content

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 *
 * Lesson that contains a link resource.
 *
 */
public class LinkLessonContent(
    title: String,
    description: String,
    postToStream: Boolean,
    fenteRioId: String,
    @field:JsonFieldName("resource")
    private val resource: LinkResource?,
) : LessonContent(title, description, postToStream, fenteRioId)
