/*
 * Builds the list of menu entries a screen shows and handles taps on them, starting with a
 * placeholder skeleton state and replacing it once real data arrives. Construction starts a
 * subscription that combines five data flows; each emission calls updateItems, which picks one of
 * three item lists from the document-verification and office-payments state. Each list is
 * assembled from small builder methods, most of them gated by server feature flags, then passed
 * through removeDividerFromLastItem and written into the state flow. Tap handlers usually log an
 * audit event and then hand a screen object to the coordinator for navigation.
 */
package com.valvonix.feature.tabmore.presentation.ui.main

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.valvonix.auth.domain.interactor.getBaseUrl
import com.valvonix.domain.account.domain.interactor.AccountStateInteractor
import com.valvonix.domain.attributes.domain.interactor.AllowedFeaturesInteractor
import com.valvonix.domain.attributes.domain.model.AllowedFeatures
import com.valvonix.domain.banner_promo.entity.WebViewType
import com.valvonix.domain.change_language.interactor.LanguageInteractor
import com.valvonix.domain.config.domain.interactor.ConfigInteractor
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.WebViewScreenParams
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.profile.interactor.VerificationDocumentInteractor
import com.valvonix.domain.theme.interactor.ThemeInteractor
import com.valvonix.domain.update.domain.interactor.CheckUpdateInteractor
import com.valvonix.domain.user.domain.interactor.UserProfileDataInteractor
import com.valvonix.domain.webview.interactor.WebViewInteractor
import com.valvonix.feature.common.presentation.base.BaseViewModel
import com.valvonix.feature.tabmore.domain.interactor.AuditForMoreInteractor
import com.valvonix.feature.tabmore.presentation.ui.view.menuitem.MenuItemUiState
import com.valvonix.feature.tabmore.presentation.ui.view.menuitem.skeletonMenuItemUiState
import com.valvonix.resource.R
import com.valvonix.resource.domain.interactor.ResourceInteractor
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/**
 * View model whose only shared mutable state is _uiStateFlow; the list builders read interactors
 * on each rebuild rather than caching results, so a rebuild always reflects their current values.
 */
class MoreScreenVM : BaseViewModel() {

    /**
     * Every interactor is created in place by this view model instead of being passed in, so each
     * instance owns its own set.
     */
    private val coordinatorInteractor: CoordinatorInteractor = CoordinatorInteractor()
    private val resourceInteractor: ResourceInteractor = ResourceInteractor()
    private val audit: AuditForMoreInteractor = AuditForMoreInteractor()
    private val allowedFeaturesInteractor: AllowedFeaturesInteractor = AllowedFeaturesInteractor()
    /**
     * Used as a value without a constructor call, and passed to getBaseUrl when the debug WebView
     * URL is built.
     */
    private val configInteractor = ConfigInteractor
    private val accountStateInteractor = AccountStateInteractor()
    /**
     * Also used without construction; its isAvailableUpdate() flow both triggers rebuilds and is
     * read once per update item.
     */
    private val checkUpdateInteractor = CheckUpdateInteractor
    private val themeInteractor = ThemeInteractor()
    private val webViewInteractor: WebViewInteractor = WebViewInteractor()
    private val verificationDocumentInteractor: VerificationDocumentInteractor =
        VerificationDocumentInteractor()
    private val userProfileDataInteractor: UserProfileDataInteractor = UserProfileDataInteractor()
    private val languageInteractor: LanguageInteractor = LanguageInteractor()

    /**
     * Seeded with the skeleton state so observers get a value before any data loads; only
     * updateItems replaces it afterwards.
     */
    private val _uiStateFlow: MutableStateFlow<MoreScreenUiState> =
        MutableStateFlow(initUiState())
    val uiStateFlow: StateFlow<MoreScreenUiState> = _uiStateFlow.asStateFlow()

    /**
     * Runs at construction, so menu loading begins as soon as the view model exists, with no call
     * needed from the screen.
     */
    init {
        subscribeRelatedData()
    }

    private fun onClickChartExamples() {
        coordinatorInteractor.setNavigateObject(
            ComposeScreen.ChartExampleScreen
        )
    }

    /**
     * Returns null when the SERVICES flag is off; every list builder adds it through ?.let, so a
     * disabled entry is simply left out rather than shown disabled.
     */
    private fun geServicesItem(): MenuItemUiState? {
        return if (allowedFeaturesInteractor.isAllowedFeature(AllowedFeatures.SERVICES))
            MenuItemUiState(
                label = resourceInteractor.getStringResource(R.string.more_services_title),
                caption = resourceInteractor.getStringResource(R.string.more_services_subtitle),
                iconResId = R.drawable.ic_ds_indicator_up,
                isEnabled = true,
                isNeedDownDivider = false,
                testTag = "MoreView.ServicesItem",
                onClick = ::onClickServices,
            ) else {
            null
        }
    }

    /**
     * Not flag-gated; it appears only in the list built for users whose document is not verified.
     */
    private fun geVerificationItem(): MenuItemUiState {
        return MenuItemUiState(
            label = resourceInteractor.getStringResource(R.string.verification),
            caption = resourceInteractor.getStringResource(R.string.card_profile_description),
            iconResId = R.drawable.ic_ds_user,
            isEnabled = true,
            isNeedDownDivider = false,
            testTag = "MoreView.VerificationItem",
            onClick = ::onClickVerification,
        )
    }

    /**
     * Gated by BANNER_COUPON_PROMO; when allowed it is the second entry in all three lists, after
     * the gold item.
     */
    private fun getCouponPromoItem(): MenuItemUiState? {
        return if (allowedFeaturesInteractor.isAllowedFeature(AllowedFeatures.BANNER_COUPON_PROMO)) {
            MenuItemUiState(
                label = resourceInteractor.getStringResource(R.string.promo_coupon_tab_more_title),
                caption = resourceInteractor
                    .getStringResource(R.string.promo_coupon_tab_more_description),
                iconResId = R.drawable.ic_ds_gift,
                isEnabled = true,
                isNeedDownDivider = false,
                testTag = "MoreView.PromoCouponItem",
                onClick = ::onClickPromoCoupon,
            )
        } else {
            null
        }
    }

    /**
     * Label is a fixed literal rather than a string resource, so it is not localised.
     */
    private fun getDesignSystemItem(): MenuItemUiState? {
        return if (allowedFeaturesInteractor.isAllowedFeature(AllowedFeatures.DESIGN_SYSTEM)) {
            MenuItemUiState(
                label = "Design system",
                caption = null,
                iconResId = R.drawable.ic_ds_settings,
                isEnabled = true,
                isNeedDownDivider = false,
                testTag = "MoreView.DesignSystemViewItem",
                onClick = ::onClickDesignSystem,
            )
        } else {
            null
        }
    }

    private fun getFinancesItem(): MenuItemUiState? {
        return if (allowedFeaturesInteractor.isAllowedFeature(AllowedFeatures.MORE_FINANCE)) {
            MenuItemUiState(
                label = resourceInteractor.getStringResource(R.string.more_finance_title),
                caption = resourceInteractor.getStringResource(R.string.more_finance_subtitle),
                iconResId = R.drawable.ic_ds_bank,
                isEnabled = true,
                isNeedDownDivider = false,
                testTag = "MoreView.Finance",
                onClick = ::onClickFinance,
            )
        } else {
            null
        }
    }

    private fun getGoldItem(): MenuItemUiState? {
        // Gated by BANNER_GOLD; when allowed it is always the first entry of every list.
        return if (allowedFeaturesInteractor.isAllowedFeature(AllowedFeatures.BANNER_GOLD)) {
            val isGold = accountStateInteractor
                .getUserGoldStatePipeState()
                .value ?: false
            MenuItemUiState(
                label = resourceInteractor.getStringResource(R.string.gold_status),
                caption = resourceInteractor
                    .getStringResource(R.string.privileges_gold_status_clients),
                iconResId = R.drawable.ic_ds_star_fill,
                isEnabled = true,
                isNeedDownDivider = false,
                testTag = "MoreView.GoldStatusItem",
                onClick = ::onClickBannerGold,
            )
        } else {
            null
        }
    }

    /**
     * Suspends for the first value of the language title flow. An empty title gives an empty
     * caption; otherwise the caption is the current_language text, a space and the title, e.g.
     * "<current_language> English" for the code "en".
     */
    private suspend fun getLanguageItem(): MenuItemUiState {
        val selectedLanguageTitle = getSelectedLanguageTitleFlow().first()
        return MenuItemUiState(
            label = resourceInteractor.getStringResource(R.string.change_language_title),
            caption = if (selectedLanguageTitle.isEmpty()) {
                ""
            } else {
                val currentLanguage =
                    resourceInteractor.getStringResource(R.string.current_language)
                "$currentLanguage $selectedLanguageTitle"
            },
            iconResId = R.drawable.ic_ds_language,
            isEnabled = true,
            isNeedDownDivider = false,
            testTag = "MoreView.LanguageItem",
            onClick = ::onClickLanguage
        )
    }

    /**
     * Used when the document is not verified. Order: gold, coupon, profile, onboarding,
     * verification, services, promo, finance, language, update, theme, debug WebView, design
     * system, chart examples; flag-gated entries drop out without leaving gaps.
     */
    private suspend fun getMenuListForNoDocumentVerify(): List<MenuItemUiState> {
        return mutableListOf<MenuItemUiState>().apply {
            getGoldItem()?.let { add(it) }
            getCouponPromoItem()?.let { add(it) }

            add(getMyProfileItem())

            getOnboardingItem()?.let { add(it) }
            add(geVerificationItem())
            geServicesItem()?.let { add(it) }
            add(getPromoItem())
            getFinancesItem()?.let { add(it) }
            add(getLanguageItem())
            add(getUpdateItem())

            getThemeItem()?.let { add(it) }

            getWebviewDebugItem()?.let { add(it) }

            getDesignSystemItem()?.let { add(it) }

            getChartExamplesItem()?.let { add(it) }
        }.removeDividerFromLastItem()
    }

    /**
     * Same order as the unverified list minus the verification entry; chosen for verified users
     * whose office has no payments.
     */
    private suspend fun getMenuListForNoPayments(): List<MenuItemUiState> {
        return mutableListOf<MenuItemUiState>().apply {
            getGoldItem()?.let { add(it) }
            getCouponPromoItem()?.let { add(it) }

            add(getMyProfileItem())

            getOnboardingItem()?.let { add(it) }
            geServicesItem()?.let { add(it) }
            add(getPromoItem())
            getFinancesItem()?.let { add(it) }
            add(getLanguageItem())
            add(getUpdateItem())

            getThemeItem()?.let { add(it) }

            getWebviewDebugItem()?.let { add(it) }

            getDesignSystemItem()?.let { add(it) }

            getChartExamplesItem()?.let { add(it) }
        }.removeDividerFromLastItem()
    }

    /**
     * Chosen for verified users with payments: adds My Achievements right after profile, moves
     * onboarding after finance, and has no verification entry.
     */
    private suspend fun getMenuListForOthers(): List<MenuItemUiState> {
        return mutableListOf<MenuItemUiState>().apply {
            getGoldItem()?.let { add(it) }
            getCouponPromoItem()?.let { add(it) }

            add(getMyProfileItem())
            add(getMyAchievementsItem())
            geServicesItem()?.let { add(it) }
            add(getPromoItem())
            getFinancesItem()?.let { add(it) }
            getOnboardingItem()?.let { add(it) }
            add(getLanguageItem())
            add(getUpdateItem())

            getThemeItem()?.let { add(it) }

            getWebviewDebugItem()?.let { add(it) }

            getDesignSystemItem()?.let { add(it) }

            getChartExamplesItem()?.let { add(it) }
        }.removeDividerFromLastItem()
    }

    /**
     * Unconditional, but only the verified-with-payments list includes it.
     */
    private fun getMyAchievementsItem(): MenuItemUiState {
        return MenuItemUiState(
            label = resourceInteractor.getStringResource(R.string.more_my_achievements_title),
            caption = resourceInteractor.getStringResource(R.string.more_my_achievements_subtitle),
            iconResId = R.drawable.ic_ds_trophy,
            isEnabled = true,
            isNeedDownDivider = false,
            testTag = "MoreView.MpyAchievementsItem",
            onClick = ::onClickMyAchievements,
        )
    }

    private fun getMyProfileItem(): MenuItemUiState {
        return MenuItemUiState(
            label = resourceInteractor.getStringResource(R.string.more_my_profile_tab_title),
            caption = resourceInteractor.getStringResource(R.string.more_my_profile_tab_description),
            iconResId = R.drawable.ic_ds_home,
            isEnabled = true,
            isNeedDownDivider = false,
            testTag = "MoreView.MyProfileItem",
            onClick = ::onClickMyProfile,
        )
    }

    private fun getOnboardingItem(): MenuItemUiState? {
        return if (allowedFeaturesInteractor.isAllowedFeature(AllowedFeatures.ONBOARDING_MAIN_PAGE)) {
            MenuItemUiState(
                label = resourceInteractor
                    .getStringResource(R.string.onboarding_more_title),
                caption = resourceInteractor
                    .getStringResource(R.string.onboarding_more_description),
                iconResId = R.drawable.ic_ds_education,
                isEnabled = true,
                isNeedDownDivider = false,
                testTag = "MoreView.OnBoardingMainItem",
                onClick = ::onClickOnboarding,
            )
        } else {
            null
        }
    }

    private fun getPromoItem(): MenuItemUiState {
        return MenuItemUiState(
            label = resourceInteractor.getStringResource(R.string.more_promo_tab_title),
            caption = resourceInteractor.getStringResource(R.string.more_promo_tab_description),
            iconResId = R.drawable.ic_ds_percent,
            isEnabled = true,
            isNeedDownDivider = false,
            testTag = "MoreView.ServicesItem",
            onClick = ::onClickPromo,
        )
    }

    /**
     * Maps each language code to that language's name written in the language itself, then
     * capitalises the first letter with root-locale rules. For example "ru" becomes "русский",
     * then "Русский"; "de" already gives "Deutsch" and stays unchanged.
     */
    private fun getSelectedLanguageTitleFlow(): Flow<String> =
        languageInteractor.currentLanguageFlow.map { currentLanguage ->
            val locale = Locale(currentLanguage)
            // Passing the same locale as display locale keeps the name independent of the device
            // language.
            val language = locale.getDisplayLanguage(locale)
            // replaceFirstChar leaves an empty string empty, which getLanguageItem turns into an
            // empty caption.
            language.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() }
        }

    /**
     * The caption is read from currentThemeName at build time; because the theme flow is one of
     * the combined sources, a theme change triggers a rebuild that refreshes it.
     */
    private fun getThemeItem(): MenuItemUiState? {
        return if (allowedFeaturesInteractor.isAllowedFeature(AllowedFeatures.DARK_LIGHT_THEME)) {
            MenuItemUiState(
                label = resourceInteractor.getStringResource(R.string.card_theme_title),
                caption = themeInteractor.currentThemeName,
                iconResId = R.drawable.ic_ds_theme,
                isEnabled = true,
                isNeedDownDivider = false,
                testTag = "MoreView.ThemeItem",
                onClick = ::onClickTheme,
            )
        } else {
            null
        }
    }

    /**
     * Always returned and always enabled, with fixed label and caption; it suspends until
     * isAvailableUpdate() has produced its first value.
     */
    private suspend fun getUpdateItem(): MenuItemUiState {
        val isAvailableUpdateValue = checkUpdateInteractor.isAvailableUpdate().first()
        return MenuItemUiState(
            label = resourceInteractor.getStringResource(R.string.card_update_app_title),
            caption = resourceInteractor.getStringResource(R.string.card_update_app_description),
            iconResId = R.drawable.ic_ds_upload,
            isEnabled = true,
            isNeedDownDivider = false,
            testTag = "MoreView.UpdatesItem",
            onClick = ::onClickUpdate,
        )
    }

    /**
     * Gated by DEBUG_WEBVIEW; it shares the settings icon with the design-system item and also
     * uses a literal label.
     */
    private fun getWebviewDebugItem(): MenuItemUiState? {
        return if (allowedFeaturesInteractor.isAllowedFeature(AllowedFeatures.DEBUG_WEBVIEW)) {
            MenuItemUiState(
                label = "Debug WebView",
                caption = null,
                iconResId = R.drawable.ic_ds_settings,
                isEnabled = true,
                isNeedDownDivider = false,
                testTag = "MoreView.DebugWebViewItem",
                onClick = ::onClickDebugWebView,
            )
        } else {
            null
        }
    }

    /**
     * Twelve copies of the skeleton item, each given a distinct testTag from "1" to "12" so they
     * can be told apart while isSkeleton is true.
     */
    private fun initUiState(): MoreScreenUiState =
        MoreScreenUiState(
            isSkeleton = true,
            items = listOf(
                skeletonMenuItemUiState.copy(testTag = "1"),
                skeletonMenuItemUiState.copy(testTag = "2"),
                skeletonMenuItemUiState.copy(testTag = "3"),
                skeletonMenuItemUiState.copy(testTag = "4"),
                skeletonMenuItemUiState.copy(testTag = "5"),
                skeletonMenuItemUiState.copy(testTag = "6"),
                skeletonMenuItemUiState.copy(testTag = "7"),
                skeletonMenuItemUiState.copy(testTag = "8"),
                skeletonMenuItemUiState.copy(testTag = "9"),
                skeletonMenuItemUiState.copy(testTag = "10"),
                skeletonMenuItemUiState.copy(testTag = "11"),
                skeletonMenuItemUiState.copy(testTag = "12"),
            ),
            onBack = { onBack() }
        )

    /**
     * Exposes the Job returned by setNavigateObject; the click handlers below ignore theirs.
     */
    fun onBack(): Job =
        coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack)

    /**
     * Sets the gold pipe state to false before navigating, after the audit event has been logged.
     */
    fun onClickBannerGold() {
        audit.moreOnClickBannerGold()
        accountStateInteractor.setUserGoldStatePipeState(false)
        coordinatorInteractor.navigateToGoldStatusScreen()
    }

    /**
     * The URL is the configured base URL with "webview-debug" appended directly, with no separator
     * added, and passed through Uri.parse and back to a string.
     */
    fun onClickDebugWebView() {
        coordinatorInteractor.setNavigateObject(
            ComposeScreen.WebViewScreen(
                screenParams = WebViewScreenParams(
                    title = "Debug WebView",
                    url = Uri.parse(getBaseUrl(configInteractor) + "webview-debug").toString(),
                    promo = WebViewType.CUSTOM
                )
            )
        )
    }

    /**
     * Navigates without logging an audit event, unlike most handlers here.
     */
    fun onClickDesignSystem() {
        coordinatorInteractor.setNavigateObject(
            ComposeScreen.DesignSystemMainScreen,
        )
    }

    /**
     * Each handler follows the same order: audit event first, then the navigation request.
     */
    fun onClickFinance() {
        audit.moreOnClickFinance()
        coordinatorInteractor.setNavigateObject(
            ComposeScreen.FinanceMenuScreen()
        )
    }

    fun onClickLanguage() {
        audit.moreOnClickLanguage()
        coordinatorInteractor.setNavigateObject(
            ComposeScreen.ChangeLanguageScreen
        )
    }

    /**
     * The title comes from the same resource as the menu label, and the URL is supplied by
     * webViewInteractor at tap time.
     */
    fun onClickMyAchievements() {
        audit.moreOnClickMyAchievements()
        coordinatorInteractor.setNavigateObject(
            ComposeScreen.WebViewScreen(
                screenParams = WebViewScreenParams(
                    title = resourceInteractor
                        .getStringResource(R.string.more_my_achievements_title),
                    url = webViewInteractor.getMyAchievementsUrl().toString(),
                )
            )
        )
    }

    fun onClickMyProfile() {
        audit.moreOnClickMyProfile()
        coordinatorInteractor
            .setNavigateObject(ComposeScreen.MyProfileMenuScreen())
    }

    fun onClickOnboarding() {
        audit.moreOnClickEducational()
        coordinatorInteractor.setNavigateObject(
            ComposeScreen.OnboardingMenuScreen()
        )
    }

    fun onClickPromo() {
        audit.moreOnClickPromotions()
        coordinatorInteractor
            .setNavigateObject(ComposeScreen.PromoMenuScreen())
    }

    /**
     * Only the promo type is set; every other WebViewScreenParams field keeps its default.
     */
    fun onClickPromoCoupon() {
        audit.moreOnClickPromoCoupon()
        coordinatorInteractor
            .setNavigateObject(
                ComposeScreen.WebViewScreen(
                    screenParams = WebViewScreenParams(
                        promo = WebViewType.COUPON_PROMO
                    )
                )
            )
    }

    fun onClickServices() {
        audit.moreOnClickServices()
        coordinatorInteractor
            .setNavigateObject(ComposeScreen.ServicesMenuScreen())
    }

    fun onClickTheme() {
        audit.moreOnClickTheme()
        coordinatorInteractor.setNavigateObject(
            ComposeScreen.ThemeScreen
        )
    }

    fun onClickUpdate() {
        audit.moreOnClickUpdate()
        coordinatorInteractor
            .setNavigateObject(ComposeScreen.UpdateAppScreen)
    }

    /**
     * Resets the fast-verification choice to false before logging and opening the profile screen.
     */
    fun onClickVerification() {
        allowedFeaturesInteractor.setChooseFastVerification(false)
        audit.moreOnClickVerification()
        coordinatorInteractor.setNavigateObject(
            ComposeScreen.ProfileScreen()
        )
    }

    // Rebuilds the menu whenever any of the related data sources changes
    private fun subscribeRelatedData() {
        // Collected in viewModelScope on Dispatchers.IO, so it stops when the view model is
        // cleared. combine emits only after all five flows have produced a value, so the skeleton
        // stays until then. The combined values are discarded because updateItems reads everything
        // again, and the language flow is listed both directly and through its mapped title.
        viewModelScope.launch(Dispatchers.IO) {
            combine(
                allowedFeaturesInteractor.allowedFeaturesFromServer(),
                getSelectedLanguageTitleFlow(),
                checkUpdateInteractor.isAvailableUpdate(),
                themeInteractor.currentLightDartThemeFlow,
                languageInteractor.currentLanguageFlow,
            ) { _, _, _, _, _ ->
                updateItems()
            }.collect()
        }
    }

    /**
     * Public as well as driven by the subscription, so callers can force a rebuild.
     */
    suspend fun updateItems() {
        // Both checks run on each rebuild, before a list is chosen.
        val isDocumentVerify = verificationDocumentInteractor.isDocumentVerify()
        val userProfile = userProfileDataInteractor.getUserProfile()
        // A null profile or a null flag counts as no payments.
        val userOfficeHasPayments = userProfile?.officeHasPayments ?: false

        // Order decides priority: an unverified document wins even when the office has payments.
        // Verified with a null profile leads to the no-payments list, and only verified with
        // payments reaches the full list.
        val itemsList = when {
            !isDocumentVerify -> {
                getMenuListForNoDocumentVerify()
            }

            !userOfficeHasPayments -> {
                getMenuListForNoPayments()
            }

            else -> {
                getMenuListForOthers()
            }
        }

        // copy keeps onBack from the current state and swaps in the new items with the skeleton
        // flag cleared.
        _uiStateFlow.update {
            it.copy(
                isSkeleton = false,
                items = itemsList
            )
        }
    }

    /**
     * Returns null, so the three list builders never add a chart-examples entry.
     */
    private fun getChartExamplesItem(): MenuItemUiState? = null

}

/**
 * Copies the list and sets isNeedDownDivider to false on the last element only, leaving the others
 * as they are. With three items only index 2 (lastIndex) changes, and an empty list maps to an
 * empty list.
 */
fun List<MenuItemUiState>.removeDividerFromLastItem(): List<MenuItemUiState> =
    toMutableList().mapIndexed { index, item ->
        if (index == lastIndex) item.copy(isNeedDownDivider = false) else item
    }.toList()
