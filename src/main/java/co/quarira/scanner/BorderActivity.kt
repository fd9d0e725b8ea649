/*
 * Shows one scanned page so the user can check its detected borders, then adds the page to the
 * shared scan session. onCreate starts the Genius Scan library, builds the binding by hand from
 * the inflated layout, wires the toolbar, and reads the page from the intent. onResume decodes the
 * image for the detection view and magnifier, calls DetectFrameCoroutine off the main thread, then
 * draws the page's quadrangle. The toolbar menu processes the page, appends it to ScanSession and
 * returns to ScanActivity.
 */
package co.quarira.scanner

import activities.ActivityClickListener
import android.app.ProgressDialog
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.viewbinding.ViewBindings
import android.view.View
import app.ui.binding.CardItemBinding
import activities.ScanSession
import android.content.Intent
import co.quarira.mobilemanagebac.external.activities.scan.ScanActivity
import com.thegrizzlylabs.geniusscan.sdk.core.ImageType
import scan.processing.ScanImageProcessor
import co.quarira.mobilemanagebac.R
import com.thegrizzlylabs.geniusscan.sdk.core.GeniusScanLibrary
import com.thegrizzlylabs.geniusscan.sdk.core.LicenseException
import com.thegrizzlylabs.geniusscan.sdk.ui.BorderDetectionImageView
import com.thegrizzlylabs.geniusscan.sdk.ui.MagnifierBorderDetectionListener
import com.thegrizzlylabs.geniusscan.sdk.ui.MagnifierView
import scan.processing.DetectFrameCoroutine
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import scan.model.ScanPage

class BorderActivity : AppCompatActivity() {
  private lateinit var binding: CardItemBinding
  private var imageView: BorderDetectionImageView? = null
  private var magnifierView: MagnifierView? = null
  private var page: ScanPage? = null
  private lateinit var progressDialog: ProgressDialog

  /**
   * Runs on the main thread so coroutine code can touch views; onDestroy cancels it, so an
   * unfinished detection job never reaches the views of a destroyed activity.
   */
  private val scope = CoroutineScope(Dispatchers.Main)

  override fun onCreate(savedInstanceState: Bundle?) {
    // installSplashScreen has to run before super.onCreate; a restored instance gets the app theme
    // directly instead.
    if (savedInstanceState != null) {
      setTheme(R.style.AppTheme)
    } else {
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
        installSplashScreen()
      } else {
        installSplashScreen()
      }
    }
    super.onCreate(savedInstanceState)
    try {
      // A missing key becomes an empty string, and a LicenseException is only logged, so the
      // screen still opens.
      val geniusApiKey = intent.extras?.getString("KEY_GENIUS_API_KEY") ?: ""
      GeniusScanLibrary.init(this, geniusApiKey)
    } catch (exception1: LicenseException) {
      Log.e("BorderActivity", "second fail %s", exception1)
    }
    val view = layoutInflater.inflate(R.layout.scan_activity_border, null, false)
    // Id of the view reported when the layout lacks a required child
    var missingId = R.id.borderTitle
    // Each found child moves missingId on to the next required one, so the exception names the
    // first child that is absent; for example, with no toolbar it names borderToolbar.
    val titleView = ViewBindings.findChildViewById<View>(view, R.id.borderTitle) as AppCompatTextView?
    if (titleView != null) {
      missingId = R.id.borderToolbar
      val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.borderToolbar) as Toolbar?
      if (toolbarView != null) {
        missingId = R.id.image_view
        val detectionView = ViewBindings.findChildViewById<View>(view, R.id.image_view) as BorderDetectionImageView?
        if (detectionView != null) {
          val magnifier = ViewBindings.findChildViewById<View>(view, R.id.magnifier_view) as MagnifierView?
          if (magnifier != null) {
            val layout = view as ConstraintLayout
            // The second constructor argument is the title view, so the text field cast below gets
            // the toolbar instead.
            binding = CardItemBinding(layout, titleView, toolbarView, detectionView, magnifier)
            setContentView(layout)
            val activity = this@BorderActivity
            with(binding) {
              with(text as Toolbar) {
                setNavigationOnClickListener(ActivityClickListener(activity, 1))
                setOnMenuItemClickListener {
                  // The image type is set to NONE before processing, and the page is added to the
                  // session only if it is not null.
                  page?.imageType = ImageType.NONE
                  ScanImageProcessor.processContainer(activity, page)
                  // Creates the shared session on first use and stores it, so later pages go into
                  // the same list.
                  val session = ScanSession.instance ?: ScanSession().also { ScanSession.instance = it }
                  page?.let { session.pages.add(it) }
                  val absolutePath = page?.originalImage?.getAbsolutePath(activity)
                  Log.d("BorderActivity", "Image $absolutePath ${absolutePath?.let { File(it).exists() }} ${page?.description}")
                  startActivity(Intent(activity, ScanActivity::class.java).apply {
                    // CLEAR_TOP removes the activities above an existing ScanActivity instead of
                    // stacking a new one.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    putExtra("KEY_RESUMED", "KEY_RESUMED")
                  })
                  // Reports the click as not consumed.
                  false
                }
              }
            }
            imageView = findViewById(R.id.image_view)
            imageView?.setOverlayColorResource(R.color.light_blue)
            magnifierView = findViewById(R.id.magnifier_view)
            imageView?.setListener(MagnifierBorderDetectionListener(magnifierView))
            // Read after the listeners are set; they reach the page only through this field when
            // clicked.
            page = intent.getParcelableExtra("page")
            return
          }
          missingId = R.id.magnifier_view
        }
      }
    }
    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
  }

  override fun onResume() {
    super.onResume()
    val fileName = page?.originalImage?.getAbsolutePath(this)
    // The !! throws if the page or its original image is missing.
    Log.d("BorderActivity", "Image " + fileName + " " + File(fileName!!).exists() + " " + page?.description)
    val options = BitmapFactory.Options()
    // Decodes at half width and height, so a 4000x3000 photo becomes 2000x1500 with about a
    // quarter of the pixels.
    options.inSampleSize = 2
    val bitmap = BitmapFactory.decodeFile(fileName, options)
    imageView?.setImageBitmap(bitmap)
    magnifierView?.setBitmap(bitmap)
    progressDialog = ProgressDialog(this)
    scope.launch {
      // Skips the dialog and detection when the activity is already closing.
      if (isFinishing) return@launch
      progressDialog.show()
      val currentPage = page
      withContext(Dispatchers.Default) {
        // withContext suspends here, so the dialog stays up until this call returns.
        DetectFrameCoroutine(this@BorderActivity, currentPage)
      }
      progressDialog.dismiss()
      // Reads the quadrangle from the page after the background call, not from the snapshot above.
      imageView?.setQuad(page?.quadrangle)
      imageView?.invalidate()
    }
  }

  override fun onDestroy() {
    // Cancels before super so no coroutine resumes during teardown.
    scope.cancel()
    super.onDestroy()
  }

  companion object {
    const val NO_RESULT = 0
  }
}
