/*
 * Turns errors from the fragment's presenter into a blocking retry dialog: observe collects the
 * presenter's exception flow into a private collector, which keeps at most one dialog open by
 * checking and storing it in the fragment's dialog field.
 */
package app.ui.base

import androidx.core.content.res.ResourcesCompat
import co.quarira.mobilemanagebac.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import talverio.DialogButtonHandler
import kotlinx.coroutines.flow.FlowCollector

open class BaseErrorObserver(private val _fragment: BaseFragment) {

    suspend fun observe() {

        // Without a presenter or an exception flow there is nothing to watch, so observe returns
        // at once.
        val pr = _fragment.presenter ?: run { return }
        val es = pr.exceptionState ?: run { return }

        es.collect(
            collector = NoInternetDialogCollector(_fragment),
        )
    }

    private class NoInternetDialogCollector(private val _fragment: BaseFragment): FlowCollector<Throwable> {

        /**
         * Each emitted throwable is ignored while a dialog is already on screen; the new dialog is
         * saved back to the fragment so later errors see it.
         */
        override suspend fun emit(value: Throwable) {
            when {
                _fragment.dialog?.isShowing == true -> {}
                else -> {
                    _fragment.dialog = MaterialAlertDialogBuilder(_fragment.requireContext())
                        .setBackground(
                            ResourcesCompat.getDrawable(
                                _fragment.resources,
                                R.drawable.bg_rounded_white,
                                _fragment.requireContext().theme
                            )
                        )
                        .setCancelable(false)
                        .setTitle(R.string.no_internet_connection)
                        .setMessage(R.string.no_internet_connection_message)
                        .setPositiveButton(R.string.retry, DialogButtonHandler(2, _fragment))
                        .show()
                }
            }
        }
    }
}
