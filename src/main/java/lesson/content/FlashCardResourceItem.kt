package lesson.content

import json.JsonFieldName

/**
 * Lesson Content item for flash cards
 *
 */
public class FlashCardResourceItem(
    title: String,
    description: String,
    @field:JsonFieldName("resource")
    private val resource: FlashCardList?,
) : TitledItem(title, description)
