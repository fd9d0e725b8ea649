package zalnoto.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import co.quarira.rte.editor.ui.ZalnoToContract.InputData
import app.editor2.AttachmentsRepository
import app.editor2.SharedPreferencesStore

internal class ZalnoToViewModelFactory(
    private val inputData: InputData,
    private val attachmentsRepository: AttachmentsRepository,
    private val sharedPreferences: SharedPreferencesStore
) : ViewModelProvider.Factory {

    /**
     * The cast is unchecked: whatever class is requested, this always builds an
     * ZalnoToViewModel, so use the factory only for that type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ZalnoToViewModel(inputData, attachmentsRepository, sharedPreferences) as T
    }
}
