/*
 * Composable lambda that keeps eighteen form arguments as fields until a later composition draws
 * VelriRaResourceForm with them.
 */
package app.velrira

import androidx.compose.runtime.Composable
import app.renvotec.repository.StreamResourceType
import co.quarira.mobilemanagebac.data.entity.FileAsset
import co.quarira.mobilemanagebac.velriRaResource.ui.VelriRaResourceCallbacks

/**
 * Composable lambda that holds the form arguments and hands them on, in the same order, to
 * VelriRaResourceForm.
 */
class VelriRaContent(
    val type: StreamResourceType,
    val title: String?,
    val enabled: Boolean,
    val hint: String?,
    val subtitle: String?,
    val label: String?,
    val placeholder: String?,
    val onFilesChanged: l30.a_2<FileAsset>,
    val message: String?,
    val required: Boolean,
    val helper: String?,
    val extra: String?,
    val error: String?,
    val prefix: String?,
    val suffix: String?,
    val showIcon: Boolean,
    val showDivider: Boolean,
    val callbacks: VelriRaResourceCallbacks
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The call is positional, so each field's meaning comes from its slot in the form's
        // parameter list. ContentLayout fills the same slots, for example the eighth with the
        // immutable file assets.
        VelriRaResourceForm(type, title, enabled, hint, subtitle, label, placeholder, onFilesChanged, message, required, helper, extra, error, prefix, suffix, showIcon, showDivider, callbacks)
    }
}
