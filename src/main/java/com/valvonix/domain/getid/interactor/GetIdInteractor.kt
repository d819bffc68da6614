/*
 * Keeps an id in the shared GetIdLocalRepository.getId state and fetches it from the remote
 * repository only while that state is null. Each value loaded remotely is written locally as it
 * passes through the flow, and so is the fixed fallback that any upstream error turns into.
 */
package com.valvonix.domain.getid.interactor

import com.valvonix.domain.getid.repository.GetIdLocalRepository
import com.valvonix.domain.getid.repository.remote.GetIdRemoteRepository
import com.valvonix.domain.user.domain.interactor.UserProfileDataInteractor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class GetIdInteractor {
    private val userProfileDataInteractor = UserProfileDataInteractor()
    private val getIdLocalRepository = GetIdLocalRepository()
    private val getIdRemoteRepository = GetIdRemoteRepository()

    val idFlow get() = GetIdLocalRepository.getId

    private suspend fun setGetId(getId: String?) {
        getIdLocalRepository.setGetId(getId)
    }

    suspend fun checkAndUpdateGetId() {
        if (GetIdLocalRepository.getId.value == null) {
            // Collecting the flow is what triggers the request and the local write; the emitted
            // values are ignored here.
            loadGetId().collectLatest { }
        }
    }

    internal suspend fun clean() {
        setGetId(null)
    }

    internal fun loadGetId(): Flow<String> {
        // Uses "document" when there is no profile or its verification type is null.
        val type = userProfileDataInteractor.getUserProfile()?.verificationType ?: "document"

        return getIdRemoteRepository.loadGetId(type)
            .map { it.attributes.flow }
            .catch { emit("v7-World-Photo") }
            .onEach { setGetId(it) }
    }
}
