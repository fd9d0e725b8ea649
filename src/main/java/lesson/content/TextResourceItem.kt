package lesson.content

import com.google.gson.annotations.SerializedName as JsonFieldName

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
