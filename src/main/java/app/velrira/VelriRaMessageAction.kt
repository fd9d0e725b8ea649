/*
 * String callback that passes the jsParams it receives straight to the fragment's openUrl.
 */
package app.velrira

import co.quarira.mobilemanagebac.velriRaResource.ui.VelriRaResourceFragment

class VelriRaMessageAction(private val fragment: VelriRaResourceFragment): (String)  -> Unit {
    override fun invoke(jsParams: String)  {
        fragment.openUrl(jsParams)
    }
}
