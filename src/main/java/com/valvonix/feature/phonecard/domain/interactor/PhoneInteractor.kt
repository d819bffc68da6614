/*
 * Wraps libphonenumber to check numbers, work out a region from a digit string, build an input
 * mask and strip non-digits. The PhoneNumberUtil instance is created on first use and shared by
 * every method. Indonesia and Malaysia skip the library's validity check and use fixed sample
 * numbers for their masks.
 */
package com.valvonix.feature.phonecard.domain.interactor

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import timber.log.Timber

class PhoneInteractor {

    private val phoneNumberUtil: PhoneNumberUtil by lazy { PhoneNumberUtil.getInstance() }
    internal val phoneMaskNumber = '0'

    internal fun checkValidPhoneNumber(phoneNumber: String, countryCodeISO: String): Boolean {
        return try {
            // Parsing runs before the ID and MY length checks, so an unparseable number is
            // rejected even for those regions. The length check counts every character of the raw
            // input, including spaces or a plus sign.
            val phone = phoneNumberUtil.parse(phoneNumber, countryCodeISO)
            // Indonesia and Malaysia are checked by length only
            if (countryCodeISO == "ID") return phoneNumber.length in 8..14
            else if (countryCodeISO == "MY") return phoneNumber.length in 10..12
            phoneNumberUtil.isValidNumber(phone)
        } catch (e: NumberParseException) {
            Timber.e("Error parse phone number: ${e.message}")
            false
        }
    }

    fun getCountryCodeISOByPhone(phone: String): String {
        val cleaned = phone.replace(Regex("[\\s\\n\\t]"), "").trim()
        if (!cleaned.matches(Regex("^[+\\d\\-()\\s]+$"))) {
            Timber.w("Invalid phone format before parsing: '$cleaned'")
            return ""
        }
        val countryISOCode = try {
            // The added plus sign makes the library read the leading digits as a dial code, which
            // is why no default region is passed.
            val phoneNumber = phoneNumberUtil.parse("+$cleaned", null)
            phoneNumberUtil.getRegionCodeForNumber(phoneNumber)
        } catch (e: NumberParseException) {
            Timber.e("Failed to parse phone number '$cleaned': ${e.message}")
            return ""
        }
        // An unknown region is returned as an empty string, just like invalid or unparseable
        // input.
        return countryISOCode ?: ""
    }

    internal fun getCountryDialCodeFormatted(dialCode: Int) = "+$dialCode"

    internal fun getPhoneMask(countryCodeISO: String): String {
        // If the region has no mobile example number, the US example is used instead.
        val phoneNumber =
            phoneNumberUtil.getExampleNumberForType(countryCodeISO, PhoneNumberUtil.PhoneNumberType.MOBILE)
                ?: phoneNumberUtil.getExampleNumberForType("US", PhoneNumberUtil.PhoneNumberType.MOBILE)

        val number = when (countryCodeISO) {
            "ID" -> "+62 812-3455-67843"
            "MY" -> "+60 11 513 09635"
            else -> phoneNumberUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
        }

        // Drop the dial code, mask every digit and keep spaces non-breaking
        return number
            .substringAfter(" ")
            .replace("\\d".toRegex(), phoneMaskNumber.toString())
            .replace(' ', '\u00A0')
    }

    internal fun mapPhoneTextToPhoneNumber(value: String): String {
        // Keeps ASCII digits only, so "+1 (555)" becomes "1555".
        return value.replace("[^0-9]".toRegex(), "")
    }
}
