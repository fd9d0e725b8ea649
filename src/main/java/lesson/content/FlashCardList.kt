package lesson.content

import com.google.gson.annotations.SerializedName

/**
 * List of flash card identifiers.
 *
 */
public class FlashCardList(
  @field:SerializedName("flash_cards")
  private val flashCardIds: List<Int>,
)
