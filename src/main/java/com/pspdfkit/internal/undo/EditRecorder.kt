package com.pspdfkit.internal.undo

import com.pspdfkit.internal.undo.annotations.OnEditRecordedListener
import collections.ListUtils

/**
 * Base class for recording edits (instances of [Edit]) and notifying the listener once recording
 * has been stopped.
 *
 * First [startRecording] has to be called before edits can be recorded.
 * This class does not start recording on an instance when the instance is created - it has to be
 * explicitly started by a call to [startRecording].
 * If no edits have been recorded, [stopRecording] will not invoke the edit recorded callback.
 *
 * [stopRecording] will extract all recorded edits up to this point into an instance of
 * [CompoundEdit] in case of more than one edit (else the single edit will be provided to the
 * listener). Compound edits will have the edits in the order in which they were recorded,
 * i.e. the first recorded edit will be in the first slot. Recording will be stopped and
 * all recorded edits erased.
 * If no edits were recorded the listener will not be notified. Otherwise the passed object will
 * be either a CompoundEdit of the edits or the single recorded edit object.
 */
internal open class EditRecorder<T : Edit>(onEditRecordedListener: OnEditRecordedListener) {
    /** By default we do not record upon creation of the object.  */
    private var isRecording: Boolean

    /**
     * Collects the edits of the current session; emptied only after a non-empty stopRecording.
     */
    var edits: MutableList<T>
    private val onEditRecordedListener: OnEditRecordedListener

    /**
     * Constructs a new compound edit recorder with the associated listener.
     */
    init {
        edits = ArrayList<T>()
        this.onEditRecordedListener = onEditRecordedListener
        isRecording = false
    }

    open fun startRecording() {
        isRecording = true
    }

    open fun stopRecording() {
        isRecording = false

        // Nothing recorded means no notification, and processEditsBeforeNotifyingListener is not
        // called either.
        if (edits.isEmpty()) {
            return
        }

        processEditsBeforeNotifyingListener()
        // A single recorded edit goes to the listener as itself; two or more are wrapped in one
        // CompoundEdit in recording order, so one undo step reverts them all.
        onEditRecordedListener.onEditRecorded(if (edits.size == 1) ListUtils.first(edits) else CompoundEdit(edits))
        // A fresh list is assigned instead of clearing the old one, because the CompoundEdit built
        // above was given the old list and must keep its edits.
        edits = ArrayList<T>()
    }

    open fun processEditsBeforeNotifyingListener() {
        // Override in extending classes if neccessary.
    }

    fun addEditToCurrentRecordingSession(edit: T) {
        // Edits added while not recording are dropped, not buffered for a later session.
        if (isRecording) {
            edits.add(edit)
        }
    }
}
