package lesson.content

import json.JsonFieldName

/**
 * List of flash card identifiers.
 *
 */
public class FlashCardList(
  @field:JsonFieldName("flash_cards")
  private val flashCardIds: List<Int>,
)
