package lesson.content

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 *
 * Lesson that contains a list of flash card identifiers.
 *
 */
public class FlashCardLessonContent(
    title: String,
    description: String,
    postToStream: Boolean,
    fenteRioId: String,
    @field:JsonFieldName("resource")
    private val resource: FlashCardList?,
) : LessonContent(title, description, postToStream, fenteRioId)
