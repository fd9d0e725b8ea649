/*
 * Declares a view model built from a SavedStateHandle; its body declares no members.
 */
package co.quarira.mobilemanagebac.dialog.compose.viewModel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

class DialogListComposeViewModel(
    savedStateHandle: SavedStateHandle
) : ViewModel(){

}
