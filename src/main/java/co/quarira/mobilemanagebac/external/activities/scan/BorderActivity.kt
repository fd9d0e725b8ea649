/*
 * Shows a scanned page image so the user can see and adjust the detected document border, with a
 * magnifier following the border view. onCreate initialises the scan SDK, binds the layout and
 * reads the page from the intent extra "page". onResume decodes the image at half resolution, then
 * runs frame detection once on a background dispatcher behind a progress dialog and draws the
 * page's quadrangle. The frameDetected flag stops detection from rerunning on later resumes, and a
 * lifecycle observer cancels the coroutine scope at destroy.
 */
package co.quarira.mobilemanagebac.external.activities.scan

import activities.HiltBorderActivity
import android.app.ProgressDialog
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.viewbinding.ViewBindings
import app.ui.binding.AppBarBinding
import co.quarira.mobilemanagebac.R
import com.thegrizzlylabs.geniusscan.sdk.ui.BorderDetectionImageView
import com.thegrizzlylabs.geniusscan.sdk.ui.MagnifierBorderDetectionListener
import com.thegrizzlylabs.geniusscan.sdk.ui.MagnifierView
import app.config.LocaleHelper
import java.io.File
import javax.inject.Inject
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import menu.ActionMenuItemClickListener
import scan.processing.DetectFrameCoroutine
import scan.model.ScanPage
import app.ui2.GeniusScanSdkManager

internal class BorderActivity : HiltBorderActivity() {

    private lateinit var progressDialog: ProgressDialog
    private lateinit var binding: AppBarBinding

    @Inject
    lateinit var geniusScanSdkManager: GeniusScanSdkManager
    internal var borderImageView: BorderDetectionImageView? = null
    private var magnifierView: MagnifierView? = null
    internal var pageData: ScanPage? = null
    /**
     * Coroutines launched here start on the main thread, so UI calls inside them are allowed; the
     * scope is cancelled on ON_DESTROY.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)
    /**
     * Set only after detection completes, so later onResume calls only redraw the quad; a
     * recreated activity starts at false and detects again.
     */
    private var frameDetected = false

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleHelper.attachLocale(base))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A non-null bundle means the activity is being restored, so the app theme is set directly
        // instead of installing the splash screen; both happen before super.onCreate.
        if (savedInstanceState != null) {
            setTheme(R.style.AppTheme)
        } else {
            installSplashScreen()
        }
        super.onCreate(savedInstanceState)
        geniusScanSdkManager.initSdk(this)
        val view = layoutInflater.inflate(R.layout.scan_activity_border, null, false)
        binding = bindLayout(view)
        setContentView(view)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.toolbar.setOnMenuItemClickListener(ActionMenuItemClickListener(4, this))
        borderImageView = findViewById(R.id.image_view)
        borderImageView?.setOverlayColorResource(R.color.blue_600)
        magnifierView = findViewById(R.id.magnifier_view)
        borderImageView?.setListener(MagnifierBorderDetectionListener(magnifierView))
        // May be null if the extra is absent; later uses go through safe calls.
        pageData = intent.getParcelableExtra("page")
    }

    // Throws with the resource name of the first required view missing from the layout.
    private fun bindLayout(view: View): AppBarBinding {
        // missingId names the view being checked and moves on to the next one after each check
        // passes. If a check fails, it still names the first absent view: for example, with title
        // and toolbar present but image_view absent, it stays image_view.
        var missingId = R.id.borderTitle
        if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.borderTitle) != null) {
            missingId = R.id.borderToolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.borderToolbar)
            if (toolbar != null) {
                missingId = R.id.image_view
                if (ViewBindings.findChildViewById<BorderDetectionImageView>(view, R.id.image_view) != null) {
                    if (ViewBindings.findChildViewById<MagnifierView>(view, R.id.magnifier_view) != null) {
                        // The root is cast to ConstraintLayout, and only the toolbar is kept in
                        // the binding.
                        return AppBarBinding(view as ConstraintLayout, toolbar)
                    }
                    missingId = R.id.magnifier_view
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onResume() {
        super.onResume()
        val path = pageData?.originalImage?.getAbsolutePath(this)
        val exists = File(path).exists()
        Log.d("BorderActivity", "Image $path $exists ${pageData?.description}")
        // inSampleSize 2 halves both dimensions, so a 4000x3000 image decodes as 2000x1500. The
        // same bitmap feeds both views.
        val options = BitmapFactory.Options().apply { inSampleSize = 2 }
        val bitmap = BitmapFactory.decodeFile(path, options)
        borderImageView?.setImageBitmap(bitmap)
        magnifierView?.setBitmap(bitmap)
        // A new dialog is created on every resume.
        progressDialog = ProgressDialog(this)
        coroutineScope.launch {
            if (isFinishing) return@launch
            if (!frameDetected) {
                progressDialog.show()
                // withContext suspends until detection finishes on the Default dispatcher.
                // Dismissing the dialog and setting the flag then run back on Main, after which
                // pageData's quadrangle is read.
                withContext(Dispatchers.Default) { DetectFrameCoroutine(this@BorderActivity, pageData) }
                progressDialog.dismiss()
                frameDetected = true
            }
            // Runs on every resume, including those after detection has already happened, so the
            // current quad is redrawn.
            borderImageView?.setQuad(pageData?.quadrangle)
            borderImageView?.invalidate()
        }
    }

    /**
     * Registered during construction, so the observer is in place before any lifecycle event is
     * dispatched.
     */
    init {
        // The Hilt base's onDestroy is final, so the scope is cancelled by an observer at destroy.
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) coroutineScope.cancel()
        })
    }

    /**
     * Resets the quad to cover the whole image and redraws it. If pageData or its quadrangle is
     * null, nothing is reset, but the view is still invalidated.
     */
    fun setQuadrangleToFullImage(view: View) {
        pageData?.quadrangle?.setToFullImage()
        borderImageView?.invalidate()
    }
}
