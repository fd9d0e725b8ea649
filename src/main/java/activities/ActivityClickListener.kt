package activities

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import co.quarira.mobilemanagebac.external.activities.scan.ScanActivity
import co.quarira.mobilemanagebac.external.activities.scan.BorderActivity

/**
 * Request code 0 means the host is a ScanActivity. Any other code assumes a BorderActivity, and a
 * mismatched host throws a ClassCastException.
 */
class ActivityClickListener(private val activity: AppCompatActivity, private val requestCode: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (requestCode) {
            0 -> (activity as ScanActivity).confirmExit()
            else -> (activity as BorderActivity).finish()
        }
    }
}
