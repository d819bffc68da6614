/*
 * A full-screen dialog fragment that shows a four-page onboarding carousel about MT4 accounts,
 * drawn with Compose inside a view-binding layout. When the view is created, it first writes the
 * current time into the user's settings store on the IO dispatcher and then sets the Compose
 * content. The system back key, the last page's button and the carousel's onBack and onCreateAcc
 * callbacks all call navigateBack, which shows the host's bottom bar again and dismisses the
 * dialog. The host activity must implement both MainView and TabListener, because onResume and
 * navigateBack cast to them.
 */
package com.valvonix.app.dialog_create_acc_mt4_onboarding

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.graphics.Color
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.valvonix.R
import com.valvonix.app.MainView
import com.valvonix.baseonboarding.model.OnboardingItem
import com.valvonix.baseonboarding.model.OnboardingModel
import com.valvonix.baseonboarding.view.OnBoarding
import com.valvonix.datastore.data.DataStoreSetting
import com.valvonix.feature.common.databinding.LayoutComposeBinding
import com.valvonix.feature.common.presentation.TabListener
import com.valvonix.resource.ui.theme.colorBackgroundGray
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.firstOrNull
import org.koin.android.ext.android.inject

@ExperimentalAnimationApi
@ExperimentalMaterialApi
@ExperimentalComposeUiApi
class DialogCreateAccMt4Onboarding : DialogFragment(R.layout.layout_compose) {

    /**
     * Holds a value only between onCreateView and onDestroyView, so views are not kept after the
     * view hierarchy is destroyed.
     */
    private var _binding: LayoutComposeBinding? = null
    /**
     * Throws a NullPointerException if read outside that window, for example from a callback that
     * runs after onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * Koin resolves this lazily, on first access.
     */
    private val dataStore: DataStoreSetting by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before onCreateDialog builds the dialog with the theme.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)!!
        // attachToParent is false because the fragment attaches the returned root itself.
        _binding = LayoutComposeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The back key is routed through navigateBack instead of the default cancel, so the bottom
        // bar is shown again whenever the user leaves this way; the dialog uses the fragment's
        // theme set in onCreate.
        return object : Dialog(requireContext(), theme) {
            override fun onBackPressed() {
                navigateBack()
            }

        }
    }

    /**
     * Runs on each resume, so the host's hint is closed whenever this dialog comes back to the
     * foreground; the cast throws ClassCastException if the activity is not a MainView.
     */
    override fun onResume() {
        super.onResume()
        (requireActivity() as MainView).closeDialogHint()
    }

    /**
     * The bottom bar is restored before dismissal, and the safe call makes dismissal a no-op when
     * no dialog exists.
     */
    fun navigateBack() {
        (requireActivity() as TabListener).toggleBottomBarVisibility(true)
        dialog?.dismiss()
    }

    // Stores the current time as the MT4 account creation time for the current user.
    private fun setDateCreateMt4Acc(){
        // Tied to the view lifecycle, so the write is cancelled if the view is destroyed first; IO
        // keeps the store access off the main thread.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // Takes the first value emitted by the uuid flow, or null if the flow completes
            // without emitting, as the key for the per-user timestamp entry, then stores epoch
            // milliseconds.
            dataStore.dataStoreUser().timeCreateMt4Acc(dataStore.dataStoreUser().uuid().get().firstOrNull()).set(System.currentTimeMillis())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Called on each view creation, including recreation after a configuration change, so the
        // stored time is overwritten each time.
        setDateCreateMt4Acc()

        binding.contentCompose.setContent{
            MaterialTheme(
                colors = lightColors(
                    primary = Color.DarkGray,
                    background = colorBackgroundGray
                )
            ){
                // This scope is bound to the composition and is cancelled when the composition
                // leaves.
                val scope = rememberCoroutineScope()

                // Builds four pages in order; each page's rows pair a string with a drawable, and
                // only the fourth page ends with a Button item that calls navigateBack directly.
                OnBoarding(
                    listOf(
                        OnboardingModel(
                            title = getString(R.string.page_1_title),
                            description = getString(R.string.page_1_description),
                            imageRes = R.drawable.ic_background_img_slide_1,
                            lottieCompositionSpec =  listOf(
                                OnboardingItem.Row(
                                    text = getString(R.string.page_1_sub_description),
                                    img = R.drawable.ic_save_png,
                                    isButtonEnable = true
                                )
                            )
                        ),
                        OnboardingModel(
                            title = getString(R.string.page_2_title),
                            description = getString(R.string.page_2_description),
                            imageRes = R.drawable.ic_background_img_slide_2,
                            lottieCompositionSpec =  listOf(
                                OnboardingItem.Row(
                                    text = getString(R.string.page_2_sub_description),
                                    img = R.drawable.ic_dollar_png,
                                    isButtonEnable = true
                                )
                            )
                        ),
                        OnboardingModel(
                            title = getString(R.string.page_3_title),
                            description = getString(R.string.page_3_description),
                            imageRes = R.drawable.ic_background_img_slide_3,
                            lottieCompositionSpec =  listOf(
                                OnboardingItem.Row(
                                    text = getString(R.string.page_3_sub_description),
                                    img = R.drawable.email_mail_letter
                                ),
                                OnboardingItem.Row(
                                    text = getString(R.string.page_3_sub_description_1),
                                    img = R.drawable.iphone_mobile_phone
                                ),
                                OnboardingItem.Row(
                                    text = getString(R.string.page_3_sub_description_2),
                                    img = R.drawable.user_profile
                                ),
                                OnboardingItem.Row(
                                    text = getString(R.string.page_3_sub_description_3),
                                    img = R.drawable.ic_watch_png,
                                    isButtonEnable = true
                                )

                            )
                        ),
                        OnboardingModel(
                            title = getString(R.string.page_4_title),
                            description = getString(R.string.page_4_description),
                            imageRes = R.drawable.ic_background_img_slide_4,
                            lottieCompositionSpec =  listOf(
                                OnboardingItem.Row(
                                    text = getString(R.string.page_4_sub_description),
                                    img = R.drawable.ic_mail_exist_png,
                                    isButtonEnable = true
                                ),
                                OnboardingItem.Button(
                                    text = getString(R.string.ok_thank),
                                    onClick = {
                                        navigateBack()
                                    }
                                )

                            )
                        )
                    ),
                    onBack = {
                        scope.launch {
                            // Closing from the carousel's back action follows the same path as the
                            // system back key.
                            navigateBack()
                        }
                    },
                    onCreateAcc = {
                        scope.launch {
                            // Creating an account only closes the dialog here; this callback does
                            // nothing else.
                            navigateBack()
                        }
                    }
                )
            }
        }
    }
}
