package lesson.content

import com.google.gson.annotations.SerializedName

/**
 * Lesson Content item for flash cards
 *
 */
public class FlashCardResourceItem(
    title: String,
    description: String,
    @field:SerializedName("resource")
    private val resource: FlashCardList?,
) : TitledItem(title, description)
