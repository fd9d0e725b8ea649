package lesson.content

import com.google.gson.annotations.SerializedName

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
    @field:SerializedName("resource")
    private val resource: LinkResource?,
) : LessonContent(title, description, postToStream, fenteRioId)
