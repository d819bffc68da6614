/*
 * Backs a small onboarding menu screen that opens with four skeleton placeholders and replaces
 * them with real entries once the allowed-features flow emits. Each emission rebuilds the list in
 * a fixed order: application features, then how trading works, then educational videos, the last
 * only when that feature is allowed. The new list is written into a single state flow that the UI
 * reads. Every click first records an audit event and then hands navigation objects to the
 * coordinator; the trading item first resolves the account on an IO coroutine.
 */
package com.valvonix.feature.tabmore.presentation.ui.main.onboarding

import androidx.lifecycle.viewModelScope
import com.valvonix.domain.account.domain.interactor.AccountListInteractor
import com.valvonix.domain.account.domain.interactor.CurrentAccountInteractor
import com.valvonix.domain.attributes.domain.interactor.AllowedFeaturesInteractor
import com.valvonix.domain.attributes.domain.model.AllowedFeatures
import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.TradingWebViewScreenParams
import com.valvonix.domain.coordinator.entity.WebViewScreenParams
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.onboarding.interactor.OnBoardingInteractor
import com.valvonix.domain.webview.interactor.WebViewInteractor
import com.valvonix.feature.common.presentation.base.BaseViewModel
import com.valvonix.feature.tabmore.R
import com.valvonix.feature.tabmore.domain.interactor.AuditForMoreInteractor
import com.valvonix.feature.tabmore.presentation.ui.main.removeDividerFromLastItem
import com.valvonix.feature.tabmore.presentation.ui.view.menuitem.MenuItemUiState
import com.valvonix.feature.tabmore.presentation.ui.view.menuitem.skeletonMenuItemUiState
import com.valvonix.resource.domain.interactor.ResourceInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class OnboardingMenuVM : BaseViewModel() {

    private val coordinatorInteractor = CoordinatorInteractor()
    private val allowedFeaturesInteractor = AllowedFeaturesInteractor()
    private val resourceInteractor = ResourceInteractor()
    private val onBoardingInteractor = OnBoardingInteractor()
    private val accountListInteractor = AccountListInteractor()
    private val currentAccountInteractor = CurrentAccountInteractor()
    private val audit = AuditForMoreInteractor()
    private val webViewInteractor = WebViewInteractor()

    /**
     * Declared before the init block, so the state already exists when the subscription starts and
     * can update it from another thread.
     */
    private val _uiStateFlow: MutableStateFlow<OnboardingMenuUiState> = MutableStateFlow(initUiState())
    val uiStateFlow: StateFlow<OnboardingMenuUiState> = _uiStateFlow.asStateFlow()

    init {
        subscribeRelatedData()
    }

    private fun getAppOnboardingItem(): MenuItemUiState {
        val title = resourceInteractor.getStringResource(R.string.onboarding_more_application_features_title)
        return MenuItemUiState(
            isSkeleton = false,
            isEnabled = true,
            label = title,
            caption = null,
            iconResId = R.drawable.ic_ds_mobile,
            isNeedDownDivider = true,
            testTag = OnboardingMenuTestTags.ApplicationFeaturesItem,
            onClick = { onApplicationFeaturesClick() },
        )
    }

    /**
     * Returns null when educational videos are not allowed, and the caller then drops the item, so
     * the published list has two or three entries.
     */
    private fun getEducationVideoItem(): MenuItemUiState? {
        return if (allowedFeaturesInteractor.isAllowedFeature(AllowedFeatures.EDUCATIONAL_VIDEOS)) {
            val title = resourceInteractor.getStringResource(R.string.more_educational_videos_title)
            val subtitle = resourceInteractor.getStringResource(R.string.more_educational_videos_subtitle)
            MenuItemUiState(
                isSkeleton = false,
                isEnabled = true,
                label = title,
                caption = subtitle,
                iconResId = R.drawable.ic_ds_video,
                isNeedDownDivider = true,
                isShowNewBadge = true,
                testTag = OnboardingMenuTestTags.EducationalVideosItem,
                onClick = { onClickEducationalVideo() },
            )
        } else {
            null
        }
    }

    private fun getTradingOnboardingItem(): MenuItemUiState {
        val title = resourceInteractor.getStringResource(R.string.onboarding_more_how_does_trading_work_title)
        return MenuItemUiState(
            isSkeleton = false,
            isEnabled = true,
            label = title,
            caption = null,
            iconResId = R.drawable.ic_ds_candle_fill,
            isNeedDownDivider = true,
            testTag = OnboardingMenuTestTags.TradingWorksItem,
            onClick = { onHowTradingWorksClick() },
        )
    }

    /**
     * Shows four placeholders whatever the real count turns out to be; each copy gets its own tag
     * ("1" to "4") so the rows stay distinct. onBack is wrapped in a lambda and carried into every
     * later copy of the state.
     */
    private fun initUiState() = OnboardingMenuUiState(
        isSkeleton = true,
        items = listOf(
            skeletonMenuItemUiState.copy(testTag = "1"),
            skeletonMenuItemUiState.copy(testTag = "2"),
            skeletonMenuItemUiState.copy(testTag = "3"),
            skeletonMenuItemUiState.copy(testTag = "4"),
        ),
        onBack = { onBack() },
    )

    private fun onApplicationFeaturesClick() {
        audit.onBoardingApplicationFeaturesEvent()
        // Posts two navigation objects: the home screen, then a bottom sheet over it. The sheet's
        // first callback starts the main onboarding before closing the sheet; the second only
        // closes it.
        coordinatorInteractor.setNavigateObjects(
            listOf(
                ComposeScreen.HomeScreen(),
                ComposeBottomSheet.OnBoardingHomeStart(
                    {
                        onBoardingInteractor.startMainOnboarding()
                        coordinatorInteractor.setNavigateObject(ComposeBottomSheet.CloseBS)
                    },
                    { coordinatorInteractor.setNavigateObject(ComposeBottomSheet.CloseBS) },
                    isShowOnCloseButton = !(allowedFeaturesInteractor.isRegistrationFlow().value ?: false),
                ),
            ),
        )
    }

    private fun onBack() {
        coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack)
    }

    private fun onClickEducationalVideo() {
        audit.moreOnClickEducationalVideo()
        coordinatorInteractor.setNavigateObject(
            ComposeScreen.WebViewScreen(
                screenParams = WebViewScreenParams(
                    title = resourceInteractor.getStringResource(R.string.more_educational_videos_title),
                    url = webViewInteractor.getEducationalVideoUrl().toString(),
                ),
            ),
        )
    }

    private fun onHowTradingWorksClick() {
        audit.moreOnClickOnboarding()
        // Runs off the main thread because the account lookups and first() on the accounts flow
        // can suspend.
        viewModelScope.launch(Dispatchers.IO) {
            val account = currentAccountInteractor.getCurrentAccount()
            // Falls back to the wallet number when there is no current account. If both are null,
            // toString() passes the string "null" on.
            val id = account?.login ?: currentAccountInteractor.getCurrentWallet()?.attr?.number
            // Takes only the first emission and treats the user as demo when it reports no real
            // accounts.
            val isDemo = !accountListInteractor.isExistRealAccounts().first()
            // Skips navigation if the ViewModel's scope was cancelled while the lookups were still
            // running.
            if (isActive) {
                coordinatorInteractor.setNavigateObject(
                    ComposeScreen.TradingWebViewScreen(
                        screenParams = TradingWebViewScreenParams(isDemo, id.toString(), true),
                    ),
                )
            }
        }
    }

    private fun subscribeRelatedData() {
        viewModelScope.launch(Dispatchers.IO) {
            // The emitted value is not read; each emission only triggers a rebuild, and
            // getEducationVideoItem asks the interactor again for the current permission.
            allowedFeaturesInteractor.allowedFeaturesFromServer()
                .collectLatest { updateItems() }
        }
    }

    /**
     * Every built item sets isNeedDownDivider to true. The finished list then goes through
     * removeDividerFromLastItem, so the last entry is trading or video, depending on whether video
     * is present.
     */
    private fun updateItems() {
        val newItems = buildList {
            add(getAppOnboardingItem())
            add(getTradingOnboardingItem())
            getEducationVideoItem()?.let {
                add(it)
            }
        }.removeDividerFromLastItem()

        // update applies the copy atomically, which matters because it runs on an IO thread. It
        // keeps onBack and only swaps the skeleton flag and the items.
        _uiStateFlow.update {
            it.copy(
                isSkeleton = false,
                items = newItems,
            )
        }
    }

    /**
     * Fixed tags for the real rows, separate from the numeric tags the skeleton rows use.
     */
    private object OnboardingMenuTestTags {
        const val ApplicationFeaturesItem: String = "OnBoardingStepsScreen.ApplicationFeaturesItem"
        const val TradingWorksItem: String = "OnBoardingStepsScreen.TradingWorksItem"
        const val EducationalVideosItem: String = "OnBoardingStepsScreen.EducationalVideosItem"
    }
}
