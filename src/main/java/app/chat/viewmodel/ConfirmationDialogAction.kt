/*
 * UI event carrying the state for a chat action confirmation dialog.
 */
package app.chat.viewmodel

import app.base.UiEvent
import co.quarira.mobilemanagebac.chat.data.entity.ChatActionConfirmationDialogState

class ConfirmationDialogAction(val dialogState: ChatActionConfirmationDialogState) : UiEvent
