/*
 * Lets the user pick a country and enter a new phone number, then sends it to the view model and
 * opens the confirmation screen once a command arrives. The view model loads the country codes in
 * onCreate. Observers then wire the country picker dialog and choose a starting country. Each
 * country choice goes through updateCountry, which rebuilds the phone input mask for that region.
 * The Send button checks the masked number with libphonenumber before passing the digits to the
 * view model.
 */
package com.valvonix.app.phonenew

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import com.valvonix.R
import com.valvonix.ext.getDrawableByName
import com.valvonix.ui.views.CustomTIL
import com.valvonix.ui.views.FixedTextInputEditText
import com.valvonix.ui.views.countries.DialogCountry
import com.valvonix.unclassifiedcommonmodels.BaseFragment
import com.valvonix.util.ValidUtils
import com.valvonix.util.utils.Utils
import com.google.android.material.textfield.TextInputLayout
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.tinkoff.decoro.MaskImpl
import ru.tinkoff.decoro.parser.UnderscoreDigitSlotsParser
import ru.tinkoff.decoro.watchers.MaskFormatWatcher

class PhoneNewView : BaseFragment(R.layout.view_phone_new) {

    /**
     * The view model is built with the user uid from the navigation arguments, so args must be
     * readable when vm is first accessed.
     */
    override val vm: PhoneNewVM by viewModel { parametersOf(args.userUid) }

    private val args: PhoneNewViewArgs by navArgs()
    /**
     * Created lazily because it needs a context, which exists only once the fragment is attached.
     */
    private val phoneUtil by lazy { PhoneNumberUtil.createInstance(requireContext()) }
    /**
     * Replaced on every country change; the Send handler reads the current mask from it, so it
     * stays null until a country is chosen.
     */
    private var watcher: MaskFormatWatcher? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts loading in onCreate so the country lists are likely ready when the view observers
        // below subscribe.
        vm.loadCountryCodesFromAsset()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observe(vm.state) { handleState(it) }
        // Each new list replaces the click listener on the country field, so the dialog always
        // shows the latest list; the dialog's callback gives a position back to updateCountry.
        observe(vm.ldCountryListForRv) {
            it?.let { countries ->
                this@PhoneNewView.view?.findViewById<FixedTextInputEditText>(R.id.etCountryIet)!!.setOnClickListener {
                    DialogCountry(requireContext()) {
                        updateCountry(it)
                    }.run {
                        show()
                        setCountries(countries)
                    }
                }
            }
        }
        observe(vm.country) {
            it?.let { countryList ->
                if (countryList.isNotEmpty()) {
                    // Falls back to the app language when the SIM gives no country; Persian maps to Iran
                    val codeFromPreSet =
                        Utils.getCountryIsoByGsm(requireContext()) ?: if (vm.preferenceStorage.local.language == "fa") "ir" else vm.preferenceStorage.local.language
                    // The returned value is used as a position into the country list;
                    // updateCountry ignores it if it is out of range.
                    updateCountry(vm.getIndexLanguageCode(countryList, codeFromPreSet, phoneUtil))
                }
            }
        }

        observe(vm.command) { data ->
            data?.let {
                // The response carries the user uid and number, which are passed on to the
                // confirmation screen.
                navController.navigate(
                    PhoneNewViewDirections.actionPhoneNewViewToPhoneConfirmView(
                        it.data.attributes.userUid,
                        it.data.attributes.number
                    )
                )
            }
        }

        view.findViewById<AppCompatTextView>(R.id.tvTitle).text =
            getString(R.string.new_phone_title)
        view.findViewById<ImageView>(R.id.ivBack).setOnClickListener { back() }
        view.findViewById<AppCompatButton>(R.id.btnSend).setOnClickListener {
            // Takes the mask's unformatted text and strips spaces and dashes, so only the dial
            // code and digits reach sendNumber.
            val value = watcher?.mask?.toUnformattedString()?.replace(" ", "")?.replace("-", "")
            if (isFieldsValid() && value != null) {
                hideSoftKeyboard()
                vm.sendNumber(value)
            }
        }
    }

    /**
     * A position outside the list, or a list that has not loaded yet, leaves everything unchanged
     * because of getOrNull.
     */
    fun updateCountry(position: Int) {
        vm.country.value?.getOrNull(position)?.let { country ->
            vm.currentCountry = country
            // libphonenumber expects upper-case region codes, so the lower-case country code is
            // converted first.
            val code = country.countryCode.toUpperCase(Locale.ROOT)
            setupPhoneMask(code)

            // The flag drawable is found by the country code's name and goes on the left, with the
            // arrow on the right.
            val textRight = requireActivity().getDrawableByName(country.countryCode)
            val arrowDrawable =
                ContextCompat.getDrawable(requireContext(), R.drawable.arrow_down)

            view?.findViewById<CustomTIL>(R.id.tilCountry)!!.editText?.setCompoundDrawablesWithIntrinsicBounds(
                textRight,
                null,
                arrowDrawable,
                null
            )
        }
    }

    private fun isFieldsValid(): Boolean {
        val til = view!!.findViewById<TextInputLayout>(R.id.tilPhone)
        val currentCountry = vm.getCountryPhone(phoneUtil);
        // For example, dial code 44 gives "44".length + 3 = 5, which is passed to checkValue
        // together with validNumber as the check.
        val maxLength = currentCountry?.dialCode.toString().length + 3
        return ValidUtils.checkValue(til, maxLength, getString(R.string.enter_valid_phone)) {
            validNumber(it)
        }
    }

    private fun validNumber(number: String): Boolean {
        return try {
            // Uses the first region registered for the dial code and parses the typed text
            // relative to it.
            val regionCode = phoneUtil.getRegionCodesForCountryCode(vm.currentCountry!!.dialCode)[0]
            val phoneNumber = phoneUtil.parse(number, regionCode)
            phoneUtil.isValidNumber(phoneNumber)
        } catch (e: Exception) {
            true
        }
    }

    private fun setupPhoneMask(regionCode: String) {
        // The previous region's watcher is removed first so two masks never format the same field.
        view?.findViewById<CustomTIL>(R.id.tilPhone)?.editText?.removeTextChangedListener(watcher)

        // Builds the mask from the region's example mobile number: the dial code stays, digits become slots
        val example = phoneUtil.getExampleNumberForType(
            regionCode,
            PhoneNumberUtil.PhoneNumberType.MOBILE
        )
        val exampleString =
            phoneUtil.format(example, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
        val codeNumber = exampleString.substringBefore(" ")
        // For an example formatted as "+12 345 678", codeNumber is "+12" and the rest becomes "___
        // ___", giving the mask "+12 ___ ___", where each underscore is a digit slot.
        val formatedPhoneNumber = exampleString.substringAfter(" ").replace(Regex("\\d"), "_")
        val maskFormat = "$codeNumber $formatedPhoneNumber"
        val slots = UnderscoreDigitSlotsParser().parseSlots(maskFormat)
        val mask = MaskImpl.createTerminated(slots)

        watcher = MaskFormatWatcher(
            mask
        )

        view?.findViewById<CustomTIL>(R.id.tilPhone)?.editText?.let {
            watcher?.installOn(it)
        }

        view?.findViewById<CustomTIL>(R.id.tilPhone)?.editText?.addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Keeps the cursor at the end while only the dial code is present
                if (text.toString().length <= codeNumber.length) {
                    // Posted so the selection is set after the mask watcher has finished rewriting
                    // the text.
                    view?.findViewById<CustomTIL>(R.id.tilPhone)?.editText?.post {
                        view?.findViewById<CustomTIL>(
                            R.id.tilPhone
                        )?.editText?.setSelection(text?.length ?: 0)
                    }
                }
            }
        })

        // Clearing the field after the refresh drops any digits typed for the previous country.
        watcher?.refreshMask()
        view?.findViewById<CustomTIL>(R.id.tilPhone)?.editText?.setText("")
    }

    override fun onResume() {
        super.onResume()
        // Launching on the main dispatcher runs the keyboard request after onResume returns, once
        // the view is laid out.
        GlobalScope.launch(Dispatchers.Main) {
            view?.findViewById<FixedTextInputEditText>(R.id.phoneIet)?.let {
                showSoftKeyboard(this@PhoneNewView, it)
            }
        }
    }
}
