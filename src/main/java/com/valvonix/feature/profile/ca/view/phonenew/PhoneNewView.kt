/*
 * Runs the screen where the user picks a country and enters a new phone number, then hands the
 * number to the view model and moves on to the confirmation screen. The view model loads the
 * country data once per fragment, and its LiveData then drive the screen: the country list wires
 * up the picker dialog, the first non-empty country list picks a default country, and a command
 * moves on to confirmation. Each country change rebuilds the input mask from a libphonenumber
 * example number. The send button strips the masked text, checks it, and calls the view model.
 */
package com.valvonix.feature.profile.ca.view.phonenew

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.doOnTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import com.valvonix.core.service.analytics.AnalyticsEvent
import com.valvonix.core.service.analytics.AnalyticsPropertyClickPosition
import com.valvonix.feature.common.presentation.base.BaseFragment
import com.valvonix.feature.common.presentation.countries.DialogCountry
import com.valvonix.feature.common.util.Utils
import com.valvonix.feature.common.util.ValidUtils
import com.valvonix.feature.common.util.ext.getDrawableByName
import com.valvonix.feature.profile.R
import com.valvonix.feature.profile.databinding.ViewPhoneNewBinding
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import io.michaelrocks.libphonenumber.android.Phonenumber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.tinkoff.decoro.MaskImpl
import ru.tinkoff.decoro.parser.UnderscoreDigitSlotsParser
import ru.tinkoff.decoro.watchers.MaskFormatWatcher

class PhoneNewView : BaseFragment(R.layout.view_phone_new) {
    override val vm: PhoneNewVM by viewModel()
    override val isShowBottomBar = false

    private var _binding: ViewPhoneNewBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    internal val binding get() = _binding!!

    /**
     * Lazy because requireContext only works once the fragment is attached.
     */
    private val phoneUtil by lazy { PhoneNumberUtil.createInstance(requireContext()) }
    /**
     * Kept so setupPhoneMask can detach the previous mask before installing a new one.
     */
    private var watcher: MaskFormatWatcher? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base class result is asserted non-null and then discarded; this fragment returns its
        // own inflated binding root.
        super.onCreateView(inflater, container, savedInstanceState)!!
        _binding = ViewPhoneNewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Called in onCreate, so loading happens once per fragment instance rather than on each
        // view recreation.
        vm.loadCountryCodesFromAsset()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observe(vm.state) { handleState(it) }
        observe(vm.ldCountryListForRv) { list ->

            if (list == null) return@observe

            // Re-registered on every emission, replacing the old listener, so the dialog always
            // shows the latest list.
            binding.llPhoneCountry.etCountryIet.setOnClickListener {
                val dialog = DialogCountry(requireContext()) {
                    updateCountry(it)
                }
                dialog.show()
                dialog.setCountries(list)
            }
        }

        observe(vm.country) { list ->

            if (list == null) return@observe

            list.takeIf { it.isNotEmpty() }?.let {
                val variant = vm.preferenceStorage.local.variant
                // Prefers the country ISO from Utils.getCountryIsoByGsm; otherwise it uses the
                // stored variant. For example, with no such ISO and variant "fa", the lookup uses
                // "ir".
                val language = Utils.getCountryIsoByGsm(requireContext()) ?: if (variant == "fa") "ir" else variant
                updateCountry(vm.getIndexLanguageCode(list, language, phoneUtil))
            }
        }

        observe(vm.command) {
            it ?: return@observe
            // The pop-up removes phoneVerificationView inclusive, so going back from confirmation
            // does not return here.
            navController.navigate(
                PhoneNewViewDirections.actionPhoneNewViewToPhoneConfirmView(
                    it.data.attributes.userUid,
                    it.data.attributes.number
                ), NavOptions.Builder()
                    .setPopUpTo(R.id.phoneVerificationView, true)
                    .build()
            )
        }

        binding.toolbarLayout.tvTitle.setText(com.valvonix.R.string.new_phone_title)
        binding.toolbarLayout.ivBack.setOnClickListener {
            vm.onClickBackEvent()
            back()
        }

        binding.btnSend.setOnClickListener {
            vm.onFirebaseEvent(
                AnalyticsEvent.ON_CLICK,
                clickPosition = AnalyticsPropertyClickPosition.CLICK_PHONE_NEW_SEND
            )
            // This is null when no mask has been installed yet, and then the click only sends the
            // analytics event.
            val number = watcher?.mask?.toUnformattedString()
                ?.replace(" ", "")
                ?.replace("-", "")
            if (isFieldsValid() && number != null) {
                hideSoftKeyboard()
                binding.llPhoneCountry.tilPhone.clearFocus()
                vm.sendNumber(number, getString(com.valvonix.R.string.language))
            }
        }
    }

    private fun updateCountry(index: Int) {
        
        // getOrNull means an out-of-range index leaves the current country and mask unchanged.
        vm.country.value?.getOrNull(index)
            ?.let {
                vm.currentCountry = it
                // The region code is uppercased for libphonenumber, and setting the mask also
                // clears the field.
                setupPhoneMask(it.countryCode.uppercase())
                val drawable = requireActivity().getDrawableByName(it.countryCode)
                val arrow = ContextCompat.getDrawable(requireContext(), com.valvonix.R.drawable.arrow_down)
                binding.llPhoneCountry.tilCountry.editText
                    ?.setCompoundDrawablesWithIntrinsicBounds(drawable, null, arrow, null)
            }
    }

    private fun isFieldsValid(): Boolean {
        val textField = binding.llPhoneCountry.tilPhone
        val countryCode = vm.getCountryPhone(phoneUtil)?.dialCode
        // The minimum length is the digit count of the dial code plus 3. For example, dial code 49
        // gives 2 + 3 = 5.
        var length = countryCode.toString().length
        length += 3

        return ValidUtils.checkValue(textField, length, getString(com.valvonix.R.string.enter_valid_phone)) { str ->
            return@checkValue validNumber(str)
        }
    }

    private fun validNumber(number: String): Boolean {
        return try {
            val safeType =
                phoneUtil.getRegionCodesForCountryCode(vm.currentCountry!!.dialCode)[0]
            val myNumber: Phonenumber.PhoneNumber = phoneUtil.parse(number, safeType)
            phoneUtil.isValidNumber(myNumber)
        } catch (e: Exception) {
            // Any exception during lookup or parsing makes this return true.
            true
        }
    }

    private fun setupPhoneMask(regionCode: String) {
        binding.llPhoneCountry.tilPhone.editText?.removeTextChangedListener(watcher)
        val phone = phoneUtil.getExampleNumberForType(
            regionCode,
            PhoneNumberUtil.PhoneNumberType.MOBILE
        )
        val format: String = phoneUtil.format(phone, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)

        // For example, a format of "+7 912 345-67-89" gives the region "+7". The rest becomes "___
        // ___-__-__", plus four extra slots, so the final mask is "+7 ___ ___-__-______".
        val regionString = format.substringBefore(" ")
        val maskForReverse = format.substringAfter(" ").replace(Regex("\\d"), "_") + "____"
        val mask = "$regionString $maskForReverse"
        val slots = UnderscoreDigitSlotsParser().parseSlots(mask)

        // A terminated mask rejects input beyond its last slot.
        val mask1 = MaskImpl.createTerminated(slots)
        watcher = MaskFormatWatcher(mask1)
        
        binding.llPhoneCountry.tilPhone.editText?.let { editText ->
            watcher?.installOn(editText)
        }
        // While only the country code is entered, keep the cursor at the end of the text
        binding.llPhoneCountry.tilPhone.editText?.doOnTextChanged { text, _, _, _ ->
            if (text.toString().length <= regionString.length) {
                // Posting defers the selection change until the mask watcher has finished
                // rewriting the text.
                binding.llPhoneCountry.tilPhone.editText?.post {
                    binding.llPhoneCountry.tilPhone.editText?.setSelection(text?.length ?: 0)
                }
            }
        }

        // Refreshing the mask and then clearing the text drops any number typed for the previous
        // country.
        watcher?.refreshMask()
        binding.llPhoneCountry.tilPhone.editText?.setText("")
    }

    override fun onResume() {
        super.onResume()
        // The coroutine is tied to the view lifecycle, so it is cancelled if the view is destroyed
        // first.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            binding.llPhoneCountry.phoneIet?.let { showSoftKeyboard(this@PhoneNewView, it) }
        }
    }
}
