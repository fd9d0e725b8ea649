/*
 * Checks the PDF preview activity with small PDF files written into the cache directory. pdf
 * writes a header, one page object for each page asked for, and the end marker. open starts the
 * activity with the file's Uri in the extra the app uses, then runs the main looper up to 1000
 * times, 10 ms apart, until document is set. The tests check the page count, the title without its
 * PDF ending, and the share chooser, and that sharing stays off when the file can't be read as a
 * PDF.
 */
package co.quarira.mobilemanagebac.external.activities.pdf

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import co.quarira.mobilemanagebac.AppTestRunner
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class PdfPreviewActivityTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Page objects are numbered from 2, so pages = 3 writes objects 2, 3 and 4, and the test
     * expects those three to be counted as pages.
     */
    private fun pdf(dir: File, name: String, pages: Int) = File(dir, name).apply {
        parentFile!!.mkdirs()
        writeText(
            "%PDF-1.4\n" +
                (1..pages).joinToString("\n") { "${it + 1} 0 obj << /Type /Page /MediaBox [0 0 595 842] >> endobj" } +
                "\n%%EOF\n",
        )
    }

    /** Opens [uri] as the app does (the "MBPDFActivity.EXTRA_URI" extra) and waits for the document. */
    private fun open(uri: Uri): PdfPreviewActivity {
        val intent = Intent(context, PdfPreviewActivity::class.java).putExtra("MBPDFActivity.EXTRA_URI", uri)
        val activity = Robolectric.buildActivity(PdfPreviewActivity::class.java, intent).setup().get()
        // Gives up after about 10 seconds and returns the activity anyway, so a file that never
        // opens still gives a test an activity to check, with document null.
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (activity.document != null) return activity
            Thread.sleep(10)
        }
        return activity
    }

    @Test
    fun openingAPdfFileShowsItsTitleAndPagesAndLetsItBeShared() {
        val file = pdf(context.cacheDir, "Biology Notes.pdf", pages = 3)
        val activity = open(Uri.fromFile(file))

        assertEquals(3, activity.document!!.pageCount)
        // The title is the file name without ".pdf".
        assertEquals("Biology Notes", activity.binding.pdfviewerTitle.text.toString())
        assertTrue(activity.binding.pdfviewerShareButton.isEnabled)

        activity.binding.pdfviewerShareButton.performClick()
        // The share click is expected to start a chooser as its next activity.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Biology Notes", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString())
        // The chooser wraps the actual share intent, which carries the PDF type and the file's Uri
        // as its stream.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("application/pdf", share.type)
        assertEquals(Uri.fromFile(file), share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
    }

    @Test
    fun theTitleDropsThePdfEndingWhateverItsCase() {
        val file = pdf(context.cacheDir, "Week 3 Reading.PDF", pages = 1)

        assertEquals("Week 3 Reading", open(Uri.fromFile(file)).binding.pdfviewerTitle.text.toString())
    }

    @Test
    fun sharingStaysOffWhenTheFileIsNoPdf() {
        // The name ends in .pdf but the content is not a PDF, so document stays null and open
        // waits its full loop before returning.
        val file = File(context.cacheDir, "notes.pdf").apply { writeText("not a pdf") }
        val activity = open(Uri.fromFile(file))

        assertEquals(null, activity.document)
        assertFalse(activity.binding.pdfviewerShareButton.isEnabled)
    }
}
