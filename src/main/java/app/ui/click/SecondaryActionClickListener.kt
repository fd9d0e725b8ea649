package app.ui.click

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View

import androidx.media3.ui.c_2
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.account.ui.AccountFragment
import co.quarira.mobilemanagebac.external.activities.pdf.MBInstantPDFActivity
import co.quarira.mobilemanagebac.ui.singleselect.SingleSelectFragment
import app.util.extension.MessageUtils

import com.pspdfkit.internal.document.processor.DocumentComparisonDialogImpl
import com.pspdfkit.internal.ui.dialog.stamps.StampGridLayout
import com.pspdfkit.internal.ui.tabs.PdfTabBarLayout
import com.pspdfkit.ui.PdfThumbnailGrid

class SecondaryActionClickListener(
    @JvmField val kind: Int,
    @JvmField val target: Any,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val parent = (target as c_2.i_2).`this$0$`
                val player = parent.E0
                if (player != null && player.s(29)) {
                    val parameters = parent.E0.x()
                    parent.E0.i(parameters.a().b(3).d().a())
                    parent.q.dismiss()
                }
            }
            1 -> (target as AccountFragment).run {
                openScreen("Rate")
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=co.quarira.mobilemanagebac"))
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                try { startActivity(intent) } catch (e1: ActivityNotFoundException) {
                    try { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=co.quarira.mobilemanagebac"))) }
                    catch (e2: ActivityNotFoundException) { MessageUtils.showMessage(this, R.string.activity_not_found) }
                }
            }
            2 -> (target as MBInstantPDFActivity).onBackPressed()
            3 -> (target as SingleSelectFragment).run {
                androidx.navigation.fragment.NavHostFragment.findNavController(this).popBackStack()
            }
            4 -> DocumentComparisonDialogImpl.f(target as DocumentComparisonDialogImpl, view)
            5 -> StampGridLayout.a(target as StampGridLayout, view)
            6 -> PdfTabBarLayout.TabsAdapter.ViewHolder.a(target as PdfTabBarLayout.TabsAdapter.ViewHolder, view)
            else -> PdfThumbnailGrid.b(target as PdfThumbnailGrid, view)
        }
    }
}
