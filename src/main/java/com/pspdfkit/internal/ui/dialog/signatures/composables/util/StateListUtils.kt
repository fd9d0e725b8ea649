/*
 * Keeps a snapshot-backed mutable list across saved-state restoration by saving it as a plain list
 * and rebuilding a state list on restore.
 */
package com.pspdfkit.internal.ui.dialog.signatures.composables.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList

/**
 * Remembers a [SnapshotStateList] initialised with [elements] whose contents survive saved-state restoration.
 */
@Composable
internal fun <T : Any> rememberMutableStateListOf(vararg elements: T, key: String? = null): SnapshotStateList<T> {
    val stateListSaver = listSaver<SnapshotStateList<T>, T>(
        save = { stateList ->
            if (stateList.isNotEmpty()) {
                val first = stateList.first()
                // Only the first element is checked, and an empty list skips the check and is
                // saved as empty.
                if (!canBeSaved(first)) {
                    throw IllegalStateException(
                        "${first::class} cannot be saved. By default only types which can be stored " +
                                "in the Bundle class can be saved."
                    )
                }
            }
            stateList.toList()
        },
        restore = { it.toMutableStateList() }
    )
    // The elements seed the list only when nothing has been saved yet; after restoration the saved
    // contents replace them.
    return rememberSaveable(saver = stateListSaver, key = key) {
        elements.toList().toMutableStateList()
    }
}
