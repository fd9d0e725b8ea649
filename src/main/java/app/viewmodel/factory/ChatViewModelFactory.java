/*
 * Builds two view models by passing each argument unchanged, in parameter order, to the matching
 * constructor. The class keeps no state, so each call returns a new instance.
 */
package app.viewmodel.factory;

import androidx.lifecycle.SavedStateHandle;

import app.injection.ViewModelFactoryModule;
import app.renvotec.repository.MeldeNiaRepository;
import app.ui2.ClipboardHelper;
import app.ui2.RteManager;
import app.ui2.ResourceHelper;
import co.quarira.mobilemanagebac.chat.chatMembers.viewModel.ChatMembersViewModel;
import co.quarira.mobilemanagebac.reorderResource.unitStream.ReorderUnitStreamViewModel;
import secure.prefs.SecurePrefs;

public final class ChatViewModelFactory implements ViewModelFactoryModule {

    public static ChatMembersViewModel createChatMembersViewModel(SavedStateHandle savedStateHandle, ClipboardHelper clipboardHelper, ResourceHelper resourceHelper) {
        return new ChatMembersViewModel(savedStateHandle, clipboardHelper, resourceHelper);
    }

    /**
     * Returns a ReorderUnitStreamViewModel. Its four parameters all have different types, so the
     * compiler rejects any reordering of the arguments.
     */
    public static ReorderUnitStreamViewModel createQuariRaViewModel(MeldeNiaRepository meldeNiaRepository, SecurePrefs securePrefs, RteManager rteManager, SavedStateHandle savedStateHandle) {
        return new ReorderUnitStreamViewModel(meldeNiaRepository, securePrefs, rteManager, savedStateHandle);
    }
}
