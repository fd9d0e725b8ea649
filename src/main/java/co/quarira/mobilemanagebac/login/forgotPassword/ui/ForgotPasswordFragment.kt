/*
 * Shows the password-reset screen for one school account. The email field is prefilled from the
 * fragment arguments, and the school name and logo come from a parcelable argument. The reset
 * button runs the imported resetPassword call through the view model. Events from the base class
 * reach consumeEvents, where a ResetCompletedEvent opens a dialog that either goes back or opens
 * an email app.
 */
package co.quarira.mobilemanagebac.login.forgotPassword.ui

import android.app.AlertDialog
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.base.EmptyUiState
import app.base.UiEvent
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.databinding.ForgotPasswordFragmentBinding
import co.quarira.mobilemanagebac.login.data.dto.SchoolEntity
import co.quarira.mobilemanagebac.login.forgotPassword.viewModel.ForgotPasswordViewModel
import by.kirich1409.viewbindingdelegate.viewBinding
import coil.load
import app.util.extension.MessageUtils
import forgotpassword.ResetCompletedEvent
import forgotpassword.resetPassword
import kotlinx.coroutines.launch
import app.forgotpassword.ui.ForgotPasswordBaseFragment

class ForgotPasswordFragment : ForgotPasswordBaseFragment<ForgotPasswordViewModel, EmptyUiState>(R.layout.forgot_password_fragment) {
    override val viewModel: ForgotPasswordViewModel by viewModels()
    private val binding by viewBinding(ForgotPasswordFragmentBinding::bind)

    override fun initViews() {
        // The base setup runs first, so this screen's toolbar and field setup follows it.
        super.initViews()
        binding.toolbar.apply {
            navigationIcon?.setTint(
                ContextCompat.getColor(requireContext(), R.color.grey_900)
            )
            setNavigationOnClickListener {
                findNavController().navigateUp()
            }
        }
        // With no KEY_EMAIL argument this passes null, which leaves the field empty.
        binding.etEmail.setText(
            arguments?.getString("KEY_EMAIL")
        )
        // Only the deprecated single-argument getParcelable is used here, so the warning is
        // suppressed.
        @Suppress("DEPRECATION")
        arguments?.getParcelable<SchoolEntity>("KEY_SCHOOL").also { school ->
            binding.tvTitle.text = school?.name
            binding.ivLogo.load(school?.logo)
        }
        binding.btReset.setOnClickListener {
            onResetClick()
        }
    }

    override fun consumeEvents(event: UiEvent) {
        // The base class handles shared events first; any event other than ResetCompletedEvent
        // falls through to the empty branch.
        super.consumeEvents(event)
        when (event) {
            is ResetCompletedEvent -> {
                AlertDialog.Builder(context).setTitle(R.string.password_reset)
                    .setMessage(R.string.password_reset_instructions)
                    .setPositiveButton(R.string.done) { _, _ ->
                        lifecycleScope.launch {
                            findNavController().navigateUp()
                        }
                    }.setNegativeButton(R.string.open_mail_app) { _, _ ->
                        ContextCompat.startActivity(
                            requireContext(),
                            Intent.createChooser(Intent(Intent.ACTION_MAIN).apply {
                                addCategory(Intent.CATEGORY_APP_EMAIL)
                            }, null), null
                        )
                    }.setCancelable(false).show()?.window?.setBackgroundDrawableResource(
                        R.drawable.bg_rounded_white
                    )
            }
            else -> {}
        }
    }

    override fun showNoInternetDialog() {
        // Shows a message here instead of the base class's no-internet handling.
        MessageUtils.showMessage(this, R.string.no_internet_connection)
    }

    /** Sends the reset request for the user and school this screen was opened with. */
    private fun onResetClick() {
        // This screen only learns that the reset succeeded when a ResetCompletedEvent arrives in
        // consumeEvents.
        viewModel.launchInScope { viewModel.resetPassword() }
    }
}
