/*
 * Shows a full-screen dialog of onboarding slides that helps the user sign in to MetaTrader 4,
 * built from the navigation arguments in DialogFragmentMt4Args. The view binding exists only
 * between onCreateView and onDestroyView, and onViewCreated fills its Compose view with a
 * MainOnboarding of one or two slides. The first slide offers the app download. The last slide
 * either opens the accounts screen for a known account id or passes the login to MetaTrader 4
 * through a deep link. Back presses and the onboarding's close callback both dismiss the dialog
 * through navigateBack.
 */
package com.valvonix.feature.account.presentation.stories

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.valvonix.R
import com.valvonix.app.MainView
import com.valvonix.baseonboarding.model.ButtonStatic
import com.valvonix.baseonboarding.model.OnboardingItem
import com.valvonix.baseonboarding.model.OnboardingModel
import com.valvonix.baseonboarding.view.MainOnboarding
import com.valvonix.feature.account.AccountGraphDirections
import com.valvonix.feature.common.databinding.LayoutComposeBinding
import com.valvonix.feature.common.util.ext.openGooglePlay
import com.valvonix.resource.ui.theme.grayWhiteBackground

@ExperimentalAnimationApi
@ExperimentalMaterialApi
@ExperimentalComposeUiApi
class DialogFragmentMt4 : DialogFragment(R.layout.layout_compose) {

    private var _binding: LayoutComposeBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that span.
     */
    private val binding: LayoutComposeBinding get() = _binding!!
    private val args: DialogFragmentMt4Args by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)!!
        _binding = LayoutComposeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before onCreateDialog reads theme, so that the dialog is built
        // with the full-screen style.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Routes the back press to navigateBack, so back dismisses the dialog in the same way as
        // the onboarding's close callback.
        return object : Dialog(requireContext(), theme) {
            override fun onBackPressed() {
                navigateBack()
            }
        }
    }

    /**
     * Each resume asks the host to close its dialog hint, so the cast throws ClassCastException if
     * the hosting activity is not a MainView.
     */
    override fun onResume() {
        super.onResume()
        (requireActivity() as MainView).closeDialogHint()
    }

    /**
     * The server defaults to the fixed name below when the caller passes only the account number.
     */
    private fun openAppMT4ThroughDeepLink(numberAccount: String, server: String = "ValvoNix-Real") {
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("metatrader4://trade/?login=$numberAccount&server=$server")
                )
            )
        } catch (e: Exception) {
            // Any failure to start the deep link, such as ActivityNotFoundException when no
            // installed app handles the scheme, falls back to openGooglePlay with the app's
            // package id.
            openGooglePlay("net.metaquotes.metatrader4")
        }
    }

    private fun navigateBack() {
        dialog?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.contentCompose.setContent {
            MaterialTheme(colors = lightColors(primary = Color.DarkGray, background = grayWhiteBackground)) {
                // listOfNotNull removes the first slide when onlyLastSlide is true, so the single
                // group holds one slide instead of two. The trailing lambda given to
                // MainOnboarding dismisses the dialog.
                MainOnboarding(items = listOf(listOfNotNull(
                    if (args.onlyLastSlide) null else OnboardingModel(
                        title = getString(R.string.stories_mt4_title_1),
                        description = getString(R.string.stories_mt4_description_html_1),
                        descriptionSize = 18.sp,
                        titleSize = 25.sp,
                        rows = listOf(
                            OnboardingItem.Row(
                                text = getString(R.string.stories_mt4_description_html_1_1),
                                textAlign = TextAlign.Start,
                                fontWeight = FontWeight.Bold
                            ),
                            OnboardingItem.Row(
                                text = getString(R.string.meta_trade_mt4_label),
                                title = getString(R.string.metatrader4),
                                icon = R.drawable.ic_png_mt4_with_background,
                                iconSize = 50.dp,
                                isHighlighted = true
                            )
                        ),
                        button = ButtonStatic(
                            text = getString(R.string.download_app)
                        ) { openGooglePlay("net.metaquotes.metatrader4") }
                    ),
                    OnboardingModel(
                        title = getString(R.string.stories_mt4_title_2),
                        description = args.idAcc?.let {
                            // An empty idAcc is treated like a null one: for example, "" and null
                            // both give stories_mt4_description_html_2, while "42" gives the text
                            // for more than one account.
                            if (it.isEmpty()) getString(R.string.stories_mt4_description_html_2)
                            else getString(R.string.stories_mt4_description_html_2_to_and_more_acc)
                        } ?: getString(R.string.stories_mt4_description_html_2),
                        descriptionSize = 18.sp,
                        titleSize = 25.sp,
                        button = ButtonStatic(
                            text = getString(R.string.authorization)
                        ) {
                            // With a known account open it in the app, otherwise hand the login to MetaTrader 4
                            if (!args.idAcc.isNullOrEmpty()) {
                                // The account id is passed as selectedAccountId. The null-or-empty
                                // check above makes it a non-empty string here.
                                findNavController().navigate(
                                    AccountGraphDirections.actionGlobalToAccountsContainerView(selectedAccountId = args.idAcc)
                                )
                            } else {
                                // With neither an account id nor a login, the button does nothing.
                                args.login?.let { openAppMT4ThroughDeepLink(it) }
                            }
                        }
                    )
                ))) { navigateBack() }
            }
        }
    }
}
