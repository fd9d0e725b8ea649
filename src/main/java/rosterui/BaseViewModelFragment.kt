package rosterui

import androidx.annotation.LayoutRes
import app.basevm.BaseViewModel
import app.ui.base.BaseFragment

/**
 * Base of the roster screens with a layout and a [BaseViewModel]: the view model given by
 * [getBaseViewModel] is the presenter whose messages and errors [BaseFragment] shows, and
 * pull-to-refresh or the no-internet dialog's Retry reloads through [refreshData].
 */
abstract class BaseViewModelFragment : BaseFragment {

    constructor()

    constructor(@LayoutRes layoutResId: Int) : super(layoutResId)

    abstract fun getBaseViewModel(): BaseViewModel

    override val presenter: BaseViewModel?
        get() = getBaseViewModel()

    /** Reloads the screen's content. */
    open fun refreshData() {}

    /**
     * Does not call the base version: releasing the presenter here only reloads the screen through
     * refreshData.
     */
    override fun releasePresenter() {
        refreshData()
    }
}
