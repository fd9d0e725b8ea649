/*
 * Navigates to the stream of the pending tagged class, or shows an archived-class dialog.
 */
package co.quarira.mobilemanagebac.portfolio.singleResource.ui

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.portfolio.singleResource.viewModel.SinglePortfolioResourceViewModel
import gl.AnalyticsEvent
import gl.ClassStreamNavigation
import ya.ShowInfoDialog

class TaggedClassClickFunction(
    private val viewModel: SinglePortfolioResourceViewModel,
) : () -> Unit {

    override fun invoke() {
        // Navigation state is cleared first, even when no resource is pending.
        viewModel.clearNavigationState()

        // The analytics event is tracked for any pending resource, archived or not.
        viewModel.pendingResource?.let { taggedClass ->
            viewModel.tracker()
                .track(SinglePortfolioResourceViewModel::class, AnalyticsEvent.Type.PORTFOLIO_ITEM_GO_TO_CLASS_STREAM)

            if (taggedClass.details().archived.not()) {
                // With no classId the method returns and pendingResource stays set; with no
                // current class key it also stays set and nothing is sent.
                val studentId = taggedClass.details().classId ?: return

                viewModel.classStore.currentClassKey()?.let { classKey ->
                    viewModel.sendEvent(ClassStreamNavigation(studentId, classKey))
                    viewModel.pendingResource = null
                }
            }
            else {
                with(viewModel.resourceManager) {
                    viewModel.sendEvent(
                        ShowInfoDialog(
                            title = getString(R.string.archived_class),
                            bodyText = getString(R.string.archived_class_description),
                        )
                    )

                    // For an archived class, pendingResource is cleared after the dialog event.
                    viewModel.pendingResource = null
                }
            }
        }
    }
}
