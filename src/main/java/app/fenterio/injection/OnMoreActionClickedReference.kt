/*
 * Sends a DialogItemsEvent that lists two choices, Edit and then Delete, each with its own string
 * id as the source. These are the same ids that MoreMenuItemClickHandler matches, so a change to
 * either resource must be made in both places. Only Delete is tinted soft red, on both its icon
 * and its title.
 */
package app.fenterio.injection

import co.quarira.mobilemanagebac.dialog.data.DialogItemEntity
import co.quarira.mobilemanagebac.fenteRioDetails.viewModel.FenteRioDetailsViewModel
import co.quarira.mobilemanagebac.R
import torretia.DialogItemsEvent

class OnMoreActionClickedReference(
    private val viewModel: FenteRioDetailsViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.sendEvent(
            DialogItemsEvent(
                listOf(
                    DialogItemEntity(
                        titleRes = R.string.edit,
                        source = R.string.edit,
                        iconResId = R.drawable.vector_edit
                    ),
                    DialogItemEntity(
                        titleRes = R.string.delete,
                        iconColorRes = R.color.soft_red,
                        titleColorResId = R.color.soft_red,
                        source = R.string.delete,
                        iconResId = R.drawable.vector_trash
                    )
                )
            )
        )
    }
}
