package com.pspdfkit.internal.undo

import com.pspdfkit.internal.undo.annotations.OnEditRecordedListener

/**
 * Edit recorder that is itself an [OnEditRecordedListener]: every edit passed to
 * [onEditRecorded] is added to the current recording session.
 *
 * [stopRecording] will extract all recorded edits up to this point into an instance of
 * [CompoundEdit] in case of more than one edit (else the single edit will be provided to the
 * listener). Compound edits will have the edits in the order in which they were recorded,
 * i.e. the first recorded edit will be in the first slot.
 */
internal class EditRecorderListener(listener: OnEditRecordedListener) :
    EditRecorder<Edit>(listener), OnEditRecordedListener {

    /**
     * Edits arriving here are collected only between startRecording and stopRecording; at other
     * times they are dropped, so the wrapped listener never sees them.
     */
    override fun onEditRecorded(edit: Edit) {
        addEditToCurrentRecordingSession(edit)
    }
}
