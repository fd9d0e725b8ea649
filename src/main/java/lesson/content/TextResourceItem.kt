package lesson.content

import json.JsonFieldName

/**
 * Lesson Content item for text.
 *
 */
public class TextResourceItem(
    title: String,
    description: String,
    @field:JsonFieldName("resource")
    private val resource: TextResource?,
) : TitledItem(title, description)
