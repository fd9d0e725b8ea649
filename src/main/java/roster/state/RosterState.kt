package roster.state

import app.basevm.BaseViewModel

class RosterState : BaseViewModel(){
    @JvmField
    var count: Int = 0
    @JvmField
    var visible: Boolean =  false
    @JvmField
    var enabled:Boolean = false
}
