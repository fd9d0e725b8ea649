package co.quarira.mobilemanagebac.util.permission

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Runs [action] for an audio recording when the app may record audio; otherwise asks for that
 * permission through [launcher] and leaves the action to the caller's permission callback.
 */
fun launchWithPermission(
    fragment: Fragment,
    launcher: ActivityResultLauncher<String>,
    action: () -> Unit,
) {
    val permission = Manifest.permission.RECORD_AUDIO
    // When granted, action runs at once; otherwise only the launcher's result callback can run it,
    // since nothing here waits for the answer.
    if (ContextCompat.checkSelfPermission(fragment.requireContext(), permission) == PackageManager.PERMISSION_GRANTED) {
        action()
    } else {
        launcher.launch(permission)
    }
}
