package lesson.content

import com.google.gson.annotations.SerializedName

/**
 *
 * Text based lesson item.
 *
 */
public class TextLessonContent(
    title: String,
    description: String,
    postToStream: Boolean,
    fenteRioId: String,
    @field:SerializedName("resource")
    private val resource: TextResource?,
) : LessonContent(title, description, postToStream, fenteRioId)
