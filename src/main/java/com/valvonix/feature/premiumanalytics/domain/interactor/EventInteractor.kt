/*
 * Serves single events by id from the shared EventRepository cache and refreshes them from the
 * remote repository. updateEvent writes each remote result under its id. On failure it stores an
 * error placeholder under that id instead, so observers of getEventFlow still receive a value
 * rather than waiting.
 */
package com.valvonix.feature.premiumanalytics.domain.interactor

import com.valvonix.domain.change_language.interactor.LanguageInteractor
import com.valvonix.feature.premiumanalytics.domain.entity.Event
import com.valvonix.feature.premiumanalytics.domain.entity.errorEvent
import com.valvonix.feature.premiumanalytics.domain.repository.EventRepository
import com.valvonix.feature.premiumanalytics.domain.repository.remote.PremiumAnalyticsRemoteRepository
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.catch
import timber.log.Timber
import java.util.Locale

class EventInteractor {
    private val languageInteractor = LanguageInteractor()
    private val eventRepository = EventRepository
    private val remoteRepository = PremiumAnalyticsRemoteRepository()

    // The country name is shown in the app's current language, not the system one
    fun getCountryName(countryCodeISO: String): String = Locale(languageInteractor.currentLanguage, countryCodeISO).let { it.getDisplayCountry(it) }

    /**
     * The returned flow is the cache entry that updateEvent writes, so calling updateEvent
     * refreshes what this flow emits.
     */
    fun getEventFlow(eventId: String): SharedFlow<Event?> = eventRepository.getDataFlow(eventId)

    suspend fun updateEvent(eventId: String) {
        remoteRepository.getEventByIdFlow(eventId)
            .catch {
                Timber.e(it.stackTraceToString())
                // The id is set on the copy, so the placeholder carries the id of the event that
                // failed, not the id of the shared template.
                eventRepository.addData(eventId, errorEvent.copy(id = eventId))
            }
            .collect {eventRepository.addData(eventId, it)}
    }
}
