/*
 * Stacks three toggle cards vertically, for student chat, student notes and questions. Each card
 * reads its checked value from one field of EditEvdeRelUiState and reports changes through the
 * matching EditEvdeRelCallbacks handler. The UI state therefore decides what is shown, and nothing
 * is stored here.
 */
package app.lesson.location

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.events.editing.evdeRel.ui.EditEvdeRelCallbacks
import co.quarira.mobilemanagebac.events.editing.evdeRel.viewModel.EditEvdeRelUiState

import androidx.compose.ui.res.stringResource

import unnamed.InfoCard

@Composable
fun EvdeRelSettingsContent(interaction: EditEvdeRelCallbacks, state: EditEvdeRelUiState) {
    // The cards appear in the order they are declared: chat, notes, questions.
    Column {

        // Checked follows state.enableStudentChat, and toggling calls onEnableStudentChatChange.
        InfoCard(
            icon = painterResource(R.drawable.vector_chat_locked),
            title = stringResource(R.string.enable_student_chat),
            description = stringResource(R.string.allow_students_to_chat_with_teacher),
            checked = state.enableStudentChat,
            onStateChange = interaction.onEnableStudentChatChange,
        )

        // Checked follows state.enableStudentNotes, and toggling calls onEnableStudentNotesChange.
        InfoCard(
            icon = painterResource(R.drawable.vector_document_edit),
            title = stringResource(R.string.enable_student_notes),
            description = stringResource(R.string.allow_students_to_make_notes_directly),
            checked = state.enableStudentNotes,
            onStateChange = interaction.onEnableStudentNotesChange,
        )

        // Checked follows state.enableQuestions, and toggling calls onEnableQuestionsChange.
        InfoCard(
            icon = painterResource(R.drawable.vector_question_help),
            title = stringResource(R.string.enable_questions),
            description = stringResource(R.string.allow_students_to_ask_the_teacher_questions),
            checked = state.enableQuestions,
            onStateChange = interaction.onEnableQuestionsChange,
        )

    }
}
