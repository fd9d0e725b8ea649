/*
 * Undoes and redoes the adding, deleting and changing of measurement value configurations through
 * the fragment's configuration editor. Undo applies the inverse change and redo applies the
 * recorded change again. canUndo and canRedo are false while the fragment has no editor. Each
 * helper uses a safe call, so it does nothing when the editor is null. Every editor call passes
 * false for its flag arguments.
 */
package com.pspdfkit.internal.undo.measurementvalueconfiguration

import com.pspdfkit.annotations.measurements.MeasurementValueConfiguration
import com.pspdfkit.internal.undo.BaseUndoExecutor
import com.pspdfkit.ui.PdfFragment

/**
 * Internal edit executor for undoing and redoing measurement value configuration edits.
 */
internal class MeasurementValueConfigurationUndoExecutor(
        private val fragment: PdfFragment,
) : BaseUndoExecutor<MeasurementValueConfigurationEdit>(MeasurementValueConfigurationEdit::class.java, null) {

    private fun addConfiguration(configuration: MeasurementValueConfiguration) {
        fragment.measurementValueConfigurationEditor?.add(configuration, false)
    }

    private fun deleteConfiguration(configuration: MeasurementValueConfiguration) {
        fragment.measurementValueConfigurationEditor?.remove(configuration, false, false)
    }

    private fun modifyConfiguration(oldConfiguration: MeasurementValueConfiguration, newConfiguration: MeasurementValueConfiguration) {
        fragment.measurementValueConfigurationEditor?.modify(oldConfiguration, newConfiguration, false, false)
    }

    /**
     * The hasEditor property reads the fragment each time it is called, so the result follows
     * whether an editor is currently present.
     */
    override fun canUndo(edit: MeasurementValueConfigurationEdit): Boolean = hasEditor
    override fun canRedo(edit: MeasurementValueConfigurationEdit): Boolean = hasEditor

    private val hasEditor: Boolean
        get() = fragment.measurementValueConfigurationEditor != null

    override fun performUndo(edit: MeasurementValueConfigurationEdit) {
        // Add is undone by removing the configuration and Delete by adding it back. Modify is
        // undone by changing the modified configuration back to the original one.
        when (edit) {
            is MeasurementValueConfigurationEdit.Add -> deleteConfiguration(edit.configuration)
            is MeasurementValueConfigurationEdit.Delete -> addConfiguration(edit.configuration)
            is MeasurementValueConfigurationEdit.Modify -> modifyConfiguration(edit.modifiedConfiguration, edit.configuration)
        }
    }

    override fun performRedo(edit: MeasurementValueConfigurationEdit) {
        // Redo repeats the recorded change, turning the original configuration into the modified
        // one for Modify.
        when (edit) {
            is MeasurementValueConfigurationEdit.Add -> addConfiguration(edit.configuration)
            is MeasurementValueConfigurationEdit.Delete -> deleteConfiguration(edit.configuration)
            is MeasurementValueConfigurationEdit.Modify -> modifyConfiguration(edit.configuration, edit.modifiedConfiguration)
        }
    }

    /**
     * Accepts every subclass of the edit type, so Add, Delete and Modify instances all reach this
     * executor.
     */
    override fun <T : MeasurementValueConfigurationEdit?> canHandleDerivedEditClass(derived: Class<T>): Boolean = true
}
