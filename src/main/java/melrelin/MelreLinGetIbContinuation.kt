/*
 * Creates an IbApi service through apiManager and suspends until its getIb call returns.
 */
package melrelin

import co.quarira.mobilemanagebac.quickadd.ib.data.IbResponse

suspend fun MelreLin.getIbContinuation(): IbResponse =
    apiManager.createService(IbApi::class.java).getIb()
