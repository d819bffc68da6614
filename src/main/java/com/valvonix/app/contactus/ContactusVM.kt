/*
 * View model that builds fixed contact data from string resources once, at construction. The data
 * is a list of per-locale country contacts, two support email entries and one business-hours
 * entry. locateContact picks a country contact by language code. Strings are resolved only when
 * the view model is created, so later resource changes show up only in a new instance.
 */
package com.valvonix.app.contactus

import com.valvonix.R
import com.valvonix.data.model.BusinessHours
import com.valvonix.data.model.CountryContact
import com.valvonix.data.storage.PreferenceStorage
import com.valvonix.unclassifiedcommonmodels.BaseViewModel
import com.valvonix.util.ResourceManager
import com.valvonix.util.base_delegate_classes.EmailItem
import java.util.Locale

class ContactusVM(
    private val resourceManager: ResourceManager,
    val preferenceStorage: PreferenceStorage
) : BaseViewModel() {

    /**
     * Constructor arguments here are positional: locale, flag resource, label, then three strings.
     * Each entry must keep the order of the CountryContact constructor.
     */
    private val contacts = listOf<CountryContact>(
        CountryContact(
            Locale.ENGLISH,
            R.drawable.flagen,
            resourceManager.getString(R.string.contact_english),
            resourceManager.getString(R.string.contact_telegram),
            resourceManager.getString(R.string.phone_en),
            resourceManager.getString(R.string.whats_app_en)
        ),
        CountryContact(
            Locale("fa", "Iran"),
            R.mipmap.flagir,
            resourceManager.getString(R.string.contact_iran),
            resourceManager.getString(R.string.contact_telegram),
            resourceManager.getString(R.string.phone_ir),
            resourceManager.getString(R.string.whats_app_ir)
        ),
        CountryContact(
            Locale("es", "Spain"),
            R.mipmap.flagsp,
            resourceManager.getString(R.string.contact_spain),
            resourceManager.getString(R.string.contact_telegram),
            resourceManager.getString(R.string.phone_ir),
            resourceManager.getString(R.string.whats_app_ir)
        ),
        CountryContact(
            Locale("tr", "turkey"),
            R.mipmap.flagtr,
            resourceManager.getString(R.string.contact_turkey),
            resourceManager.getString(R.string.contact_telegram),
            resourceManager.getString(R.string.phone_tr),
            resourceManager.getString(R.string.whats_app_tr)
        ),
        CountryContact(
            Locale("ru", "Russia"),
            R.drawable.flagru,
            resourceManager.getString(R.string.contact_russian),
            resourceManager.getString(R.string.contact_telegram),
            resourceManager.getString(R.string.phone_rus),
            resourceManager.getString(R.string.whats_app_rus)
        ),
        CountryContact(
            Locale("ru", "Ukraine"),
            R.mipmap.flaguk,
            resourceManager.getString(R.string.contact_ukraine),
            resourceManager.getString(R.string.contact_telegram),
            resourceManager.getString(R.string.phone_uk),
            resourceManager.getString(R.string.whats_app_uk)
        ),
        CountryContact(
            Locale("ru", "Kazakhstan"),
            R.drawable.flagkz,
            resourceManager.getString(R.string.contact_kazakh),
            resourceManager.getString(R.string.contact_telegram),
            resourceManager.getString(R.string.phone_kz),
            resourceManager.getString(R.string.whats_app_kz)
        )

    )

    /**
     * Two email entries, both taken from string resources.
     */
    private val emails = listOf<EmailItem>(
        EmailItem(resourceManager.getString(R.string.email_support)),
        EmailItem(resourceManager.getString(R.string.email_manager))
    )

    /**
     * Holds a single entry, built with named arguments, so the order of those arguments does not
     * matter.
     */
    private val businessInfo = listOf<BusinessHours>(
        BusinessHours(
            startTime = resourceManager.getString(R.string.business_start),
            finishTime = resourceManager.getString(R.string.business_end).toLowerCase(Locale.ROOT),
            title = resourceManager.getString(R.string.business_work)
        )
    )

    /**
     * Matching looks only at the language, never the country. Three entries use "ru", so
     * locateContact("ru") always returns the Russia entry, the first of them in the list.
     * locateContact("en") returns the Locale.ENGLISH entry, and a code with no entry, such as
     * "de", returns null.
     */
    fun locateContact(locate: String) = contacts.firstOrNull { it.locale.language == locate }
}
