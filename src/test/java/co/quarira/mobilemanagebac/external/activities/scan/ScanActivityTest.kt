package co.quarira.mobilemanagebac.external.activities.scan

import activities.ScanSession
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import co.quarira.mobilemanagebac.AppTestRunner
import co.quarira.mobilemanagebac.MainActivity
import co.quarira.mobilemanagebac.R
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import scan.model.ScanPage

@RunWith(AppTestRunner::class)
class ScanActivityTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @After
    fun endSession() {
        ScanSession.instance = null
    }

    /** A page as the camera leaves it: its photo in the app's external files folder. */
    private fun photographedPage() = ScanPage().also { page ->
        page.originalImage.getFile(context).outputStream().use {
            Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
    }

    private fun idleUntil(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    /** The layouts give the scan toolbars no menu; the screens act on any item of it. */
    private fun Toolbar.chooseMenuItem() {
        menu.add(0, 1, 0, "ok")
        menu.performIdentifierAction(1, 0)
    }

    @Test
    fun aConfirmedPageIsExportedAsAPdfThatGoesBackToTheApp() {
        val page = photographedPage()
        val border = Robolectric.buildActivity(
            BorderActivity::class.java,
            Intent(context, BorderActivity::class.java).putExtra("page", page).putExtra("KEY_GENIUS_API_KEY", "key"),
        ).setup().get()
        idleUntil { border.pageData?.quadrangle != null }

        border.findViewById<Toolbar>(R.id.borderToolbar)!!.chooseMenuItem()
        val toList = shadowOf(border).nextStartedActivity
        assertEquals(ScanActivity::class.java.name, toList.component?.className)
        assertEquals(listOf(page.originalImage.fileName), ScanSession.instance!!.pages.map { it.originalImage.fileName })
        assertTrue(page.enhancedImage.getFile(context).isFile)

        val list = Robolectric.buildActivity(ScanActivity::class.java, toList).setup().get()
        assertEquals(1, list.adapter.itemCount)
        list.binding.scanName.setText("Lab report")
        list.binding.scanToolbar.chooseMenuItem()
        idleUntil { list.isFinishing }

        val back = shadowOf(list).nextStartedActivity
        assertEquals(MainActivity::class.java.name, back.component?.className)
        assertEquals(199, back.getIntExtra("CUSTOM_ACTIVITY_REQUEST_CODE", 0))
        val pdf = File(context.externalCacheDir, "Lab report.pdf")
        assertEquals(
            FileProvider.getUriForFile(context, "co.quarira.mobilemanagebac.fileprovider", pdf),
            back.getParcelableExtra<Uri>("CUSTOM_ACTIVITY_REQUEST_DATA"),
        )
        assertTrue(pdf.readText(Charsets.ISO_8859_1).startsWith("%PDF"))
        assertTrue(ScanSession.instance!!.pages.isEmpty())
        assertFalse(page.originalImage.getFile(context).exists())
    }

    @Test
    fun deletingRemovesEveryCheckedPage() {
        val pages = List(3) { photographedPage() }
        ScanSession.instance = ScanSession().apply { this.pages.addAll(pages) }
        val list = Robolectric.buildActivity(ScanActivity::class.java).setup().get()
        assertFalse(list.binding.scanDelete.isEnabled)

        list.onItemChecked(0, true)
        list.onItemChecked(2, true)
        list.binding.scanDelete.performClick()

        assertEquals(listOf(pages[1]), ScanSession.instance!!.pages)
        assertFalse(list.binding.scanDelete.isEnabled)
    }
}
