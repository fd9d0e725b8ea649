package app.ui.attach;

import co.quarira.mobilemanagebac.dialog.common.FilePhotoPickerDialog;

/**
 * Contract the component implements so picker dialogs can be injected.
 */
public interface FilePhotoPickerInjection {

    void injectFilePhotoPicker(FilePhotoPickerDialog filePhotoPickerDialog);
}
