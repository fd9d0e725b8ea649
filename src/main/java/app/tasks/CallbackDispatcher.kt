/*
 * Implements several single-method callback interfaces in one class. Each callback casts the same
 * calledFrom object to the type it needs, then uses it or hands it with the callback's arguments
 * to a static helper. A given instance works only for the callback whose cast matches calledFrom,
 * and any other callback fails with a ClassCastException.
 */
package app.tasks

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.perf.config.RemoteConfigManager
import com.pspdfkit.internal.views.PdfFragmentViewCoordinator
import com.pspdfkit.internal.views.document.DocumentView
import com.pspdfkit.ui.PdfFragment
import com.pspdfkit.ui.inspector.PropertyInspectorView
import com.pspdfkit.ui.inspector.views.ColorPickerInspectorView
import com.pspdfkit.ui.special_mode.manager.AnnotationManager
import com.pspdfkit.ui.special_mode.manager.ContentEditingManager

// Shared callback; intentType selects the document view callback, calledFrom is the captured target.
class CallbackDispatcher(
    private val intentType: Int,
    private val calledFrom: Any
) : TabLayoutMediator.TabConfigurationStrategy, k4.b_2<Any?>, qu.f_2<Any?>,
    PdfFragmentViewCoordinator.OnDocumentViewReadyRunnable, ColorPickerInspectorView.ColorPickerListener
{
    @Suppress("UNCHECKED_CAST")
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int)
    {
        // Here calledFrom must be a List<Int> of string resource ids indexed by tab position, so
        // it needs at least as many entries as there are tabs.
        val allaLioTitles = calledFrom as List<Int>
        tab.setText(allaLioTitles[position])
    }

    override fun run(documentView: DocumentView)
    {
        // When intentType is 3, calledFrom is treated as an annotation-creation-mode listener. Any
        // other value treats it as a content-editing-content listener.
        when (intentType) {
            3 -> PdfFragment.i0(calledFrom as AnnotationManager.OnAnnotationCreationModeChangeListener, documentView)
            else -> PdfFragment.L(calledFrom as ContentEditingManager.OnContentEditingContentChangeListener, documentView)
        }
    }

    override fun onColorPicked(inspectorView: PropertyInspectorView, previousColor: Int) {
        ColorPickerInspectorView.c(calledFrom as ColorPickerInspectorView, inspectorView, previousColor)
    }

    override fun onSuccess(result: Any?)
    {
        // Null passes the Boolean? cast unchanged, but a non-Boolean result throws.
        RemoteConfigManager.a(calledFrom as RemoteConfigManager, result as Boolean?)
    }

}
