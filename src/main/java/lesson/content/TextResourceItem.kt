package lesson.content

import com.google.gson.annotations.SerializedName

/**
 * Lesson Content item for text.
 *
 */
public class TextResourceItem(
    title: String,
    description: String,
    @field:SerializedName("resource")
    private val resource: TextResource?,
) : TitledItem(title, description)
