package activities

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import co.quarira.mobilemanagebac.external.activities.scan.ScanActivity

/**
 * Request code 0 means the host is a ScanActivity (a mismatched host throws a ClassCastException).
 * Any other code closes the host, a border screen.
 */
class ActivityClickListener(private val activity: AppCompatActivity, private val requestCode: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (requestCode) {
            0 -> (activity as ScanActivity).confirmExit()
            // Any other code closes the host (a border screen of either scanner version).
            else -> activity.finish()
        }
    }
}
