/*
 * Builds and holds the UI state for one digest details screen, identified by digestId. On
 * construction it subscribes to the digest flow and maps each emission into a screen state, with
 * events sorted by date and given a time, countdown and progress value. That state is merged with
 * the layout heights already held and with a blocking flag from the premium analytics and gold
 * checks. Screen actions update those heights, navigate through the coordinator, or run a refresh
 * that shows events as skeletons while the digest updates. The subscription, refresh and actions
 * all read and write the same _uiState inside the supplied coroutine scope.
 */
package com.valvonix.feature.premiumanalytics.presentation.digest.detailsscreen

import android.content.Context
import com.valvonix.domain.account.domain.interactor.AccountStateInteractor
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.data_store.user.UserDataStoreInteractor
import com.valvonix.domain.util.interactor.DateTimeInteractor.getDuration
import com.valvonix.domain.util.interactor.DateTimeInteractor.getPercent
import com.valvonix.domain.util.interactor.DateTimeInteractor.toLocalTimeHHmm
import com.valvonix.domain.util.interactor.DateTimeInteractor.toStringForUiFull
import com.valvonix.feature.premiumanalytics.domain.entity.Digest
import com.valvonix.feature.premiumanalytics.domain.entity.Event
import com.valvonix.feature.premiumanalytics.domain.interactor.AuditForPremiumAnalyticsInteractor
import com.valvonix.feature.premiumanalytics.domain.interactor.DigestInteractor
import com.valvonix.feature.premiumanalytics.presentation.digest.digesteventitem.EventUI
import java.lang.ref.WeakReference
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PremiumAnalyticsDigestDetailsScreenVM(
    private val coroutineScope: CoroutineScope,
    private val digestId: String,
    context: Context
) {

    /**
     * Typed as nullable, so mapToListEventUI falls back to an empty countdown when it is null.
     */
    private val context = WeakReference(context).get()

    private val coordinatorInteractor = CoordinatorInteractor()
    private val digestInteractor = DigestInteractor()
    private val userDataStoreInteractor = UserDataStoreInteractor()
    private val accountStateInteractor = AccountStateInteractor()
    private val audit = AuditForPremiumAnalyticsInteractor()

    private val _uiState = MutableStateFlow(
        initialPADigestDetailsScreenUiState
    )
    /**
     * Read-only view for the screen; only this class writes through _uiState.
     */
    val premiumAnalyticsDigestDetailsScreenUiStateFlow: StateFlow<PremiumAnalyticsDigestDetailsScreenUiState> =
        _uiState
            .asStateFlow()

    init {
        // The subscription starts here, so the scope must be active when the view model is
        // constructed.
        subscribeRelatedData()
    }

    private fun mapToListEventUI(events: List<Event>): List<EventUI> {
        // Kotlin's sortedBy puts null keys first, so events without a date lead the list. For
        // example, dates 10:00, null and 09:00 come out as null, 09:00, 10:00.
        val sortedEvents = events.sortedBy {
            it.eventDate?.time
        }
        // The last sorted event has no successor, so its nextEventTime is null.
        return sortedEvents.mapIndexed { index, event ->
            // The next event's time bounds the progress of the current one
            val nextEventTime = sortedEvents.getOrNull(index + 1)?.eventDate?.time

            val etaDate = event.eventDate
            // An event without a date shows an empty time.
            val eta = etaDate?.toLocalTimeHHmm() ?: ""

            val countdown = run {
                // return@run leaves only the run block, giving an empty countdown rather than
                // ending the mapping.
                etaDate?.getDuration(context ?: return@run "") ?: ""
            }

            val percent =
                etaDate?.getPercent(System.currentTimeMillis(), nextEventTime) ?: 0

            // An event without a date gets the current time as its timestamp when it is mapped.
            EventUI(
                id = event.id,
                isSkeleton = false,
                title = event.title,
                content = event.content,
                image = event.imageUrl,
                url = event.sourceUrl,
                flagUrl = event.flagUrl,
                time = eta,
                timeLeft = countdown,
                percent = percent,
                timestamp = (event.eventDate ?: Date()).time
            )
        }
    }


    /**
     * Clears every loading flag and sets isBlocking to false. The collector in
     * subscribeRelatedData replaces isBlocking afterwards.
     */
    private fun mapToPremiumAnalyticsDigestDetailsScreenUiState(digest: Digest): PremiumAnalyticsDigestDetailsScreenUiState {
        return PremiumAnalyticsDigestDetailsScreenUiState(
            isRefresh = false,
            isSkeleton = false,
            isLoading = false,
            id = digest.id,
            title = digest.title,
            imageUrl = digest.imageUrl,
            content = digest.content,
            createdDt = digest.created?.toStringForUiFull() ?: "",
            digestEvents = mapToListEventUI(digest.events),
            isBlocking = false
        )
    }

    private fun subscribeRelatedData() {
        coroutineScope.launch {
            // A null digest maps to the initial state but keeps the current isRefresh, so a
            // refresh that is running stays visible.
            digestInteractor.getDigestFlow(digestId).map {
                it?.let {
                    mapToPremiumAnalyticsDigestDetailsScreenUiState(it)
                } ?: run {
                    initialPADigestDetailsScreenUiState.copy(
                        isRefresh = premiumAnalyticsDigestDetailsScreenUiStateFlow.value.isRefresh,
                    )
                }
            }.collectLatest { digest ->
                val isPremiumFeature =
                    !(userDataStoreInteractor.isShowPremiumAnalytics() ||
                            accountStateInteractor.isGold())
                // Blocking is set only when neither isShowPremiumAnalytics nor isGold returns
                // true, so either one unlocks the screen. The checks run again on every emission.
                digest.let {
                    // The mapped state does not set the measured heights, so they are copied from
                    // the current state. isBlocking replaces the false set by the mapper.
                    _uiState.update { _ ->
                        digest.copy(
                            isBlocking = isPremiumFeature,
                            heightText = _uiState.value.heightText,
                            heightNavbar = _uiState.value.heightNavbar
                        )
                    }
                }
            }
        }
    }

    /**
     * Keeps the current events as skeletons while the digest updates, then clears the loading
     * flags. The subscription may emit a new state in between, which also clears them.
     */
    private fun updateData(refresh: Boolean) {
        coroutineScope.launch {
            _uiState.update {
                it.copy(
                    isRefresh = refresh,
                    isLoading = true,
                    digestEvents =
                    it.digestEvents.map {
                        // Copying each event keeps the list length the same, so the placeholders
                        // match the rows already shown.
                        it.copy(isSkeleton = true)
                    }
                )

            }
            // The flags are cleared only after this call returns inside the coroutine.
            digestInteractor.updateDigest(digestId = digestId)
            // This works on whatever state is current at this point, which may already hold events
            // emitted by the subscription.
            _uiState.update {
                it.copy(
                    isRefresh = false,
                    isLoading = false,
                    digestEvents =
                    it.digestEvents.map {
                        it.copy(isSkeleton = false)
                    }
                )
            }
        }
    }

    fun processAction(action: PremiumAnalyticsDigestDetailsScreenUiAction) {
        when (action) {
            is PremiumAnalyticsDigestDetailsScreenUiAction.GoToEventDetailsScreen -> {
                coordinatorInteractor.setNavigateObject(
                    ComposeScreen.PremiumAnalyticsEventDetailsScreen(
                        eventId = action.eventId
                    )
                )
            }

            is PremiumAnalyticsDigestDetailsScreenUiAction.OnChangeSizeNavNar -> {
                // The heights stored here are carried over each time the subscription writes a new
                // state.
                _uiState.update {
                    it.copy(
                        heightNavbar = action.height
                    )
                }
            }

            is PremiumAnalyticsDigestDetailsScreenUiAction.OnChangeSizeText -> {
                _uiState.update {
                    it.copy(
                        heightText = action.height
                    )
                }
            }

            PremiumAnalyticsDigestDetailsScreenUiAction.OnBack ->
                coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack)

            PremiumAnalyticsDigestDetailsScreenUiAction.OnGoldStateScreen -> {
                // The click is recorded before navigating to the gold status screen.
                audit.onClickGoldDialogState()
                coordinatorInteractor.navigateToGoldStatusScreen()
            }

            // This is the only place updateData is called, always with refresh set to true.
            PremiumAnalyticsDigestDetailsScreenUiAction.OnRefresh -> updateData(true)
        }
    }
}
