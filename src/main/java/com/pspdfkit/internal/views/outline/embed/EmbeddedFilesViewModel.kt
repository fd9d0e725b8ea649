/*
 * Keeps one state flow that combines the embedded files list and the outline theme; the list view
 * feeds it and its composable reads it. Each setter replaces only its own field through update and
 * copy, so theme changes and file changes never wipe each other out.
 */
package com.pspdfkit.internal.views.outline.embed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.pspdfkit.document.files.EmbeddedFile
import com.pspdfkit.document.files.EmbeddedFilesProvider
import com.pspdfkit.internal.configuration.theming.OutlineViewThemeConfiguration
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Holds the embedded files and the theme shown by [EmbeddedFilesListView].
 */
internal class EmbeddedFilesViewModel : ViewModel() {

    private val _state: MutableStateFlow<EmbeddedFilesState> = MutableStateFlow(EmbeddedFilesState())
    val state: StateFlow<EmbeddedFilesState> = _state.asStateFlow()

    fun applyTheme(themeConfiguration: OutlineViewThemeConfiguration) {
        _state.update {
            it.copy(
                themeConfiguration = themeConfiguration,
            )
        }
    }

    /**
     * Runs the provider call in a coroutine tied to the view model's lifetime. Each call launches
     * anew without cancelling earlier ones, so the last one to finish sets the list.
     */
    fun getEmbeddedFiles(provider: EmbeddedFilesProvider?, includeFileAnnotation: Boolean) {
        viewModelScope.launch {
            val embeddedFiles: List<EmbeddedFile>? = provider?.getEmbeddedFiles(includeFileAnnotation)
            _state.update {
                it.copy(embeddedFiles = embeddedFiles)
            }
        }
    }

    companion object {
        /**
         * Factory to create an instance of [EmbeddedFilesViewModel].
         */
        val Factory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            // Ignores modelClass and extras and always builds a new instance.
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                return EmbeddedFilesViewModel() as T
            }
        }
    }
}
