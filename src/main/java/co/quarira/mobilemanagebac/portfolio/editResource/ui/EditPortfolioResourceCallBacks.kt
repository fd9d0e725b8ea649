/*
 * Groups the edit resource screen's event handlers into one value, so the UI takes a single
 * parameter instead of many separate lambdas. As a data class, equality compares the lambda
 * references it holds.
 */
package co.quarira.mobilemanagebac.portfolio.editResource.ui

import co.quarira.mobilemanagebac.audio.AudioPlayingCallbacks
import co.quarira.mobilemanagebac.audio.recording.AudioRecordingCallbacks
import co.quarira.mobilemanagebac.data.entity.FileAsset
import portfolio.editResource.ObservableText
import org.threeten.bp.LocalDateTime
import zoom.SessionBoundary

data class EditPortfolioResourceCallBacks(
    val onNavigationButtonClick: () -> Unit,
    val onDoneClick: () -> Unit,
    val onTitleTextChange: (String) -> Unit,
    val onDescriptionTextChange: (String) -> Unit,
    val onUploadFileClick: () -> Unit,
    val onRemoveFileClick: (FileAsset) -> Unit,
    val onAddAnotherWebsiteClick: () -> Unit,
    val onDeleteWebsiteItemClick: (ObservableText) -> Unit,
    val onAddedDateClick: (currentValue: LocalDateTime, boundary: SessionBoundary) -> Unit,
    val onPrivacyStudentsParentsTeachersOptionClick: () -> Unit,
    val onPrivacyParentsTeachersOptionClick: () -> Unit,
    val onPrivacyTeachersOptionClick: () -> Unit,
    val onNotificationViaEmailEnabledChange: (Boolean) -> Unit,
    val audioRecordingCallbacks: AudioRecordingCallbacks,
    val audioDescriptionPlayingCallbacks: AudioPlayingCallbacks
)
