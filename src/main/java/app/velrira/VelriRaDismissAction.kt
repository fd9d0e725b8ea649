/*
 * No-argument callback that calls navigateBack on the fragment it holds.
 */
package app.velrira

import co.quarira.mobilemanagebac.velriRaResource.ui.VelriRaResourceFragment

class VelriRaDismissAction(private val fragment: VelriRaResourceFragment): () -> Unit {
    override fun invoke()  {

       fragment.navigateBack()
    }
}
