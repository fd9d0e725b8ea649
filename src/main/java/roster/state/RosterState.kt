package roster.state

import app.basevm.BaseViewModel

class RosterState : BaseViewModel(){
    @JvmField
    var count: Int = 0
    @JvmField
    var visible: Boolean =  false
    @JvmField
    var enabled:Boolean = false

    /** Whether the onboarding pages are shown; set by OnBoardingActivity from its extras. */
    var isOnBoardingEnabled: Boolean = true
    /** Whether the stashed-features pages are shown; set by OnBoardingActivity from its extras. */
    var isStashedFeaturesEnabled: Boolean = true
}
