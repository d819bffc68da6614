/*
 * Builds the contact screen's data once, during construction: per-country contact entries, two
 * email entries and one business-hours entry, all with text fetched through ResourceManager and
 * then held. On creation it also reports a screen property to analytics. Callers find a country
 * entry by language code through locateContact, which walks the contact list in declared order and
 * returns the first match. The email and business-hours lists are private and built after the
 * contact list, in declaration order.
 */
package com.valvonix.feature.contactus.ca.view

import com.valvonix.core.service.analytics.AnalyticsPropertyScreen
import com.valvonix.datastore.data.DataStoreSetting
import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.feature.common.ca.domain.model.BusinessHours
import com.valvonix.feature.common.ca.domain.model.CountryContact
import com.valvonix.feature.common.presentation.base.BaseViewModel
import com.valvonix.feature.common.presentation.base.BaseViewModelParams
import com.valvonix.feature.common.util.ResourceManager
import com.valvonix.feature.common.util.base_delegate_classes.EmailItem
import com.valvonix.feature.contactus.R

import java.util.Locale

class ContactusVM(
    private val resourceManager: ResourceManager,
    val preferenceStorage: PreferenceStorage,
    baseViewModelParams: BaseViewModelParams
) : BaseViewModel(baseViewModelParams) {

    /**
     * The same reference carried in baseViewModelParams, exposed for outside readers.
     */
    val dataStore: DataStoreSetting = baseViewModelParams.dataStore

    /**
     * Kotlin runs init blocks and property initializers in declaration order. This block therefore
     * runs before the contact, email and business-hours lists below exist, so the analytics call
     * cannot rely on them.
     */
    init {
        setFirebaseEventPropertyScreen(AnalyticsPropertyScreen.CONTACTUS_VIEW)
    }

    /**
     * Eight entries whose language codes are en, fa, es, tr, ru, ru, ru and id. Their order
     * matters to locateContact, because the first entry with a matching language wins. For
     * example, "ru" always yields the Russia entry, since it comes before the other two ru
     * entries.
     */
    private val contacts = listOf(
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
        ),
        CountryContact(
            Locale("id", "Indonesian"),
            com.valvonix.R.drawable.id,
            resourceManager.getString(R.string.contact_english),
            resourceManager.getString(R.string.contact_telegram),
            resourceManager.getString(R.string.phone_en),
            resourceManager.getString(R.string.whats_app_en)
        )
    )

    /**
     * Compares only the language part of the code; any country part is ignored. If no entry
     * matches, it returns null.
     */
    fun locateContact(locate: String): CountryContact? {
        for (item in contacts) {
            // Both sides go through the Locale constructor, so its case folding applies to each.
            // For example, "EN" becomes "en" and matches Locale.ENGLISH.
            if (item.locale.language == Locale(locate).language) {
                return item
            }
        }
        return null
    }

    /**
     * Two entries, support first and manager second, in this fixed order.
     */
    private val emails = listOf(
        EmailItem(resourceManager.getString(R.string.email_support)),
        EmailItem(
            resourceManager.getString(R.string.email_manager)
        )
    )

    /**
     * A single entry. Only the end value is lowercased. Kotlin's lowercase() uses locale-invariant
     * rules, so the result does not depend on the device language.
     */
    private val businessInfo = listOf<BusinessHours>(
        BusinessHours(
            resourceManager.getString(R.string.business_start),
            resourceManager.getString(R.string.business_end).lowercase(),
            resourceManager.getString(R.string.business_work),
        )
    )

}
