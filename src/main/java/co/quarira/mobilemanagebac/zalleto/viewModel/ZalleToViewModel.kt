/*
 * Loads the ZalleTo application list through ZalleToRepositoryProvider and publishes it in uiState
 * as a GeneralResult. loadData marks the state as loading, then collects the fetch results. It
 * maps each success into ApplicationsItemEntity items, enabled by the screen size the fragment
 * stored, and sends error messages to the shared messages flow.
 */
package co.quarira.mobilemanagebac.zalleto.viewModel

import app.account.AccountRepository
import app.basevm.BaseViewModel
import co.quarira.mobilemanagebac.zalleto.data.ApplicationsItemEntity
import co.quarira.mobilemanagebac.domain.common.GeneralResult
import co.quarira.mobilemanagebac.domain.common.GeneralResult.ResultStatus
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.flow
import androidx.lifecycle.viewModelScope
import app.zalleto.getZalleTo
import app.zalleto.ZalleToRepositoryProvider
import secure.prefs.SecurePrefs
import app.ui2.UserRoleResolver
import javax.inject.Inject

@HiltViewModel
class ZalleToViewModel @Inject constructor(
    private val remoteDataSource: ZalleToRepositoryProvider,
    val accountRepository: AccountRepository,
    internal val mbSharedPreferences: SecurePrefs,
    internal val rolesManager: UserRoleResolver,
): BaseViewModel() {

    /**
     * Set by the fragment. While they are 0, every application with a non-negative minimum maps as
     * disabled, because the comparison is strict.
     */
    var screenWidth = 0
    var screenHeight = 0

    /**
     * showLoading and a success each replace the whole value, so a loading state overwrites an
     * earlier list.
     */
    val uiState = MutableStateFlow<GeneralResult<List<ApplicationsItemEntity>>>(GeneralResult.init())

    override fun loadData() {
        showLoading(true)
        launchSafely {
            flow { getZalleTo(remoteDataSource) }.collect { result ->
                showLoading(false)
                when (result.status) {
                    ResultStatus.SUCCESS -> {
                        launchSafely {
                            val list = result.data?.applications?.map {
                                // Example: a minimum of 1024x768 on a 1080x2340 screen is enabled,
                                // a minimum width of exactly 1080 is not, and a missing minimum
                                // counts as 0x0.
                                ApplicationsItemEntity(
                                    jumpUrl = it?.jumpUrl,
                                    partnerId = it?.partnerId,
                                    name = it?.name,
                                    logo = it?.logo,
                                    description = it?.description,
                                    longDescription = it?.longDescription,
                                    // Usable only when the screen is larger than the app's minimum resolution
                                    enabled = (it?.minimumResolution?.width ?: 0) < screenWidth && (it?.minimumResolution?.height ?: 0) < screenHeight,
                                )
                            }
                            // A null applications list leaves uiState at loading(false).
                            list?.let {
                                viewModelScope.launch {
                                    uiState.value = GeneralResult.success(it)
                                }
                            }
                        }
                    }
                    // uiState stays at loading(false); a null message emits nothing.
                    ResultStatus.ERROR -> {
                        val message = result.message
                        viewModelScope.launch {
                            message?.let {
                                messages.emit(it)
                            }
                        }
                    }
                    ResultStatus.LOADING -> {
                        showLoading(result.isLoading)
                    }
                    else -> Unit
                }
            }
        }
    }

    private fun showLoading(state: Boolean) {
        viewModelScope.launch {
            uiState.value = GeneralResult.loading(state)
        }
    }
}
