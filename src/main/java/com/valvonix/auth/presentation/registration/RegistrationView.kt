/*
 * A registration screen that collects name, email, phone, country and promo code and submits them
 * to RegistrationVM as a demo or real account, depending on the selected tab. The view model feeds
 * the screen through LiveData: the country list drives the country picker and phone mask, and its
 * events trigger navigation to the PIN screen or deep links. Choosing a country goes through
 * updateCountry, which records vm.currentCountry and rebuilds the phone mask; the phone validator
 * later reads that country. On submit, isFieldsValid checks every field before createAccount is
 * called. Server failures come back through handleFailure and are mapped onto the matching input
 * by showErrToInput.
 */
package com.valvonix.auth.presentation.registration

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.Toast
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.valvonix.MainGraphDirections
import com.valvonix.R as ResourceR
import com.valvonix.app.bannerBonus.view.bonusBanner.BonusBannerRegistration
import com.valvonix.auth.R
import com.valvonix.auth.RegistrationGraphDirections
import com.valvonix.auth.databinding.ViewDemoRegistrationBinding
import com.valvonix.auth.presentation.base.BaseModuleFragment
import com.valvonix.core.service.analytics.AnalyticsEvent
import com.valvonix.core.service.analytics.AnalyticsPropertyClickPosition
import com.valvonix.core.unclassifiedcommonmodels.AppFailure
import com.valvonix.core.unclassifiedcommonmodels.ViewState
import com.valvonix.core.util.ext.appendLink
import com.valvonix.core.util.ext.getText
import com.valvonix.core.util.ext.gone
import com.valvonix.core.util.ext.isVisibleOnScreen
import com.valvonix.core.util.ext.observeForClearState
import com.valvonix.core.util.ext.setText
import com.valvonix.core.util.ext.visible
import com.valvonix.feature.common.ca.data.server.request.TradingPlatform
import com.valvonix.feature.common.presentation.DialogHintManager
import com.valvonix.feature.common.presentation.IScrollMonitor
import com.valvonix.feature.common.presentation.NoInternetManager
import com.valvonix.feature.common.presentation.SoftModeMonitor
import com.valvonix.feature.common.presentation.countries.DialogCountry
import com.valvonix.feature.common.util.LinkTouchMovementMethod
import com.valvonix.feature.common.util.TypePinScreen
import com.valvonix.feature.common.util.Utils
import com.valvonix.feature.common.util.ValidUtils
import com.valvonix.feature.common.util.ext.getDrawableByName
import com.valvonix.hint.enums.Hint
import com.valvonix.hint.view.DialogHintVM
import com.valvonix.hint.view.DialogHintView
import com.valvonix.resource.ui.theme.grayWhiteBackground
import com.google.android.material.tabs.TabLayout
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import java.util.Locale
import org.jetbrains.anko.sdk27.coroutines.onFocusChange
import org.jetbrains.anko.support.v4.browse
import org.koin.androidx.viewmodel.ext.android.getViewModel
import ru.tinkoff.decoro.MaskImpl
import ru.tinkoff.decoro.parser.UnderscoreDigitSlotsParser
import ru.tinkoff.decoro.watchers.MaskFormatWatcher
import timber.log.Timber

class RegistrationView : BaseModuleFragment(R.layout.view_demo_registration) {

    companion object {
        private const val REQUEST_CODE_CREATE_PIN = 2045
    }

    /**
     * Both view models come from Koin and are created on first access, so they do not exist until
     * the fragment first touches them.
     */
    override val vm by lazy { getViewModel<RegistrationVM>() }
    private val vmHint by lazy { getViewModel<DialogHintVM>() }

    /**
     * Backing field for the view binding; it is null outside onCreateView..onDestroyView, so every
     * binding?. call in this class does nothing while the view is gone.
     */
    private var _binding: ViewDemoRegistrationBinding? = null
    val binding get() = _binding

    private var isShowBottomBar = false

    override fun isShowBottomBar(): Boolean = isShowBottomBar

    /**
     * The mask watcher currently installed on the phone field; it is kept so setupPhoneMask can
     * detach it before installing a mask for another country.
     */
    private var watcher: MaskFormatWatcher? = null

    /**
     * Mirrors the selected tab (true for the demo tab); it is read when the phone field loses
     * focus.
     */
    private var isDemo = true

    /**
     * A single libphonenumber instance, shared by mask building, country lookup and number
     * validation.
     */
    private val phoneUtil by lazy { PhoneNumberUtil.createInstance(activity) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)!!
        _binding = ViewDemoRegistrationBinding.inflate(inflater, container, false)
        return binding?.root!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is called in onCreate rather than onViewCreated, so it is not repeated when only
        // the view is recreated.
        vm.loadJSONFromAsset()
    }

    @ExperimentalMaterialApi
    private fun prepareBonusBanner(cvBanner: ComposeView) {
        // The banner observes vm.ldIsDemoRegistration, which the tab listener updates, so its
        // content follows the demo/real tab choice.
        cvBanner.isVisible = true
        cvBanner.setContent {
            MaterialTheme(colors = lightColors(primary = Color.DarkGray, background = grayWhiteBackground)) {
                BonusBannerRegistration(
                    Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
                    vm.ldIsDemoRegistration
                )
            }
        }
    }

    /**
     * Matches the server's error text without regard to case, and the first matching branch wins:
     * a full_name error takes priority over a phone keyword, which takes priority over a mail
     * keyword. If the error text is null or matches nothing, no field is marked.
     */
    internal fun showErrToInput(failure: AppFailure) {
        when (failure) {
            is AppFailure.HttpException -> {
                val errorText = failure.error?.errors
                when {
                    // A full_name error is shown on both name fields, because the server reports
                    // the full name as one value.
                    errorText?.contains("full_name", true) == true -> {
                        val message = context.getString(ResourceR.string.please_use_latin_characters)
                        binding?.tilLastName?.error = message
                        binding?.tilFirstName?.error = message
                    }
                    // Phone-related keywords are checked in several languages so that a localized
                    // server message still reaches the phone field.
                    listOf("phone", "номером", "تلفن", "telp").any {
                        errorText?.contains(it, true) == true
                    } -> {
                        binding?.phoneLayout?.tilPhone?.updateBackground(true)
                        binding?.phoneLayout?.tvErrHint?.isVisible = true
                        // The phone field shows the raw server text in its own hint view instead
                        // of a TextInputLayout error.
                        binding?.phoneLayout?.tvErrHint?.text = errorText
                        binding?.phoneLayout?.tilPhone?.requestFocus()
                    }
                    listOf("mail", "почта", "ایمیل", "post").any { errorText?.contains(it, true) == true } -> {
                        binding?.tilEmail?.error = errorText
                        binding?.tilEmail?.requestFocus()
                    }
                }
            }
            else -> Timber.e("showErrToInput $failure")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        when {
            // An already registered demo user, or a session that is not a stub, is sent straight
            // to the demo view; the remaining setup still runs on this fragment.
            vm.preferenceStorage.isDemoRegistered || !vm.preferenceStorage.userSession.stub -> {
                navController.navigate(MainGraphDirections.actionGlobalToDemoView(true))
            }
        }

        binding?.let { prepareBonusBanner(it.cvBonusBanner) }

        // The country picker's click listener is attached only after the list arrives, so tapping
        // the field before that does nothing.
        observe(vm.ldCountryListForRv) {
            it?.let { countries ->
                binding?.phoneLayout?.etCountryIet?.setOnClickListener {
                    // The dialog reports the chosen position, and updateCountry treats it as an
                    // index into vm.country.
                    DialogCountry(requireContext(), { position: Int -> updateCountry(position) }).run {
                        show()
                        setCountries(countries)
                    }
                }
            }
        }

        observe(vm.country) {
            if (!it.isNullOrEmpty()) {
                // Without a SIM country, the Persian locale falls back to Iran
                val countryIso =
                    Utils.getCountryIsoByGsm(requireContext())
                        ?: if (vm.preferenceStorage.local.variant == "fa")
                            "ir" else vm.preferenceStorage.local.variant
                // The returned index selects the entry of vm.country that updateCountry applies as
                // the initial country.
                updateCountry(vm.getIndexLanguageCode(it, countryIso, phoneUtil))
            }
        }

        vm.events().apply {
            observe(viewLifecycleOwner) {
                when (val event = it.content()) {
                    is RegistrationScreenEvent.OpenSetPinCodeScreen -> {
                        navController.navigate(
                            RegistrationGraphDirections.actionGlobalToPinView(
                                TypePinScreen.CREATE_PIN,
                                vm.isDemo
                            )
                        )
                    }
                    is RegistrationScreenEvent.OpenMainScreen -> {
                        // Opens the home deep link with an empty path in a new task.
                        context.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(
                                    Utils.getHomeNavigateDeepLink("")
                                )
                            ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                    }
                    is RegistrationScreenEvent.OpenDemoTrading -> {
                        // Opens the home deep link with the path demo/true/true in a new task.
                        context.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(
                                    Utils.getHomeNavigateDeepLink(
                                        "demo/${true}/${true}"
                                    )
                                )
                            ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                    }
                }
            }
        }

        // Only a true value opens the hint; false and null are ignored. The hint is anchored to
        // the tab layout and is shown only while that layout is visible on screen.
        observe(vmHint.isShowHintRegisteredDemo) {
            when (it) {
                true -> {
                    setDialogHint(
                        DialogHintView.checkRunHintDialog(
                            context,
                            requireActivity().supportFragmentManager,
                            Hint.REGISTERED_DEMO,
                            binding?.tabLayout,
                            activity = requireActivity() as? SoftModeMonitor,
                            scrollMonitor = this as IScrollMonitor,
                            dialogHintManager = this as DialogHintManager,
                            isParentVisible = {
                                binding?.tabLayout?.isVisibleOnScreen == true
                            },
                            close = {
                                vmHint.switchOffShowHintRegisteredDemo()
                            },
                            repeat = { vmHint.repeatShowHintRegisteredDemo() },
                            noInternetManager = activity as? NoInternetManager
                        )
                    )
                }
            }
        }

        binding?.tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {}

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The platform picker is shown only on the real-account tab; position 0 is the
                // demo tab.
                binding?.llSelectPlatform?.isVisible = binding?.tabLayout?.isSelectDemo() == false
                // If the binding is gone, the choice falls back to demo (true).
                isDemo = binding?.tabLayout?.isSelectDemo() ?: true
                vm.setLdIsDemoRegistration(isDemo)
            }
        })

        binding?.toolbarView?.tvTitle?.text = getString(R.string.registration)

        setupView()
        setupLinks()

        // Tab index 1 is the non-demo tab, so this argument opens the screen on real-account
        // registration.
        if (arguments?.getBoolean("isInitialReal", false) == true) {
            val tabDemo = binding?.tabLayout?.getTabAt(1)
            binding?.tabLayout?.selectTab(tabDemo)
        }

        setupStateView()
    }

    private fun setupStateView() {
        setProgressView(binding?.stateLayout?.stateLayout)
        // Switches the progress layout to the main content state once setup is done.
        changeViewState(ViewState.MainViewState, false, true)
    }

    override fun onResume() {
        super.onResume()
        vmHint.startHintDemoRegistrationView()
    }

    override fun stateBackground(): ColorDrawable {
        return ColorDrawable(ContextCompat.getColor(requireActivity(), android.R.color.transparent))
    }

    private fun setupView() = binding?.run {
        // Both name fields get the same input filter from Utils, so any character rules apply
        // equally to first and last name.
        tilFirstName.editText?.filters = arrayOf(Utils.TextInputLayoutInputFilter(requireContext()))
        tilLastName.editText?.filters = arrayOf(Utils.TextInputLayoutInputFilter(requireContext()))

        tilFirstName.observeForClearState()
        tilLastName.observeForClearState()
        phoneLayout.tilCountry.observeForClearState()
        tilEmail.observeForClearState()
        // Besides clearing the error state, the phone field hides or shows its separate hint text
        // through this callback.
        phoneLayout.tilPhone.observeForClearState {
            phoneLayout.tvErrHint.isVisible = it
        }
        toolbarView.ivBack.setOnClickListener {
            vm.onClickBackEvent()
            back()
        }
        // The view model is told about the phone entry only when focus leaves the field, along
        // with the current tab choice.
        phoneLayout.phoneIet.onFocusChange { _, hasFocus ->
            if (!hasFocus) {
                vm.onInputPhoneEvent(isDemo)
            }
        }

        // The back arrow is shown in the home graph and hidden in the trading graph; other graphs
        // keep the layout default.
        when (navController.graph.id) {
            ResourceR.id.homeGraph -> toolbarView.ivBack.visible()
            ResourceR.id.trading -> toolbarView.ivBack.gone()
        }
        btnCreateDemoAccount.setOnClickListener {
            vm.onFirebaseEvent(event = AnalyticsEvent.ON_CLICK, clickPosition = AnalyticsPropertyClickPosition.CLICK_REGISTRATION_CREATE_ACCOUNT)
            // The button passes an empty alert action, so the view model's alert callback does
            // nothing here.
            createDemoAccount(alertAction = {})
        }
        llPromoCode.setOnClickListener {
            vm.onFirebaseEvent(event = AnalyticsEvent.ON_CLICK, clickPosition = AnalyticsPropertyClickPosition.CLICK_REGISTRATION_PROMO_CODE)
            animatePromo()
        }
        // Whitespace is filtered out of the email as it is typed.
        tilEmail.editText?.filters = arrayOf(Utils.whitespaceFilter)
        scrollMonitor(svContainerDR)
    }

    private fun animatePromo() {
        // Starting a delayed transition before the visibility changes animates the swap from the
        // promo link to the promo input.
        TransitionManager.beginDelayedTransition(binding?.llContainer)
        binding?.llPromoCode?.gone()
        binding?.tilPromoCode?.visible()
    }

    /**
     * Builds an input mask from libphonenumber's example mobile number for the region. For
     * example, an example formatted as +44 7400 123456 gives the key +44 and the input part ____
     * ______ plus ____, so the slots are +44 ____ ______ ____ with the dial code fixed.
     */
    private fun setupPhoneMask(regionCode: String) {
        // The previous mask watcher is removed first so masks from earlier countries do not stack
        // on the field.
        binding?.phoneLayout?.tilPhone?.editText?.removeTextChangedListener(watcher)

        val exampleNumber = phoneUtil.getExampleNumberForType(regionCode, PhoneNumberUtil.PhoneNumberType.MOBILE)
        val exampleNumberKey: String = phoneUtil.format(exampleNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
        val key = exampleNumberKey.substringBefore(" ")

        // Dial code stays fixed, every digit of the example number becomes an input slot
        val formatForInput = exampleNumberKey.substringAfter(" ").replace(Regex("""\d"""), "_") + "____"
        val slots = UnderscoreDigitSlotsParser().parseSlots(key + " " + formatForInput)

        // A terminated mask accepts no input beyond its last slot.
        val mask = MaskImpl.createTerminated(slots)

        watcher = MaskFormatWatcher(mask)
        binding?.phoneLayout?.tilPhone?.editText?.also { watcher?.installOn(it) }

        binding?.phoneLayout?.tilPhone?.editText?.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    // Keep the cursor after the dial code
                    if (p0.toString().length <= key.length) {
                        // Posted so that the cursor moves only after the current text change,
                        // including the mask's own edits, has finished.
                        binding?.phoneLayout?.tilPhone?.editText?.post {
                            binding?.phoneLayout?.tilPhone?.editText?.setSelection(p0?.length ?: 0)
                        }
                    }
                }

                override fun afterTextChanged(p0: Editable?) {}
            })
        watcher?.refreshMask()
        // Clearing the field after the refresh leaves only the fixed dial-code part of the new
        // mask.
        binding?.phoneLayout?.tilPhone?.editText?.setText("")
    }

    private fun inputTestData() {
        binding?.tilFirstName.setText("Test")
        binding?.tilLastName.setText("Test")
    }

    private fun createDemoAccount(alertAction: () -> Unit) {
        if (isFieldsValid()) {
            // Spaces, plus signs and hyphens are stripped, so +44 7400 123456 is sent as
            // 447400123456.
            val phone = binding?.phoneLayout?.tilPhone.getText().replace(Regex("[ +-]"), "")
            val name = binding?.tilFirstName.getText()
            val lastName = binding?.tilLastName.getText()
            // Without a selected country, the locale variant is sent as the country code.
            val countryCode = vm.currentCountry?.countryCode ?: vm.preferenceStorage.local.variant
            val email = binding?.tilEmail.getText()
            val promoCode = binding?.tilPromoCode.getText()

            vm.createAccount(
                name,
                lastName,
                countryCode,
                email,
                phone,
                promoCode,
                binding?.tabLayout?.isSelectDemo() ?: true,
                getSelectPlatform(),
                alertAction
            )
        }
    }

    /**
     * Returns MT_4 when the MT4 radio button is checked and MT_5 otherwise, and as a side effect
     * sets the skeleton item count to 1 or 0. It runs only when an account is being created.
     */
    private fun getSelectPlatform(): TradingPlatform {
        return if (binding?.radioGroupPlatform?.findViewById<RadioButton>(R.id.radioMt4)?.isChecked == true) {
            vm.setStoriesSkeletonItemCount(1)
            TradingPlatform.MT_4
        } else {
            vm.setStoriesSkeletonItemCount(0)
            TradingPlatform.MT_5
        }
    }

    fun TabLayout.isSelectDemo() = selectedTabPosition == 0

    /**
     * All checks are built into a list before all is applied, so every field runs its check and
     * shows its own error, and the checkbox toast can appear, even when an earlier field has
     * already failed.
     */
    private fun isFieldsValid(): Boolean =
        listOf(
            binding?.run {
                ValidUtils.checkValue(
                    tilFirstName,
                    1,
                    getString(R.string.please_enter_your_name)
                )
            } ?: false,
            binding?.run {
                ValidUtils.checkValue(
                    tilLastName,
                    1,
                    getString(ResourceR.string.please_enter_your_last_name)
                )
            } ?: false,
            binding?.run {
                ValidUtils.checkValue(
                    tilEmail,
                    1,
                    getString(ResourceR.string.enter_valid_email),
                    func = { text -> ValidUtils.isEmail(text) })
            } ?: false,
            binding?.run {
                ValidUtils.checkValue(
                    phoneLayout.tilPhone,
                    vm.getCountryPhone(phoneUtil)?.dialCode.toString().length + 3,
                    getString(ResourceR.string.enter_valid_phone),
                    func = { phone -> validNumber(phone) }
                )
            } ?: false,
            validCheckbox()
        ).all { it }

    /**
     * Parses the number for the first region registered for the current country's dial code. Any
     * exception, including a missing current country, makes it return true, so the length check in
     * isFieldsValid is then the only limit.
     */
    private fun validNumber(number: String): Boolean {
        return try {
            val phoneNumberObj = phoneUtil.parse(
                number,
                phoneUtil.getRegionCodesForCountryCode(vm.currentCountry!!.dialCode)[0]
            )
            phoneUtil.isValidNumber(phoneNumberObj)
        } catch (e: Exception) {
            true
        }
    }

    /**
     * Returns false and shows a short toast when the terms checkbox is not ticked.
     */
    private fun validCheckbox(): Boolean =
        if (binding?.ivCheckbox?.isChecked == true) true
        else {
            val text = getString(ResourceR.string.must_be_accepted)
            Toast.makeText(requireActivity(), text, Toast.LENGTH_SHORT).show()
            false
        }

    /**
     * The three link ranges come from integer resources, so their start and end offsets must match
     * the terms string's text in each locale. Each link opens the URL held in a string resource.
     */
    private fun setupLinks() {
        val spannedText = SpannableStringBuilder(getString(ResourceR.string.terms))
        val linkColor = ContextCompat.getColor(requireActivity(), ResourceR.color.orange4)
        val activeColor = ContextCompat.getColor(requireActivity(), ResourceR.color.orange6)
        spannedText.apply {
            appendLink(
                resources.getInteger(ResourceR.integer.terms_one_start),
                resources.getInteger(ResourceR.integer.terms_one_end),
                linkColor,
                activeColor
            ) {
                val customerAgreement = getString(ResourceR.string.customer_agreement)
                browse(customerAgreement)
            }
            appendLink(
                resources.getInteger(ResourceR.integer.terms_two_start),
                resources.getInteger(ResourceR.integer.terms_two_end),
                linkColor,
                activeColor
            ) {
                val privacyPolicy = getString(ResourceR.string.privacy_policy)
                browse(privacyPolicy)
            }
            appendLink(
                resources.getInteger(ResourceR.integer.terms_three_start),
                resources.getInteger(ResourceR.integer.terms_three_end),
                linkColor,
                activeColor
            ) {
                val refundPolicy = getString(ResourceR.string.wrong_transfers_cancellation_refund_policy)
                browse(refundPolicy)
            }
        }
        // LinkTouchMovementMethod is what lets the link spans receive taps and show their active
        // color.
        binding?.tvTerms?.movementMethod = LinkTouchMovementMethod()
        binding?.tvTerms?.text = spannedText
    }

    internal fun updateCountry(position: Int) {
        // An out-of-range position gives null from getOrNull, so nothing changes.
        vm.country.value?.getOrNull(position)?.also {
            vm.currentCountry = it

            // The code is upper-cased for libphonenumber's region codes, for example gb becomes
            // GB, while the flag drawable is looked up by the unchanged code.
            val countryNameStr = it.countryCode.toUpperCase(Locale.ROOT)
            setupPhoneMask(countryNameStr)

            val drawable = requireActivity().getDrawableByName(it.countryCode)
            val drawableRight = ContextCompat.getDrawable(requireContext(), ResourceR.drawable.arrow_down)
            // Puts the flag on the left and the dropdown arrow on the right of the country field.
            binding?.phoneLayout?.tilCountry?.editText?.setCompoundDrawablesWithIntrinsicBounds(
                drawable,
                null,
                drawableRight,
                null
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // For the PIN request, result code 4 passes the EXTRA_RESULT_DATA string to the view
            // model; any other result code reports a failed PIN creation.
            REQUEST_CODE_CREATE_PIN -> {
                when (resultCode) {
                    4 -> {
                        vm.onPinCodeCreated(data!!.getStringExtra("EXTRA_RESULT_DATA")!!)
                    }
                    else -> vm.onCodeCreationFailed()
                }
            }
        }
    }

    override fun handleFailure(failure: AppFailure) {
        // The failure is handled after 500 ms. HTTP errors are marked on the inputs, and all other
        // failures go to the base class handling.
        postDelayed(500L) {
            when (failure) {
                is AppFailure.HttpException -> showErrToInput(failure)
                else -> super.handleFailure(failure)
            }
        }
    }
}
