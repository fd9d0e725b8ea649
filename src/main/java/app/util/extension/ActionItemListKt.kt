package app.util.extension

import androidx.appcompat.app.ScreenHelpers
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import menu.repository.IconsRepository

/** The actions as dialog rows, each with its icon resolved; none give an empty list. */
fun List<ActionItemResponse>?.toList(iconsRepository: IconsRepository) = ScreenHelpers.toDialogItems(this, iconsRepository)
