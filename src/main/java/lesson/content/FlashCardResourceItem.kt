package lesson.content

import com.google.gson.annotations.SerializedName as JsonFieldName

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
