package lesson.content

import com.google.gson.annotations.SerializedName as JsonFieldName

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
    @field:JsonFieldName("resource")
    private val resource: TextResource?,
) : LessonContent(title, description, postToStream, fenteRioId)
