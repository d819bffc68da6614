/*
 * A fragment that collects name, country, email, phone and an optional promo code, checks them,
 * and passes them to DemoRegistrationVM to create a demo account. Country data is loaded once in
 * onCreate. Observers then wire up the country picker, choose a starting country, and rebuild the
 * phone input mask each time the country changes. One-shot events from the view model drive
 * navigation and launch the PIN-creation activity. That activity's result comes back through
 * onActivityResult to the view model. If a demo is already registered or the session is not a
 * stub, the fragment navigates straight to the demo trading screen.
 */
package com.valvonix.app.demoregistration

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.transition.TransitionManager
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.widget.doOnTextChanged

import com.valvonix.HomeDirections
import com.valvonix.R
import com.valvonix.TradingDirections
import com.valvonix.app.pincontainer.PinContainerView
import com.valvonix.ext.appendLink
import com.valvonix.ext.getDrawableByName
import com.valvonix.ext.getText
import com.valvonix.ext.gone
import com.valvonix.ext.observeForClearState
import com.valvonix.ext.setText
import com.valvonix.ext.visible
import com.valvonix.ui.views.countries.DialogCountry
import com.valvonix.unclassifiedcommonmodels.AppFailure
import com.valvonix.unclassifiedcommonmodels.BaseFragment
import com.valvonix.util.LinkTouchMovementMethod
import com.valvonix.util.ValidUtils
import com.valvonix.util.utils.Utils

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil

import kotlinx.android.synthetic.main.view_demo_registration.*

import org.jetbrains.anko.sdk27.coroutines.onFocusChange
import org.jetbrains.anko.support.v4.browse
import org.jetbrains.anko.support.v4.intentFor
import org.koin.androidx.viewmodel.ext.android.viewModel

import ru.tinkoff.decoro.MaskImpl
import ru.tinkoff.decoro.parser.UnderscoreDigitSlotsParser
import ru.tinkoff.decoro.watchers.MaskFormatWatcher

class DemoRegistrationView : BaseFragment(R.layout.view_demo_registration) {

    override val vm by viewModel<DemoRegistrationVM>()

    /**
     * Kept so that setupPhoneMask can detach the previous country's mask before it installs a new
     * one.
     */
    private var watcher: MaskFormatWatcher? = null
    /**
     * Lazy, so the instance is built on first use while the fragment is attached and activity is
     * available.
     */
    private val phoneUtil by lazy { PhoneNumberUtil.createInstance(activity) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate rather than onViewCreated, so country data is loaded once per fragment
        // instance, not every time the view is recreated.
        vm.loadJSONFromAsset()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Navigation is requested here, but the rest of the view setup still runs afterwards.
        if (vm.preferenceStorage.isDemoRegistered || !vm.preferenceStorage.userSession.stub) {
            //demo already registered or user session is real -> navigate to demo trading screen
            navController.navigate(TradingDirections.actionGlobalToDemoView())
        }

        observeTransit(vm.state) {
            handleState(it)
        }
        // The country field has no click handler until this list arrives. Each new list replaces
        // the handler with one that captures the latest list.
        observe(vm.ldCountryListForRv) {
            it?.let { countries ->
                etCountryIet.setOnClickListener { _ ->
                    DialogCountry(requireContext()) {
                        // The picker returns a position, which updateCountry looks up in
                        // vm.country.value.
                        updateCountry(it)
                    }.also {
                        it.show()
                        it.setCountries(countries)
                    }
                }

            }
        }

        observe(vm.country) {
            it?.let {
                if (it.isNotEmpty()) {
                    // Fallback chain: the GSM country ISO is tried first. If it is absent,
                    // language "fa" maps to "ir". Any other language makes the inner if yield
                    // null, so the language itself is used; for example "en" stays "en".
                    val language = Utils.getCountryIsoByGsm(requireContext())
                        ?: (if (vm.preferenceStorage.local.language == "fa") "ir" else null)
                        ?: vm.preferenceStorage.local.language
                    updateCountry(vm.getIndexLanguageCode(it, language, phoneUtil))
                }
            }
        }

        vm.events().observe(viewLifecycleOwner) { it.content()?.let(::handleEvent) }

        tvTitle.text = getString(R.string.registration)

        ivBack.setOnClickListener {
            back()
        }

        setupView()
        setupLinks()
    }

    /**
     * A transparent background, so state overlays do not cover the form with a colour.
     */
    override fun stateBackground() = ColorDrawable(ContextCompat.getColor(requireActivity(), android.R.color.transparent))

    private fun handleEvent(event: RegistrationScreenEvent) {
        when (event) {
            is RegistrationScreenEvent.OpenSetPinCodeScreen -> {
                // The result arrives in onActivityResult, matched by REQUEST_CODE_CREATE_PIN.
                startActivityForResult(
                    intentFor<PinContainerView>()
                        .setAction("com.valvonix.app.CREATE_PIN"),
                    REQUEST_CODE_CREATE_PIN
                )
            }
            is RegistrationScreenEvent.OpenMainScreen -> {
                // This event only navigates when the home graph is active; in any other graph it
                // does nothing.
                if (navController.graph.id == R.id.home) {
                    navController.navigate(HomeDirections.actionGlobalToHomeView())
                }
            }
            is RegistrationScreenEvent.OpenDemoTrading -> {
                // Graph ids other than trading and home are ignored.
                when (navController.graph.id) {
                    R.id.trading -> navController.navigate(TradingDirections.actionGlobalToDemoView())
                    R.id.home -> navController.navigate(HomeDirections.actionGlobalToDemoView())
                }
            }
        }
    }

    private fun setupView() {
        // Assigning filters replaces any filters already on the name fields.
        val inputFilters = arrayOf(Utils.textInputLayoutInputFilter(requireContext()))
        tilFirstName.editText?.filters = inputFilters
        tilLastName.editText?.filters = inputFilters
        tilFirstName.observeForClearState()
        tilLastName.observeForClearState()
        tilCountry.observeForClearState()
        tilEmail.observeForClearState()
        tilPhone.observeForClearState()

        // setOnClickListener replaces the handler set in onViewCreated, so only one back handler
        // is active.
        ivBack.setOnClickListener {
            back()
        }

        // report phone input once the phone field loses focus
        phoneIet.onFocusChange { _, hasFocus ->
            if (!hasFocus) {
                // Reported only when focus leaves the field. The flag is true when the first tab
                // is selected, the same flag createDemoAccount sends.
                tabLayout?.let {
                    vm.onInputPhoneEvent(it.selectedTabPosition == 0)
                }
            }
        }

        // The back arrow is hidden when the form sits in the trading graph.
        when (navController.graph.id) {
            R.id.trading -> ivBack.gone()
            R.id.home -> ivBack.visible()
        }

        btnCreateDemoAccount.setOnClickListener {
            // An empty alert action is passed through to vm.createAccount.
            createDemoAccount {
            }
        }

        llPromoCode.setOnClickListener {
            animatePromo()
        }
    }

    private fun animatePromo() {
        // Must be called before the visibility changes so that the swap is animated on the next
        // layout.
        TransitionManager.beginDelayedTransition(llContainer)
        llPromoCode.gone()
        tilPromoCode.visible()
    }

    /**
     * Builds the mask from a libphonenumber example mobile number. For example, "+44 7400 123456"
     * splits into "+44" and "7400 123456". Each digit of the second part becomes "_", giving "+44
     * ____ ______". The parser turns underscores into digit slots and keeps the other characters
     * fixed.
     */
    private fun setupPhoneMask(regionCode: String) {
        // Removing the old watcher first stops two masks from formatting the same field.
        tilPhone?.editText?.removeTextChangedListener(watcher)
        val exampleNumber = phoneUtil.getExampleNumberForType(
            regionCode,
            PhoneNumberUtil.PhoneNumberType.MOBILE
        )
        var formattedNumber =
            phoneUtil.format(exampleNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
        val countryCodeMask = formattedNumber.substringBefore(" ")
        val codeMask = formattedNumber.substringAfter(" ")
        val phoneMask = "\\d".toRegex().replace(codeMask, "_")
        formattedNumber = "$countryCodeMask $phoneMask"
        val slots = UnderscoreDigitSlotsParser().parseSlots(formattedNumber)
        val mask = MaskImpl.createTerminated(slots)
        watcher = MaskFormatWatcher(mask)
        tilPhone?.editText?.also {
            watcher?.installOn(it)
        }
        // When the text is no longer than the country prefix, the cursor is moved to the end. post
        // delays this until the current text change has been applied.
        tilPhone?.editText?.doOnTextChanged() { text, start, before, count ->
            if (text.toString().length <= countryCodeMask.length) {
                tilPhone?.editText?.post {
                    tilPhone?.editText?.setSelection(text?.length ?: 0)
                }
            }
        }
        watcher?.refreshMask()
        // Clearing the field drops any number typed for the previous country.
        tilPhone?.editText?.setText("")
    }

    private fun inputTestData() {
        tilFirstName.setText("Test")
        tilLastName.setText("Test")
    }

    private fun createDemoAccount(alertAction: () -> Unit) {

        if (isFieldsValid()) {
            // Strips spaces, plus signs and hyphens; for example, "+44 7400-123" becomes
            // "447400123".
            val phone = tilPhone.getText().replace(Regex("[ +-]"), "")
            val fullName = "${tilFirstName.getText()} ${tilLastName.getText()}"
            // Falls back to the stored language when no country has been chosen.
            val countrCode = vm.currentCountry?.countryCode ?: vm.preferenceStorage.local.language
            vm.createAccount(
                fullName,
                countrCode,
                tilEmail.getText(),
                phone,
                tilPromoCode.getText(),
                tabLayout.selectedTabPosition == 0,
                alertAction
            )
        }
    }

    private fun isFieldsValid(): Boolean {

        // All checks are collected before combining them, with no short-circuit, so every invalid
        // field shows its error in the same pass.
        val list = mutableListOf<Boolean>()

        list.add(
            ValidUtils.checkValue(
                tilFirstName,
                1,
                getString(R.string.please_enter_your_name)
            )
        )
        list.add(
            ValidUtils.checkValue(
                tilLastName,
                1,
                getString(R.string.please_enter_your_last_name)
            )
        )
        list.add(ValidUtils.checkValue(tilEmail, 1, getString(R.string.enter_valid_email), matcher = {
            ValidUtils.isEmail(it)
        }))
        // Minimum length is the dial code's digit count plus 3. A dial code of 44 gives 2 + 3 = 5.
        // A null country turns into "null", giving 4 + 3 = 7.
        list.add(ValidUtils.checkValue(tilPhone, vm.getCountryPhone(phoneUtil)?.dialCode.toString().length + 3, getString(R.string.enter_valid_phone), matcher = {
                validNumber(it)
        }))

        list.add(validCheckbox())
        return list.all { it }
    }

    /**
     * The region is the first one libphonenumber lists for the dial code. Any exception, such as
     * no current country, an empty region list or a parse error, makes the number count as valid.
     */
    private fun validNumber(number: String): Boolean {
        return try {
            val countryCode = this.vm.currentCountry!!.dialCode
            val region = this.phoneUtil.getRegionCodesForCountryCode(countryCode)[0]
            val phone = this.phoneUtil.parse(number, region)
            this.phoneUtil.isValidNumber(phone)
        } catch (e: java.lang.Exception) {
            true
        }
    }

    /**
     * A toast is shown on every failed check while the box is unticked.
     */
    private fun validCheckbox() = if (ivCheckbox.isChecked) true
    else {
        Toast.makeText(requireActivity(), getString(R.string.must_be_accepted), Toast.LENGTH_SHORT).show()
        false
    }

    /**
     * Link ranges come from integer resources and must match character positions inside
     * R.string.terms.
     */
    private fun setupLinks() {
        val terms = getString(R.string.terms)

        val spannableTerms = SpannableStringBuilder(terms)
        val color = ContextCompat.getColor(requireActivity(), R.color.orange4)
        val pressedColor = ContextCompat.getColor(requireActivity(), R.color.orange6)


        spannableTerms.appendLink(
            resources.getInteger(R.integer.terms_one_start),
            resources.getInteger(R.integer.terms_one_end),
            color,
            pressedColor
        ) {
            browse(getString(R.string.customer_agreement))
        }

        spannableTerms.appendLink(
            resources.getInteger(R.integer.terms_two_start),
            resources.getInteger(R.integer.terms_two_end),
            color,
            pressedColor
        ) {
            browse(getString(R.string.privacy_policy))
        }

        spannableTerms.appendLink(
            resources.getInteger(R.integer.terms_three_start),
            resources.getInteger(R.integer.terms_three_end),
            color,
            pressedColor
        ) {
            browse(getString(R.string.wrong_transfers_cancellation_refund_policy))
        }

        // Without this movement method, the clickable spans would not receive touches.
        tvTerms.movementMethod = LinkTouchMovementMethod()
        tvTerms.text = spannableTerms

    }

    fun updateCountry(position: Int) {

        // getOrNull makes an out-of-range position a no-op instead of a crash.
        val country = vm.country.value?.getOrNull(position)

        if (country != null) {
            vm.currentCountry = country
            // libphonenumber expects upper-case region codes. The flag drawable is looked up by
            // the raw country code.
            val regionCode = country.countryCode.uppercase()
            setupPhoneMask(regionCode)

            val drawable = requireActivity().getDrawableByName(
                country.countryCode
            )

            val arrow = ContextCompat.getDrawable(requireContext(), R.drawable.arrow_down)
            tilCountry.editText?.setCompoundDrawablesWithIntrinsicBounds(
                drawable,
                null,
                arrow,
                null
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        if (requestCode == REQUEST_CODE_CREATE_PIN) {

            // Only result code 4 counts as success, and the created PIN is read from
            // "EXTRA_RESULT_DATA". Any other result, including a cancel, reports a failure.
            if (resultCode == 4) {
                val string = data!!.getStringExtra("EXTRA_RESULT_DATA")!!
                vm.onPinCodeCreated(string)
            } else {
                vm.onCodeCreationFailed()
            }
        }

    }

    override fun handleFailure(failure: AppFailure) {
        // Handling is delayed by 500 ms. HTTP failures that carry an error list are shown through
        // notify; anything else falls back to the base handling.
        postDelayed(500) {
            (failure as? AppFailure.HttpException)?.error?.errors?.let {
                notify(it)
            } ?: super.handleFailure(failure)

        }
    }

    companion object {
        /**
         * Pairs the startActivityForResult call for the PIN screen with its check in
         * onActivityResult.
         */
        private const val REQUEST_CODE_CREATE_PIN = 2045
    }

}
