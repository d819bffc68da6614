/*
 * Builds the state of the promo menu screen and turns taps on its rows into navigation requests.
 * The state starts with four skeleton rows. On every emission of the server's allowed-features
 * flow, the list is rebuilt from the feature checks and swapped into the state flow. Each row's
 * onClick points back to a click method here, which records an audit event and hands a target to
 * the coordinator interactor.
 */
package com.valvonix.feature.tabmore.presentation.ui.main.promo

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvonix.domain.attributes.domain.interactor.AllowedFeaturesInteractor
import com.valvonix.domain.attributes.domain.model.AllowedFeatures
import com.valvonix.domain.change_language.Languages
import com.valvonix.domain.change_language.interactor.LanguageInteractor
import com.valvonix.domain.config.domain.interactor.ConfigInteractor
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.UriScreen
import com.valvonix.domain.coordinator.entity.WebViewScreenParams
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.invite_friend.interactor.InviteFriendInteractor
import com.valvonix.domain.webview.interactor.WebViewInteractor
import com.valvonix.feature.tabmore.domain.interactor.AuditForMoreInteractor
import com.valvonix.feature.tabmore.presentation.ui.main.removeDividerFromLastItem
import com.valvonix.feature.tabmore.presentation.ui.view.menuitem.MenuItemUiState
import com.valvonix.feature.tabmore.presentation.ui.view.menuitem.skeletonMenuItemUiState
import com.valvonix.resource.R
import com.valvonix.resource.domain.interactor.ResourceInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PromoMenuScreenVM : ViewModel() {

    private val allowedFeaturesInteractor = AllowedFeaturesInteractor()
    private val coordinatorInteractor = CoordinatorInteractor()
    private val resourceInteractor = ResourceInteractor()
    private val webViewInteractor = WebViewInteractor()
    private val audit = AuditForMoreInteractor()
    private val languageInteractor: LanguageInteractor = LanguageInteractor()
    /**
     * Unlike the other interactors, ConfigInteractor is referenced without being constructed.
     */
    private val configInteractor: ConfigInteractor = ConfigInteractor
    private val inviteFriendInteractor = InviteFriendInteractor()

    /**
     * initUiState runs during property initialization and reads only the onBack reference and the
     * skeleton template, so it does not depend on the interactors above.
     */
    private val _uiStateFlow = MutableStateFlow(initUiState())
    val uiStateFlow: StateFlow<PromoMenuScreenUiState> = _uiStateFlow.asStateFlow()

    /**
     * Property initializers and init blocks run in source order, so this block must stay below
     * _uiStateFlow. The collector it starts calls updateItems, which writes to that flow.
     */
    init {
        subscribeRelatedData()
    }

    /**
     * This is the only row not gated by a feature check, so it is present in every rebuilt list.
     */
    private fun getCashbackItem(): MenuItemUiState =
        MenuItemUiState(
            isSkeleton = false,
            isEnabled = true,
            isNeedDownDivider = true,
            label = resourceInteractor.getStringResource(R.string.more_cashback_title),
            caption = resourceInteractor.getStringResource(R.string.more_cashback_subtitle),
            iconResId = R.drawable.ic_ds_change,
            testTag = "PromoMenuScreen.CashbackItem",
            onClick = ::onClickCashback,
        )

    /**
     * Returns null when MORE_PROMOTIONS is not allowed, and updateItems then leaves the row out.
     */
    private fun getPromotionItem(): MenuItemUiState? {
        if (allowedFeaturesInteractor.isAllowedFeature(AllowedFeatures.MORE_PROMOTIONS)) {
            return MenuItemUiState(
                isSkeleton = false,
                isEnabled = true,
                isNeedDownDivider = true,
                isShowNewBadge = false,
                label = resourceInteractor.getStringResource(R.string.more_promotions_title),
                caption = resourceInteractor.getStringResource(R.string.more_promotions_subtitle),
                iconResId = R.drawable.ic_ds_percent,
                testTag = "PromoMenuScreen.PromotionsItem",
                onClick = ::onClickPromotions,
            )
        } else return null
    }

    /**
     * Returns null when INVITE_FRIEND is not allowed, with the same effect on the list.
     */
    private fun getInviteFriendItem(): MenuItemUiState? {
        if (allowedFeaturesInteractor.isAllowedFeature(AllowedFeatures.INVITE_FRIEND)) {
            return MenuItemUiState(
                isSkeleton = false,
                isEnabled = true,
                isNeedDownDivider = true,
                isShowNewBadge = false,
                label = resourceInteractor.getStringResource(R.string.more_invite_friend_title),
                caption = resourceInteractor.getStringResource(R.string.more_invite_friend_info),
                iconResId = R.drawable.ic_ds_invite_friend,
                testTag = "PromoMenuScreen.InviteFriend",
                onClick = ::onClickInviteFriend,
            )
        } else return null
    }


    /**
     * The four placeholder copies differ only in testTag, "1" to "4".
     */
    private fun initUiState(): PromoMenuScreenUiState =
        PromoMenuScreenUiState(
            isSkeleton = true,
            onBack = ::onBack,
            items = listOf(
                skeletonMenuItemUiState.copy(testTag = "1"),
                skeletonMenuItemUiState.copy(testTag = "2"),
                skeletonMenuItemUiState.copy(testTag = "3"),
                skeletonMenuItemUiState.copy(testTag = "4"),
            )
        )

    // #region Click Actions

    internal fun onBack() {
        coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack)
    }

    internal fun onClickCashback() {
        audit.moreOnClickCashback()
        // The web view title reuses the row's label string, and the URL is whatever getCashbackUrl
        // returns, converted with toString.
        coordinatorInteractor.setNavigateObject(
            ComposeScreen.WebViewScreen(
                WebViewScreenParams(
                    title = resourceInteractor.getStringResource(R.string.more_cashback_title),
                    url = webViewInteractor.getCashbackUrl().toString(),
                )
            )
        )
    }

    internal fun onClickInviteFriend() {
        audit.moreOnClickReferral()
        coordinatorInteractor.setNavigateObject(inviteFriendInteractor.getScreenInviteFriend())
    }

    internal fun onClickPromotions() {
        audit.promoOnClickPromotions()
        // Reading the config and building the URL run on the IO dispatcher, so the navigation
        // object is set from a background thread.
        viewModelScope.launch(Dispatchers.IO) {
            val promotionsUrl =
                configInteractor.config
                    .let {
                        // Picks the promotions URL for the app's current language, after mapping
                        // it through Languages.map.
                        it.configPlatform.configEndPoint.configPromotionsUrl.getUrlForLanguage(
                            Languages.map(languageInteractor.currentLanguage)
                        )
                    }

            coordinatorInteractor.setNavigateObject(
                UriScreen(
                    uri = Uri.parse(promotionsUrl),
                    title = resourceInteractor.getStringResource(R.string.more_promotions_title)
                )
            )
        }
    }

    // #endregion

    // #region Private Methods

    private fun subscribeRelatedData() {
        // collectLatest would cancel a block still running when a new value arrives, but
        // updateItems does not suspend, so each call completes. The emitted value is ignored, and
        // the features are re-read through isAllowedFeature.
        viewModelScope.launch(Dispatchers.IO) {
            allowedFeaturesInteractor.allowedFeaturesFromServer()
                .collectLatest {
                    updateItems()
                }
        }
    }

    internal fun updateItems() {
        // Rows are built in a fixed order: invite friend, then cashback, then promotions. For
        // example, with only MORE_PROMOTIONS allowed, the list is cashback then promotions. Each
        // row is created with isNeedDownDivider true before the list goes through
        // removeDividerFromLastItem.
        val items = mutableListOf<MenuItemUiState>().apply {
                    getInviteFriendItem()?.let { add(it) }
                    add(getCashbackItem())
                    getPromotionItem()?.let { add(it) }
                }.removeDividerFromLastItem()

        // update applies the change atomically, keeps onBack from the current state and replaces
        // only the skeleton flag and the rows.
        _uiStateFlow.update {
            it.copy(
                isSkeleton = false,
                items = items,
            )
        }
    }

    // #endregion
}
