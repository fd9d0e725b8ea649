/*
 * Adds the current union to a stored string set so that the start-chat prompt is off for it, then
 * clears the loading flag.
 */
package overview.continuations

import co.quarira.mobilemanagebac.overview.teacherStudent.viewModel.OverviewViewModel

internal class DisableChatLambda(private val viewModel: OverviewViewModel) {

    suspend fun invoke() {
        val chatManager = viewModel.chatManager
        val prefix = viewModel.unionId ?: ""
        // Key is the union id followed by the union type.
        val unionKey = prefix + viewModel.union
        val preferences = chatManager.preferences
        val existing = preferences.getStringSet("DISABLE_UNION_START_CHAT")?.toMutableSet()
        // The set read from preferences is copied into a mutable set, or a new empty one is used
        // when none is stored. For example, unionId "42" with union "classes" adds "42classes",
        // and a null unionId adds just "classes".
        val updatedSet = existing ?: mutableSetOf()
        updatedSet.add(unionKey)
        preferences.putStringSet("DISABLE_UNION_START_CHAT", updatedSet)
        viewModel.loadingFlow.value = false
    }
}
