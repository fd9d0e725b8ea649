package lesson.content

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * List of flash card identifiers.
 *
 */
public class FlashCardList(
  @field:JsonFieldName("flash_cards")
  private val flashCardIds: List<Int>,
)
