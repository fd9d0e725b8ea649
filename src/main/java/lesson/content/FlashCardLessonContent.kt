package lesson.content

import json.JsonFieldName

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
