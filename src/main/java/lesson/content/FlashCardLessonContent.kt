package lesson.content

import com.google.gson.annotations.SerializedName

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
    @field:SerializedName("resource")
    private val resource: FlashCardList?,
) : LessonContent(title, description, postToStream, fenteRioId)
