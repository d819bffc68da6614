/*
 * Builds UI session models for the stored user from ActiveSessionRepository flows. Both public
 * flows read the uid first and finish without emitting when it is null; otherwise they forward the
 * repository flow and map each response's items.
 */
package com.valvonix.feature.active_sessions.domain.interactor

import com.valvonix.domain.base.data.DataAttribute
import com.valvonix.domain.base.data.DataItemResponse
import com.valvonix.domain.change_language.interactor.LanguageInteractor
import com.valvonix.domain.data_store.user.UserDataStoreInteractor
import com.valvonix.domain.two_fa.data.Session
import com.valvonix.feature.active_sessions.domain.model.ActiveSession
import com.valvonix.feature.active_sessions.domain.model.DeviceType
import com.valvonix.feature.active_sessions.domain.model.SessionAttributesUI
import com.valvonix.feature.active_sessions.domain.repository.ActiveSessionRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class ActiveSessionInteractor {

    private val userInteractor = UserDataStoreInteractor()
    private val languageInteractor = LanguageInteractor()
    private val activeSessionRepository = ActiveSessionRepository()

    /**
     * Reads the timestamp as UTC. DateFormat.parse ignores text after the seconds. Any exception
     * gives an empty string instead of propagating.
     */
    private fun convertDate(inputDate: String): String = try {
        val inFormat = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss",
            languageInteractor.actualLocaleForDate
        ).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
        val date = inFormat.parse(inputDate) ?: throw Exception("Invalid date format")

        // No time zone is set here, so the JVM default zone is used and the UTC time is shown as
        // local time.
        SimpleDateFormat(
            "HH:mm, dd.MM.yyyy",
            languageInteractor.actualLocaleForDate
        ).format(Date(date.time))
    } catch (e: Exception) {
        ""
    }

    /**
     * Returns null for non-Session attributes so callers can drop them. A null lastIp becomes
     * empty text, and a bad lastActivity shows as empty.
     */
    fun parseSessions(data: DataItemResponse<DataAttribute>): ActiveSession? {
        val session = data.attributes as? Session ?: return null
        return ActiveSession(
            type = data.type,
            id = data.id,
            attributes = SessionAttributesUI(
                isCurrentSession = session.isCurrentSession,
                deviceType = DeviceType.map(session.deviceType),
                isActive = session.isActive,
                lastIp = session.lastIp.orEmpty(),
                userAgent = session.userAgent,
                signedIn = session.signedIn,
                lastActivity = convertDate(session.lastActivity),
            ),
        )
    }

    fun closeAllOtherSessions(): Flow<List<String>> = flow {
        // Without a uid the flow completes with no emission and no error.
        val uid = userInteractor.uid ?: return@flow

        // Emits only the ids of the items in each response.
        emitAll(
            activeSessionRepository.closeAllOtherSessions(uid)
                .map { it.data.map { item -> item.id } },
        )
    }

    fun getAllSessions(): Flow<List<ActiveSession>> = flow {
        val uid = userInteractor.uid ?: return@flow

        emitAll(
            activeSessionRepository.getAllSessions(uid)
                .map {
                    // Items rejected by parseSessions are dropped, so a response without any
                    // Session items emits an empty list.
                    it.data.mapNotNull { item ->
                        parseSessions(
                            item
                        )
                    }
                },
        )
    }
}
