/*
 * Read-only snapshot of a submission screen's state: student name, files, status labels, boolean
 * flags and an optional opening date, typed as UiState.
 */
package co.quarira.mobilemanagebac.submission.viewModel

import app.base.UiState
import co.quarira.mobilemanagebac.data.entity.LabelItemEntity
import kotlinx.collections.immutable.ImmutableList
import org.threeten.bp.LocalDateTime
import app.submission.files.SubmissionFile

/**
 * As a data class, instances compare by value, so two states holding equal values are equal.
 */
data class SubmissionUiState constructor(
    val studentName: String?,
    val submissionFileList: ImmutableList<SubmissionFile>,
    val submissionStatusLabelList: ImmutableList<LabelItemEntity>,
    val lockedState: Boolean,
    val emptyState: Boolean,
    val hasPendingUploads: Boolean,
    val secondarySubmitButtonVisibilityState: Boolean,
    val uploadingDisabled: Boolean,
    val openingDate: LocalDateTime?
) : UiState
