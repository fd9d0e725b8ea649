/*
 * Serves as one callback object for many listener interfaces, built around a single untyped
 * target. Each interface method casts that target to the type it expects and hands the call on, so
 * an instance works only through the interface that matches its target. onMenuItemClick has its
 * own logic. subscribe also builds an events object from the flags before calling the listener.
 */
package app.callbacks

import android.view.MenuItem

import androidx.appcompat.widget.Toolbar

import co.quarira.mobilemanagebac.MainActivity
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.rentenix.ui.RentenixFragment

import com.pspdfkit.annotations.measurements.MeasurementValueConfiguration
import com.pspdfkit.internal.utilities.LazyObjectHolder
import com.pspdfkit.internal.utilities.recycler.Recycler
import com.pspdfkit.internal.views.PdfFragmentViewCoordinator
import com.pspdfkit.internal.views.annotations.AnnotationViewsFactoryImpl
import com.pspdfkit.internal.views.document.DocumentView
import com.pspdfkit.ui.PdfFragment
import com.pspdfkit.ui.PdfOutlineView
import com.pspdfkit.ui.drawable.PdfDrawableProvider
import com.pspdfkit.ui.inspector.views.MeasurementValueConfigurationPickerListener
import com.pspdfkit.ui.inspector.views.ScaleSelectPickerInspectorView
import com.pspdfkit.ui.special_mode.manager.AnnotationManager

import content.ContentItem
import media.Flags
import media.Playback
import util.Consumer
import util.ListenerList

class ListenerAdapter(@JvmField val target: Any?) : ListenerList.IterationFinishedEvent<Any?>, Consumer<Any?>,
    Toolbar.OnMenuItemClickListener, PdfFragmentViewCoordinator.OnViewsCreatedRunnable,
    Recycler.RecyclableItemCreator<Any?>, PdfFragmentViewCoordinator.OnDocumentViewReadyRunnable,
    LazyObjectHolder.Function<Any?>, MeasurementValueConfigurationPickerListener {

    /**
     * Wraps the flags in Playback.Events and passes them, together with the player's wrapper, to
     * the listener.
     */
    override fun subscribe(listener: Any?, flags: Flags) {
        val player = target as PlayerImpl
        val playerListener = listener as Playback.Listener
        val events = Playback.Events(flags)
        playerListener.onEvents(player.wrapper, events)
    }

    override fun run(view: DocumentView) {
        PdfFragment.D0(target as AnnotationManager.OnAnnotationCreationModeChangeListener, view)
    }

    override fun run(views: PdfFragmentViewCoordinator.CoordinatedViews) {
        PdfFragmentViewCoordinator.e(target as PdfFragmentViewCoordinator, views)
    }

    override fun create(): Any? {
        return AnnotationViewsFactoryImpl.f(target as AnnotationViewsFactoryImpl)
    }

    override fun onConfigurationPicked(configuration: MeasurementValueConfiguration) {
        ScaleSelectPickerInspectorView.b(target as ScaleSelectPickerInspectorView, configuration)
    }

    /**
     * Acts only when the host is MainActivity and the done button was pressed, and always returns
     * false.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val fragment = target as RentenixFragment
        if (fragment.activity is MainActivity && item.itemId == R.id.done_button) {
            // Modal editing is switched off before the pending action or onDone runs.
            fragment.switchModalEditing(false)
            // A pending action runs once and is then cleared; onDone runs only when no pending
            // action was set.
            fragment.pendingAction?.let {
                it.invoke()
                fragment.pendingAction = null
            } ?: run {
                fragment.onDone()
            }
        }
        return false
    }

    @Suppress("UNCHECKED_CAST")
    override fun accept(item: Any?) {
        (target as com.google.common.collect.u_2.a_2<ContentItem>).c(item as ContentItem)
    }

    override fun apply(adapter: Any?) {
        PdfOutlineView.j(target as PdfDrawableProvider, adapter as PdfOutlineView.OutlinePagerAdapter)
    }
}
