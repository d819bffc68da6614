/*
 * Backs the profile menu screen, holding its state in one StateFlow that starts as four skeleton
 * placeholder rows. Each emission of the allowed-features flow rebuilds the four real menu rows
 * from string resources and publishes them. Each row's click handler logs an audit event, then
 * passes a navigation target to the coordinator interactor. The state flow is declared before the
 * init block because Kotlin runs initializers in textual order, and the subscription started in
 * init writes to it.
 */
package com.valvonix.feature.tabmore.presentation.ui.main.myprofile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvonix.domain.attributes.domain.interactor.AllowedFeaturesInteractor
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.WebViewScreenParams
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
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

class MyProfileMenuScreenVM : ViewModel() {

    private val allowedFeaturesInteractor = AllowedFeaturesInteractor()
    private val coordinatorInteractor = CoordinatorInteractor()
    private val resourceInteractor = ResourceInteractor()
    private val webViewInteractor = WebViewInteractor()
    private val audit = AuditForMoreInteractor()

    /**
     * Built eagerly, so collectors see the skeleton state before any feature data arrives.
     */
    private val _uiStateFlow = MutableStateFlow(initUiState())
    val uiStateFlow: StateFlow<MyProfileMenuScreenUiState> = _uiStateFlow.asStateFlow()

    init {
        subscribeRelatedData()
    }

    /**
     * Every row builder resolves its texts at call time, so each rebuild picks up the current
     * string resources.
     */
    private fun getMyAchievementsItem(): MenuItemUiState {
        val titleText = resourceInteractor.getStringResource(R.string.more_my_achievements_title)
        val captionText = resourceInteractor.getStringResource(R.string.more_my_achievements_subtitle)
        return MenuItemUiState(
            isEnabled = false,
            label = titleText,
            caption = captionText,
            iconResId = R.drawable.ic_ds_trophy,
            isNeedDownDivider = true,
            isShowNewBadge = false,
            testTag = "MyProfileMenuScreen.MpyAchievementsItem",
            onClick = ::onClickMyAchievements
        )
    }

    private fun getPartnershipItem(): MenuItemUiState {
        val titleText = resourceInteractor.getStringResource(R.string.partner_title)
        val captionText = resourceInteractor.getStringResource(R.string.partner_menu_subtitle)
        return MenuItemUiState(
            isEnabled = false,
            label = titleText,
            caption = captionText,
            iconResId = R.drawable.ic_ds_affiliate_group,
            isNeedDownDivider = true,
            testTag = "MyProfileMenuScreen.AffiliateGroupItem",
            onClick = ::onClickPartnership
        )
    }

    private fun getSecurityItem(): MenuItemUiState {
        val titleText = resourceInteractor.getStringResource(R.string.card_auth_2fa_title)
        val captionText = resourceInteractor.getStringResource(R.string.card_auth_2fa_description)
        return MenuItemUiState(
            isEnabled = false,
            label = titleText,
            caption = captionText,
            iconResId = R.drawable.ic_ds_shield_verified,
            isNeedDownDivider = true,
            testTag = "MyProfileMenuScreen.SecurityItem",
            onClick = ::onClickSecurity
        )
    }

    private fun getVerificationItem(): MenuItemUiState {
        val titleText = resourceInteractor.getStringResource(R.string.verification)
        val captionText = resourceInteractor.getStringResource(R.string.card_profile_description)
        return MenuItemUiState(
            isEnabled = false,
            label = titleText,
            caption = captionText,
            iconResId = R.drawable.ic_ds_user,
            isNeedDownDivider = true,
            testTag = "MyProfileMenuScreen.VerificationItem",
            onClick = ::onClickVerification
        )
    }

    /**
     * Starts with four placeholders, the same count as the rows updateItems builds. Each copy gets
     * its own test tag so tests can tell them apart.
     */
    private fun initUiState(): MyProfileMenuScreenUiState {
        return MyProfileMenuScreenUiState(
            isSkeleton = true,
            items = listOf(
                skeletonMenuItemUiState.copy(testTag = "1"),
                skeletonMenuItemUiState.copy(testTag = "2"),
                skeletonMenuItemUiState.copy(testTag = "3"),
                skeletonMenuItemUiState.copy(testTag = "4")
            ),
            onBack = ::onBack,
        )
    }

    /**
     * Back navigation is only requested through the coordinator; this view model keeps no
     * navigation state of its own.
     */
    private fun onBack() {
        coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack)
    }

    private fun onClickMyAchievements() {
        audit.moreOnClickMyAchievements()
        // The web view title reuses the same string resource as the menu row label. The URL object
        // is converted to a String because the params take text.
        val params = WebViewScreenParams(
            title = resourceInteractor.getStringResource(R.string.more_my_achievements_title),
            url = webViewInteractor.getMyAchievementsUrl().toString()
        )
        coordinatorInteractor.setNavigateObject(ComposeScreen.WebViewScreen(params))
    }

    private fun onClickPartnership() {
        audit.moreOnClickPartnership()
        coordinatorInteractor.setNavigateObject(ComposeScreen.PartnershipApplicationsScreen())
    }

    private fun onClickSecurity() {
        audit.moreOnClickSecurity()
        coordinatorInteractor.setNavigateObject(ComposeScreen.SecurityScreen)
    }

    private fun onClickVerification() {
        // Clears the fast-verification choice before the audit call and navigation, so the profile
        // screen opens with the flag already reset.
        allowedFeaturesInteractor.setChooseFastVerification(false)
        audit.moreOnClickVerification()
        coordinatorInteractor.setNavigateObject(ComposeScreen.ProfileScreen())
    }

    private fun subscribeRelatedData() {
        // Runs in viewModelScope, so collection stops when the view model is cleared. It uses the
        // IO dispatcher, so updateItems runs off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            allowedFeaturesInteractor
                .allowedFeaturesFromServer()
                .collectLatest { updateItems() }
        }
    }

    /**
     * The order of the add calls sets the display order: verification, achievements, security,
     * partnership.
     */
    private fun updateItems() {
        val tempList = mutableListOf<MenuItemUiState>()

        tempList.add(
            getVerificationItem()
        )
        tempList.add(
           getMyAchievementsItem()
        )
        tempList.add(
            getSecurityItem()
        )
        tempList.add(
            getPartnershipItem()
        )
        // update applies the change atomically, so it is safe from the IO thread. Copying the
        // current state keeps onBack. Every row is built with a down divider, and
        // removeDividerFromLastItem is applied so the final row can drop its divider.
        _uiStateFlow.update {
            it.copy(
                isSkeleton = false,
                items = tempList.removeDividerFromLastItem()
            )
        }
    }
    
}
