package menu

import android.content.Intent
import android.util.Log
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import activities.ScanSession
import co.quarira.mobilemanagebac.external.activities.scan.BorderActivity
import co.quarira.mobilemanagebac.external.activities.scan.ScanActivity
import com.thegrizzlylabs.geniusscan.sdk.core.ImageType
import scan.processing.ScanImageProcessor

/**
 * Toolbar menu clicks of the screen [target], told apart by [kind]. Kind 4: the border screen's
 * confirm. The border as the user left it is kept, the page is enhanced and added to the scan, and
 * the scan's page list comes back to the front.
 */
class ActionMenuItemClickListener(
    @JvmField val kind: Int,
    @JvmField val target: Any,
) : Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Other kinds do nothing and fall through to return false.
        if (kind == 4) {
            // For kind 4, target must be a BorderActivity, or this cast throws.
            val activity = target as BorderActivity
            // With no page loaded, the click does nothing.
            val page = activity.pageData ?: return false
            // The border is kept only when the view has a quad; otherwise the page keeps its
            // earlier quadrangle.
            activity.borderImageView?.quad?.let { page.quadrangle = it }
            // Set before processing so that processContainer sees it.
            page.imageType = ImageType.NONE
            try {
                // A failure is only logged; the page is still added, as processing left it.
                ScanImageProcessor.processContainer(activity, page)
            } catch (e: Exception) {
                Log.e("BorderActivity", "Processing failed", e)
            }
            // The shared session is created on first use and then reused, so pages accumulate
            // across border screens.
            val session = ScanSession.instance ?: ScanSession().also { ScanSession.instance = it }
            session.pages.add(page)
            activity.startActivity(
                Intent(activity, ScanActivity::class.java).apply {
                    // CLEAR_TOP brings back the page list instead of stacking another one.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    putExtra("KEY_RESUMED", "KEY_RESUMED")
                }
            )
        }
        // Never consumed, as the other toolbar listeners of the scanner.
        return false
    }
}
