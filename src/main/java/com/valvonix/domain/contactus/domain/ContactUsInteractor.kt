/*
 * Picks the Telegram and WhatsApp contact strings that match the app's current language. When it
 * is constructed, the interactor builds a fixed list of CountryContact entries from string
 * resources, using a Context that Koin resolves. getContactForLocale reads a language code through
 * ResourceInteractor and scans that list for an entry whose locale has the same language. Koin
 * must be able to supply a Context before this class is created, because the list is built during
 * construction.
 */
package com.valvonix.domain.contactus.domain

import android.content.Context
import com.valvonix.domain.R
import com.valvonix.domain.change_language.Languages
import com.valvonix.domain.contactus.data.CountryContact
import com.valvonix.resource.domain.interactor.ResourceInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.Locale

class ContactUsInteractor : KoinComponent {
    /**
     * The lazy lookup happens when the contacts initialiser first reads it, so it runs during
     * construction.
     */
    private val context: Context by inject()

    private val resourceInteractor = ResourceInteractor()

    /**
     * Every entry reads the same two resources, so entries differ only by locale, and list order
     * decides which entry wins if two locales share a language.
     */
    private val contacts: List<CountryContact> = listOf(
        CountryContact(Languages.ENGLISH.locale, context.getString(R.string.contact_telegram), context.getString(R.string.whatsapp_phone)),
        CountryContact(Languages.FARSI.locale, context.getString(R.string.contact_telegram), context.getString(R.string.whatsapp_phone)),
        CountryContact(Languages.SPANISH.locale, context.getString(R.string.contact_telegram), context.getString(R.string.whatsapp_phone)),
        CountryContact(Languages.TURKISH.locale, context.getString(R.string.contact_telegram), context.getString(R.string.whatsapp_phone)),
        CountryContact(Languages.RUSSIAN.locale, context.getString(R.string.contact_telegram), context.getString(R.string.whatsapp_phone)),
        CountryContact(Languages.UKRAINE.locale, context.getString(R.string.contact_telegram), context.getString(R.string.whatsapp_phone)),
        CountryContact(Languages.KAZAKHSTAN.locale, context.getString(R.string.contact_telegram), context.getString(R.string.whatsapp_phone)),
        CountryContact(Languages.ARABIC.locale, context.getString(R.string.contact_telegram), context.getString(R.string.whatsapp_phone)),
        CountryContact(Languages.INDONESIAN.locale, context.getString(R.string.contact_telegram), context.getString(R.string.whatsapp_phone)),
        CountryContact(Languages.UZBEK.locale, context.getString(R.string.contact_telegram), context.getString(R.string.whatsapp_phone)),
        CountryContact(Languages.MALAY.locale, context.getString(R.string.contact_telegram), context.getString(R.string.whatsapp_phone)),
        CountryContact(Languages.THAILAND.locale, context.getString(R.string.contact_telegram), context.getString(R.string.whatsapp_phone)),
        CountryContact(Languages.AZERBAIJAN.locale, context.getString(R.string.contact_telegram), context.getString(R.string.whatsapp_phone)),
        CountryContact(Languages.INDIA.locale, context.getString(R.string.contact_telegram), context.getString(R.string.whatsapp_phone)),
        CountryContact(Languages.KYRGYZ.locale, context.getString(R.string.contact_telegram), context.getString(R.string.whatsapp_phone)),
    )

    fun getContactForLocale(): CountryContact? {
        val language = resourceInteractor.getStringResource(com.valvonix.resource.R.string.language)

        // The Locale constructor lowercases the code, so a value of "EN" compares as "en". The
        // result is null when no entry matches and the earliest entry when several match.
        return contacts.firstOrNull { it.locale.language == Locale(language).language }
    }
}
