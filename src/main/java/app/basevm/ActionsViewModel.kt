/*
 * Loads a screen's action items and links by view id into two state flows. Ids come from
 * SavedStateHandle at construction; every resume or reload fetches again, and getActionItems maps
 * the current actions to dialog items.
 */
package app.basevm

import androidx.appcompat.app.ScreenHelpers
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.SavedStateHandle
import app.network.NativeComponentsRepository
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.dialog.data.DialogItemEntity
import co.quarira.mobilemanagebac.domain.common.GeneralResult
import kotlinx.coroutines.flow.MutableStateFlow
import menu.repository.IconsRepository

open class ActionsViewModel(
  savedStateHandle: SavedStateHandle?,
  val iconsRepository: IconsRepository,
  val nativeComponentsRepository: NativeComponentsRepository
) : BaseViewModel() {
  /**
   * A missing id becomes empty, and hyphens become underscores, so "a-b" is requested as "a_b".
   */
  val normalizedId = (savedStateHandle?.get<String>("id") ?: "")
    .replace("-", "_")

  val unionId = savedStateHandle?.get<String>("KEY_UNION_ID")

  val availableActions: MutableStateFlow<GeneralResult<List<ActionItemResponse>>> =
    MutableStateFlow(GeneralResult.init())

  val additionalActions: MutableStateFlow<GeneralResult<List<ActionItemResponse>>> =
    MutableStateFlow(GeneralResult.init())

  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  fun loadAvailableActions() {
    launchSafely {
      nativeComponentsRepository.getActionItemsByViewIdWithParams(
        normalizedId,
        unionId?.let {
          mapOf("group_id" to it)
        }
      ).doOnSuccess {
        // Each flow changes only when its part of the response is non-null, keeping the earlier
        // value otherwise.
        it.actions?.let {
          availableActions.value = GeneralResult.success(it)
        }
        it.links?.let {
          additionalActions.value = GeneralResult.success(it)
        }
      }
    }
  }

  override fun reload() {
    loadAvailableActions()
  }

  open fun getActionItems(): List<DialogItemEntity<ActionItemResponse>> = ScreenHelpers.toDialogItems(availableActions.value.data, iconsRepository)

}
