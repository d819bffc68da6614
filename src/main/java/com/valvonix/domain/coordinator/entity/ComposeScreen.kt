/*
 * Defines the app's navigation targets and turns each one into a route string. ComposeScreen is a
 * sealed hierarchy: screens take their route template from a ComposeScreenRouteTemplate entry,
 * except PaymentMethodsScreen, which uses a literal; the back, toast, snackbar and alert actions
 * carry an empty template. toRoute keeps the template text before its first slash and appends the
 * screen's own fields as slash-separated segments, in the order of the template's braced
 * placeholders, whose keys are the constants declared here. Most optional values are written as
 * the literal text null, as EMPTY or as URL-encoded text, so their segment is not left empty.
 */
package com.valvonix.domain.coordinator.entity

import androidx.navigation.NavOptions
import com.valvonix.domain.deep_links.interactor.AccountCurrency
import com.valvonix.domain.deep_links.interactor.AccountType
import com.valvonix.domain.deep_links.interactor.MtPlatform
import com.valvonix.domain.mfa.entity.MfaWorkflowType
import java.net.URLEncoder

/**
 * Equals the EMPTY text that toRoute writes for an empty partner code, search text, web view title
 * or URL, or 2FA credentials URL; toRoute writes that literal instead of reading this constant, so
 * editing one leaves the other unchanged.
 */
const val EMPTY_PARAM_VALUE = "EMPTY"
/**
 * Same charset name that toRoute passes literally to URLEncoder.encode; toRoute does not read this
 * constant either.
 */
const val PARAM_ENCODING = "UTF-8"

/**
 * Argument keys used as braced placeholder names in ComposeScreenRouteTemplate; URL holds the same
 * text as WEB_VIEW_PARAM_URL, but the two name placeholders of different templates,
 * Enable2FaScreen and WebViewScreen.
 */
const val URL = "url"
const val ACCOUNT_ID = "account_id"
const val WALLET_ID = "wallet_id"
const val WORKFLOW_ID = "workflow_id"
const val WORKFLOW_TYPE = "workflow_type"
/**
 * Key for the Boolean first segment of the AccountsScreen route.
 */
const val ACCOUNTS_IS_SHOW_OPERATION_HISTORY = "accounts_is_show_operation_history"
/**
 * Campaign id key, shared by the AccountsScreen, ArticleDetailScreen and DepositScreen templates.
 */
const val CAMPAIGN_ID = "campaign_id"
const val ITEM_SEARCH_TEXT = "item_search_text"
const val KEY_IS_SHOW_TOOLBAR = "key_is_show_toolbar"
/**
 * Key for the second segment of the premium analytics event details route, which is filled with
 * true or false.
 */
const val PA_EVENT_IS_CHECK_BLOCKING_CONTENT = "pa_event_is_check_blocking_content"

/**
 * Placeholder keys for the three new-trading-account templates; LOGIN and PASSWORD appear in both
 * the DordaVex and Mt4 templates, and ID fills the third Mt4 segment.
 */
const val NEW_TRADING_ACCOUNT_PLATFORM = "new_trading_account_platform"
const val NEW_TRADING_ACCOUNT_TYPE = "new_trading_account_type"
const val NEW_TRADING_ACCOUNT_CURRENCY = "new_trading_account_currency"
const val NEW_TRADING_ACCOUNT_LEVERAGE = "new_trading_account_leverage"
const val NEW_TRADING_ACCOUNT_NETTING = "new_trading_account_netting"
const val NEW_TRADING_ACCOUNT_LOGIN = "new_trading_account_login"
const val NEW_TRADING_ACCOUNT_PASSWORD = "new_trading_account_password"
const val NEW_TRADING_ACCOUNT_TITLE = "new_trading_account_title"
const val NEW_TRADING_ACCOUNT_ID = "new_trading_account_id"
const val NEW_TRADING_ACCOUNT_SCREEN_TYPE = "new_trading_account_screen_type"

/**
 * Keys for the TradingWebViewScreen segments, in template order: demo flag, account id, onboarding
 * flag.
 */
const val TRADING_WEB_VIEW_PARAM_IS_DEMO = "isDemo"
const val TRADING_WEB_VIEW_PARAM_ACCOUNT_ID = "accountId"
const val TRADING_WEB_VIEW_PARAM_IS_ONBOARDING = "isOnboarding"

/**
 * Keys for the WebViewScreen segments, in template order: title, URL, promo name, title-size flag.
 */
const val WEB_VIEW_PARAM_TITLE = "title"
const val WEB_VIEW_PARAM_URL = "url"
const val WEB_VIEW_PARAM_PROMO = "promo"
const val WEB_VIEW_IS_TITLE_TEXT_BIG = "isTitleTextBig"

const val PARTNER_CODE = "partnerCode"

/**
 * Keys of the one-segment EmailConfirmScreen and PhoneConfirmScreen routes; each segment carries
 * the screen's errorText.
 */
const val EMAIL_VERIFICATION_ERROR_TEXT = "emailVerificationErrorText"
const val PHONE_VERIFICATION_ERROR_TEXT = "phoneVerificationErrorText"
const val resetPasswordTokenParam = "resetPasswordTokenParam"

/**
 * Keys for the premium analytics detail routes; eventId shares its route with
 * PA_EVENT_IS_CHECK_BLOCKING_CONTENT, while the idea and digest ids stand alone.
 */
const val paEventIdParam = "eventId"
const val paIdeaIdParam = "ideaId"
const val paDigestIdParam = "digestId"

/**
 * Maps an empty or whitespace-only string to null and keeps any other string as is, e.g. "  "
 * becomes null and "12" stays "12". toRoute interpolates the result, and Kotlin renders null as
 * the text null, so an unset or blank id still yields a non-empty segment such as
 * TransferScreen/null/null.
 */
private fun String.toNullIfBlank(): String? {
    return if (this.isBlank()) null else this
}

/**
 * Root of the navigation targets in this file. routeTemplate is fixed per subclass at construction
 * and read by toRoute. navOptions defaults to null and is replaced only in subclasses that declare
 * override val navOptions in their constructor, so the data objects and the other data classes
 * here report null. Because the class is sealed, toRoute's when can list the subclasses without an
 * else branch.
 */
sealed class ComposeScreen(
    val routeTemplate: String,
    open val navOptions: NavOptions? = null,
) : INavigateObjectScreen {


    // Builds the navigation route: the part of the template before the first "/" followed by the
    // screen's arguments. Back, snackbar, toast, dialog and bottom sheet actions have no route.
    fun toRoute(): String {
        // The when has no else branch, so adding a subclass breaks compilation until it gets a
        // branch here. Segments follow the placeholder order of the subclass's template; Booleans
        // and Ints are written as true, false or decimal digits, and promo and screenType as their
        // name. The long final group returns the template unchanged; none of those templates has
        // placeholders, so the route is just the screen name, e.g. HomeScreen.
        return when (this) {
            is OnBack -> ""
            is ShowSnackbar -> ""
            is ShowToast -> ""
            is ShowToastFromDS -> ""
            is ShowAlertDialog -> ""
            is ComposeBottomSheet -> ""
            is PremiumAnalyticsEventDetailsScreen -> routeTemplate.substringBefore("/") + "/$eventId" + "/$isCheckBlockingContent"
            is PremiumAnalyticsTradingIdeaDetailsScreen -> routeTemplate.substringBefore("/") + "/$ideaId"
            is PremiumAnalyticsDigestDetailsScreen -> routeTemplate.substringBefore("/") + "/$digestId"
            is PremiumAnalyticsDigestListScreen -> routeTemplate
            is PremiumAnalyticsEventListScreen -> routeTemplate
            is PremiumAnalyticsMainScreen -> routeTemplate
            is PremiumAnalyticsTradingIdeaListScreen -> routeTemplate
            is ChangePasswordScreen -> routeTemplate.substringBefore("/") + "/${resetPasswordToken?.toNullIfBlank()}"
            is PartnershipApplicationsScreen -> routeTemplate.substringBefore("/") +
                "/${partnerCode.ifEmpty { null } ?: "EMPTY"}"
            is WebViewScreen -> routeTemplate.substringBefore("/") +
                "/${URLEncoder.encode(screenParams.title ?: "EMPTY", "UTF-8")}" +
                "/${URLEncoder.encode(screenParams.url ?: "EMPTY", "UTF-8")}" +
                "/${screenParams.promo.name}" +
                "/${screenParams.isTitleTextBig}"
            is TradingWebViewScreen -> routeTemplate.substringBefore("/") +
                "/${screenParams.isDemo}" +
                "/${screenParams.accountId.toNullIfBlank()}" +
                "/${screenParams.isOnBoarding}"
            is NewTradingAccountScreen -> routeTemplate.substringBefore("/") +
                "/${mtPlatform?.textValue?.toNullIfBlank()}" +
                "/${accountType?.textValue?.toNullIfBlank()}" +
                "/${currency?.textValue?.toNullIfBlank()}" +
                "/$leverage" +
                "/$netting"
            is NewTradingAccountDordaVex -> "" + routeTemplate.substringBefore("/") +
                "/${title.toNullIfBlank()}" +
                "/${login}" +
                "/${URLEncoder.encode(password, "UTF-8")}" +
                "/${screenType.name}"
            is NewTradingAccountMt4Screen -> routeTemplate.substringBefore("/") +
                "/${login}" +
                "/${URLEncoder.encode(password, "UTF-8")}" +
                "/${accountId.toNullIfBlank()}"

            is AccountsScreen -> routeTemplate.substringBefore("/") +
                "/${isShowOperationHistory}" +
                "/${campaignId?.toNullIfBlank()}"
            is MoreUniversalScreen -> routeTemplate.substringBefore("/") +
                "/${URLEncoder.encode(itemSearchText.ifEmpty { "EMPTY" }, "UTF-8")}"
            is DepositScreen -> routeTemplate.substringBefore("/") +
                "/${accountWalletId?.toNullIfBlank()}" +
                "/${accountId?.toNullIfBlank()}" +
                "/${campaignId?.toNullIfBlank()}"
            is TransferScreen -> routeTemplate.substringBefore("/") +
                "/${accountId?.toNullIfBlank()}" +
                "/${walletId?.toNullIfBlank()}"
            is WithdrawalScreen -> routeTemplate.substringBefore("/") +
                "/${accountId?.toNullIfBlank()}" +
                "/${walletId?.toNullIfBlank()}"
            is MfaScreen -> routeTemplate.substringBefore("/") +
                "/${workflowType}"
            is Enable2FaScreen -> routeTemplate.substringBefore("/") +
                "/${URLEncoder.encode(credentialsUrl.ifEmpty { "EMPTY" }, "UTF-8")}" +
                "/${workFlowId.toNullIfBlank()}"
            is ContactusScreen -> routeTemplate.substringBefore("/") +
                "/$isShowToolbar"
            is ArticleDetailScreen -> routeTemplate.substringBefore("/") +
                "/$campaignId"
            is EmailConfirmScreen -> routeTemplate.substringBefore("/") +
                "/$errorText"
            is PhoneConfirmScreen -> routeTemplate.substringBefore("/") +
                "/$errorText"

            is PhoneNewScreen,
            is EmailVerifyScreen,
            is EmailChangeScreen,
            is ProfileScreen,
            is ClientAgreementScreen,
            is ThemeScreen,
            is PartnershipAcceptedScreen,
            is PartnershipFailCancelCodeScreen,
            is PartnershipSuccessCancelCodeScreen,
            is QuotesMainScreen,
            is TradeMainScreen,
            is EditFavouriteQuotesScreen,
            is AddFavouriteQuotesScreen,
            is SelectPhoneCountryCodeScreen,
            is SelectSymbolScreen,
            is NotificationsMainScreen,
            is InviteFriendReferrerScreen,
            is InviteFriendReferralScreen,
            is InviteFriendReferrerClientsScreen,
            is InviteFriendNotAvailableScreen,
            is DesignSystemMainScreen,
            is DesignSystemColorScreen,
            is DesignSystemFontScreen,
            is DesignSystemBannerScreen,
            is DesignSystemBottomSheetScreen,
            is DesignSystemButtonScreen,
            is DesignSystemChipsScreen,
            is DesignSystemCounterScreen,
            is DesignSystemInputScreen,
            is DesignSystemNavBarScreen,
            is DesignSystemSnackBarScreen,
            is DesignSystemStatusScreen,
            is DesignSystemSwitchScreen,
            is DesignSystemToastScreen,
            is DesignSystemAccountCardScreen,
            is DesignSystemSelectScreen,
            is DesignSystemAvatarScreen,
            is DesignSystemBadgeScreen,
            is DesignSystemAlertScreen,
            is DesignSystemActiveCellScreen,
            is DesignSystemActionSheetScreen,
            is DesignSystemPhoneDropDownScreen,
            is DesignSystemRadioButtonScreen,
            is DesignSystemSegmentControlScreen,
            is DesignSystemTitleScreen,
            is DesignSystemTextAreaScreen,
            is DesignSystemCardScreen,
            is DesignSystemActionButtonScreen,
            is DesignSystemCheckBoxScreen,
            is DesignSystemIndexBarScreen,
            is DesignSystemSpinnerScreen,
            is ActionSheetScreen,
            is Chat2DeskScreen,
            is UpdateAppScreen,
            is ChangeLanguageScreen,
            is VerificationPaymentMethodScreen,
            is TradingPlanScreen,
            is TwoFaAuthScreen,
            is Disable2FaScreen,
            is ActiveSessionScreen,
            is ActiveSessionSuccessScreen,
            is ActiveSessionErrorScreen,
            is SecurityScreen,
            is DocumentVerifyScreen,
            is EconomicCalendarListScreen,
            is EventCalendarFilterCountryScreen,
            is PhoneVerifyScreen,
            is PaymentMethodsScreen,
            is NewsScreen,
            is AnalyticsScreen,
            is InfoScreen,
            is HomeScreen,
            is AccountListScreen,
            is RegistrationScreen,
            is BonusBannerScreen,
            is LoginScreen,
            is ServicesMenuScreen,
            is MyProfileMenuScreen,
            is PromoMenuScreen,
            is FinanceMenuScreen,
            is ResetPasswordScreen,
            is Login2FAScreen,
            is Login2FASmsScreen,
            is Login2FAContactScreen,
            is OnboardingMenuScreen,
            is PinCreateScreen,
            is OnBoardingScreen,
            is InviteFriendWithTradingScreen,
            is ChartExampleScreen,
            is AiAnalyticsScreen,
            is FullRegistrationScreen,
            is OrdersScreen,
            -> routeTemplate
        }
    }

    /**
     * Parameterless screens are data objects: a single instance, navOptions left null, and a route
     * equal to the template text.
     */
    data object AccountListScreen : ComposeScreen(ComposeScreenRouteTemplate.AccountListScreen.routeTemplate)

    data object ActiveSessionScreen : ComposeScreen(ComposeScreenRouteTemplate.ActiveSessionScreen.routeTemplate)

    data object ActiveSessionErrorScreen : ComposeScreen(ComposeScreenRouteTemplate.ActiveSessionErrorScreen.routeTemplate)

    data object ActiveSessionSuccessScreen : ComposeScreen(ComposeScreenRouteTemplate.ActiveSessionSuccessScreen.routeTemplate)

    data object ActionSheetScreen : ComposeScreen(ComposeScreenRouteTemplate.ActionSheetScreen.routeTemplate)

    /**
     * Route is AccountsScreen/<flag>/<campaign>; the defaults give AccountsScreen/false/null, and
     * AccountsScreen(true, "42") gives AccountsScreen/true/42. A blank campaign id also reads
     * null.
     */
    data class AccountsScreen(
        val isShowOperationHistory: Boolean = false,
        val campaignId: String? = null,
        override val navOptions: NavOptions? = null
    ) : ComposeScreen(ComposeScreenRouteTemplate.AccountsScreen.routeTemplate)

    data object AddFavouriteQuotesScreen : ComposeScreen(ComposeScreenRouteTemplate.AddFavouriteQuotesScreen.routeTemplate)

    data object AiAnalyticsScreen : ComposeScreen(ComposeScreenRouteTemplate.AiAnalyticsScreen.routeTemplate)

    data object AnalyticsScreen : ComposeScreen(ComposeScreenRouteTemplate.AnalyticsScreen.routeTemplate)

    data object BonusBannerScreen : ComposeScreen(ComposeScreenRouteTemplate.BonusBannerScreen.routeTemplate)

    data object Chat2DeskScreen : ComposeScreen(ComposeScreenRouteTemplate.Chat2DeskScreen.routeTemplate)

    data object ChangeLanguageScreen : ComposeScreen(ComposeScreenRouteTemplate.ChangeLanguageScreen.routeTemplate)

    data object ChartExampleScreen : ComposeScreen(ComposeScreenRouteTemplate.ChartExampleScreen.routeTemplate)

    /**
     * Carries only navOptions; its route is always the bare ClientAgreementScreen template, since
     * navOptions never enters toRoute.
     */
    data class ClientAgreementScreen(
        override val navOptions: NavOptions? = null
    ) : ComposeScreen(ComposeScreenRouteTemplate.ClientAgreementScreen.routeTemplate)

    /**
     * isShowToolbar defaults to true, so the plain route is ContactusScreen/true.
     */
    data class ContactusScreen(
        val isShowToolbar: Boolean = true,
        override val navOptions: NavOptions? = null
    ) : ComposeScreen(ComposeScreenRouteTemplate.ContactusScreen.routeTemplate)

    /**
     * A null or blank token gives ChangePasswordScreen/null; any other token is appended
     * unencoded.
     */
    data class ChangePasswordScreen(
        val resetPasswordToken: String?
    ) : ComposeScreen(ComposeScreenRouteTemplate.ChangePasswordScreen.routeTemplate)

    /**
     * campaignId is appended without encoding or blank handling: null gives
     * ArticleDetailScreen/null, and an empty string leaves the segment empty, as
     * ArticleDetailScreen/.
     */
    data class ArticleDetailScreen(
        val campaignId: String? = null
    ) : ComposeScreen(ComposeScreenRouteTemplate.ArticleDetailScreen.routeTemplate)



    /**
     * Route order is wallet id, account id, campaign id, and each null or blank value reads null;
     * DepositScreen(accountId = "7") gives DepositScreen/null/7/null. The explicit navOptions =
     * null only fills the base class field: the constructor's override val navOptions is what
     * callers read, so the value passed here still takes effect.
     */
    data class DepositScreen(
        val accountWalletId: String? = null,
        val accountId: String? = null,
        val campaignId: String? = null,
        override val navOptions: NavOptions? = null,
    ) : ComposeScreen(
        routeTemplate = ComposeScreenRouteTemplate.DepositScreen.routeTemplate,
        navOptions = null
    )

    /**
     * Its route text is DesignSystemScreen, not the object's name.
     */
    data object DesignSystemMainScreen : ComposeScreen(ComposeScreenRouteTemplate.DesignSystemMainScreen.routeTemplate)

    data object DesignSystemInputScreen : ComposeScreen(ComposeScreenRouteTemplate.DesignSystemInputScreen.routeTemplate)

    data object DesignSystemIndexBarScreen : ComposeScreen(ComposeScreenRouteTemplate.DesignSystemIndexBarScreen.routeTemplate)

    data object DesignSystemFontScreen : ComposeScreen(ComposeScreenRouteTemplate.DesignSystemFontScreen.routeTemplate)

    data object DesignSystemCounterScreen : ComposeScreen(ComposeScreenRouteTemplate.DesignSystemCounterScreen.routeTemplate)

    data object DesignSystemColorScreen : ComposeScreen(ComposeScreenRouteTemplate.DesignSystemColorScreen.routeTemplate)

    data object DesignSystemChipsScreen : ComposeScreen(ComposeScreenRouteTemplate.DesignSystemChipsScreen.routeTemplate)

    data object DesignSystemCheckBoxScreen : ComposeScreen(ComposeScreenRouteTemplate.DesignSystemCheckBoxScreen.routeTemplate)

    data object DesignSystemCardScreen : ComposeScreen(ComposeScreenRouteTemplate.DesignSystemCardScreen.routeTemplate)

    data object DesignSystemButtonScreen : ComposeScreen(ComposeScreenRouteTemplate.DesignSystemButtonScreen.routeTemplate)

    data object DesignSystemBottomSheetScreen : ComposeScreen(ComposeScreenRouteTemplate.DesignSystemBottomSheetScreen.routeTemplate)

    data object DesignSystemBannerScreen : ComposeScreen(ComposeScreenRouteTemplate.DesignSystemBannerScreen.routeTemplate)

    data object DesignSystemBadgeScreen : ComposeScreen(ComposeScreenRouteTemplate.DesignSystemBadgeScreen.routeTemplate)

    data object DesignSystemAvatarScreen : ComposeScreen(ComposeScreenRouteTemplate.DesignSystemAvatarScreen.routeTemplate)

    data object DesignSystemAlertScreen : ComposeScreen(ComposeScreenRouteTemplate.DesignSystemAlertScreen.routeTemplate)

    data object DesignSystemActiveCellScreen : ComposeScreen(ComposeScreenRouteTemplate.DesignSystemActiveCellScreen.routeTemplate)

    data object DesignSystemActionSheetScreen : ComposeScreen(ComposeScreenRouteTemplate.DesignSystemActionSheetScreen.routeTemplate)

    data object DesignSystemActionButtonScreen : ComposeScreen(ComposeScreenRouteTemplate.DesignSystemActionButtonScreen.routeTemplate)

    data object DesignSystemAccountCardScreen : ComposeScreen(ComposeScreenRouteTemplate.DesignSystemAccountCardScreen.routeTemplate)

    data object DesignSystemTitleScreen :
        ComposeScreen(
            ComposeScreenRouteTemplate.DesignSystemTitleScreen.routeTemplate
        )

    data object DesignSystemToastScreen :
        ComposeScreen(
            ComposeScreenRouteTemplate.DesignSystemToastScreen.routeTemplate
        )

    data object EmailVerifyScreen : ComposeScreen(
        ComposeScreenRouteTemplate.EmailVerifyScreen.routeTemplate
    )

    data object DesignSystemTextAreaScreen : ComposeScreen(
        ComposeScreenRouteTemplate.DesignSystemTextAreaScreen.routeTemplate
    )

    data object DesignSystemSwitchScreen : ComposeScreen(
        ComposeScreenRouteTemplate.DesignSystemSwitchScreen.routeTemplate
    )

    data object DesignSystemSpinnerScreen : ComposeScreen(
        ComposeScreenRouteTemplate.DesignSystemSpinnerScreen.routeTemplate
    )

    data object DesignSystemSnackBarScreen : ComposeScreen(
        ComposeScreenRouteTemplate.DesignSystemSnackBarScreen.routeTemplate
    )

    data object DesignSystemSelectScreen : ComposeScreen(
        ComposeScreenRouteTemplate.DesignSystemSelectScreen.routeTemplate
    )

    data object DesignSystemSegmentControlScreen : ComposeScreen(
        ComposeScreenRouteTemplate.DesignSystemSegmentControlScreen.routeTemplate
    )

    data object DesignSystemRadioButtonScreen : ComposeScreen(
        ComposeScreenRouteTemplate.DesignSystemRadioButtonScreen.routeTemplate
    )

    data object DesignSystemPhoneDropDownScreen : ComposeScreen(
        ComposeScreenRouteTemplate.DesignSystemPhoneDropDownScreen.routeTemplate
    )

    data object DesignSystemNavBarScreen : ComposeScreen(
        ComposeScreenRouteTemplate.DesignSystemNavBarScreen.routeTemplate
    )

    data object DesignSystemStatusScreen : ComposeScreen(
        ComposeScreenRouteTemplate.DesignSystemStatusScreen.routeTemplate
    )

    data object Disable2FaScreen : ComposeScreen(
        ComposeScreenRouteTemplate.Disable2FaScreen.routeTemplate
    )

    data object EconomicCalendarListScreen : ComposeScreen(
        ComposeScreenRouteTemplate.EconomicCalendarListScreen.routeTemplate
    )

    data class DocumentVerifyScreen(override val navOptions: NavOptions? = null) :
        ComposeScreen(
            ComposeScreenRouteTemplate.DocumentVerifyScreen.routeTemplate
        )

    data object EditFavouriteQuotesScreen : ComposeScreen(
        ComposeScreenRouteTemplate.EditFavouriteQuotesScreen.routeTemplate
    )

    data class EmailChangeScreen(override val navOptions: NavOptions? = null) :
        ComposeScreen(
            ComposeScreenRouteTemplate.EmailChangeScreen.routeTemplate
        )

    /**
     * As in ArticleDetailScreen, errorText is appended as is: null gives EmailConfirmScreen/null,
     * and the text is not URL-encoded.
     */
    data class EmailConfirmScreen(
        val errorText: String? = null,
        override val navOptions: NavOptions? = null
    ) : ComposeScreen(
        ComposeScreenRouteTemplate.EmailConfirmScreen.routeTemplate
    )



    data class HomeScreen(
        override val navOptions: NavOptions? = null
    ) : ComposeScreen(ComposeScreenRouteTemplate.HomeScreen.routeTemplate)

    data class LoginScreen(
        override val navOptions: NavOptions? = null
    ) : ComposeScreen(ComposeScreenRouteTemplate.LoginScreen.routeTemplate)

    /**
     * credentialsUrl is URL-encoded into a single segment, so its slashes become %2F, and an empty
     * value becomes EMPTY; a blank workFlowId reads null. For example, credentialsUrl "a/b" with
     * workFlowId "" gives Enable2FaScreen/a%2Fb/null.
     */
    data class Enable2FaScreen(
        val credentialsUrl: String,
        val workFlowId: String,
        override val navOptions: NavOptions? = null
    ) : ComposeScreen(ComposeScreenRouteTemplate.Enable2FaScreen.routeTemplate)

    data object Login2FAScreen : ComposeScreen(ComposeScreenRouteTemplate.Login2FAScreen.routeTemplate)

    data object Login2FASmsScreen :ComposeScreen(ComposeScreenRouteTemplate.Login2FASmsScreen.routeTemplate)

    data object Login2FAContactScreen :ComposeScreen(ComposeScreenRouteTemplate.Login2FAContactScreen.routeTemplate)

    data object FullRegistrationScreen :ComposeScreen(ComposeScreenRouteTemplate.FullRegistrationScreen.routeTemplate)

    data object InviteFriendReferrerScreen : ComposeScreen(ComposeScreenRouteTemplate.InviteFriendReferrerScreen.routeTemplate)

    /**
     * Route text is InviteFriendListScreen, which differs from this object's name.
     */
    data object InviteFriendReferrerClientsScreen : ComposeScreen(ComposeScreenRouteTemplate.InviteFriendReferrerClientsScreen.routeTemplate)

    data object InviteFriendReferralScreen : ComposeScreen(ComposeScreenRouteTemplate.InviteFriendReferralScreen.routeTemplate)

    data object InviteFriendWithTradingScreen : ComposeScreen(ComposeScreenRouteTemplate.InviteFriendWithTradingScreen.routeTemplate)

    data object InviteFriendNotAvailableScreen : ComposeScreen(ComposeScreenRouteTemplate.InviteFriendNotAvailableScreen.routeTemplate)

    data class FinanceMenuScreen(
        override val navOptions: NavOptions? = null
    ) : ComposeScreen(ComposeScreenRouteTemplate.FinanceMenuScreen.routeTemplate)

    data object InfoScreen : ComposeScreen(ComposeScreenRouteTemplate.InfoScreen.routeTemplate)

    data object EventCalendarFilterCountryScreen : ComposeScreen(ComposeScreenRouteTemplate.EventCalendarFilterCountryScreen.routeTemplate)



    /**
     * The route's only segment is workflowType's string form, with no encoding.
     */
    data class MfaScreen(
        val workflowType: MfaWorkflowType,
        override val navOptions: NavOptions? = null,
    ) : ComposeScreen(
        ComposeScreenRouteTemplate.MfaScreen.routeTemplate
    )

    /**
     * Platform, type and currency each contribute their textValue, reading null when the value is
     * null or its text is blank; leverage and netting read null when not given.
     * NewTradingAccountScreen(leverage = 100, netting = true) gives
     * NewTradingAccountScreen/null/null/null/100/true.
     */
    data class NewTradingAccountScreen(
        val mtPlatform: MtPlatform? = null,
        val accountType: AccountType? = null,
        val currency: AccountCurrency? = null,
        val leverage: Int? = null,
        val netting: Boolean? = null,
    ) : ComposeScreen(
        ComposeScreenRouteTemplate.NewTradingAccountScreen.routeTemplate
    )

    /**
     * Segments are the login as decimal digits, the URL-encoded password, then the account id,
     * which reads null when blank. Login 123, password "a b" and account id "" give
     * NewTradingAccountMt4Screen/123/a+b/null, since URLEncoder turns a space into +.
     */
    data class NewTradingAccountMt4Screen(
        val login: Int,
        val password: String,
        val accountId: String,
        override val navOptions: NavOptions? = null,
    ) : ComposeScreen(
        ComposeScreenRouteTemplate.NewTradingAccountMt4Screen.routeTemplate
    )

    /**
     * Login and password are handled as in NewTradingAccountMt4Screen. They are preceded by the
     * title, which reads null when blank, and followed by screenType's name.
     */
    data class NewTradingAccountDordaVex(
        val title: String,
        val login: Int,
        val password: String,
        val screenType: NewTradingAccountDordaVexType,
        override val navOptions: NavOptions? = null,
    ) : ComposeScreen(
        ComposeScreenRouteTemplate.NewTradingAccountDordaVex.routeTemplate
    )

    /**
     * An empty itemSearchText becomes EMPTY before encoding, so the default gives
     * MoreUniversalScreen/EMPTY; other text is URL-encoded, e.g. "a/b c" gives
     * MoreUniversalScreen/a%2Fb+c. Only an empty string is replaced; whitespace-only text is
     * encoded as is.
     */
    data class MoreUniversalScreen(
        val itemSearchText: String = "",
        override val navOptions: NavOptions? = null,
    ) : ComposeScreen(
        ComposeScreenRouteTemplate.MoreUniversalScreen.routeTemplate
    )

    /**
     * Its route text is MyProfileScreen, not this class's name.
     */
    data class MyProfileMenuScreen(
        override val navOptions: NavOptions? = null,
    ) : ComposeScreen(
        ComposeScreenRouteTemplate.MyProfileMenuScreen.routeTemplate
    )

    data object NewsScreen : ComposeScreen(
        ComposeScreenRouteTemplate.NewsScreen.routeTemplate
    )



    data object NotificationsMainScreen : ComposeScreen(
        routeTemplate = ComposeScreenRouteTemplate.NotificationsMainScreen.routeTemplate
    )

    /**
     * Back action with an empty template; toRoute returns an empty string for it, as it does for
     * the toast, snackbar and alert dialog actions.
     */
    data object OnBack : ComposeScreen("")

    data class OnBoardingScreen(
        override val navOptions: NavOptions? = null,
    ) :
        ComposeScreen(
            routeTemplate = ComposeScreenRouteTemplate.OnBoardingScreen.routeTemplate
        )

    data class OnboardingMenuScreen(
        override val navOptions: NavOptions? = null,
    ) :
        ComposeScreen(
            routeTemplate = ComposeScreenRouteTemplate.OnboardingMenuScreen.routeTemplate
        )

    data object OrdersScreen :
        ComposeScreen(
            routeTemplate = ComposeScreenRouteTemplate.OrdersScreen.routeTemplate
        )

    data object PartnershipAcceptedScreen :
        ComposeScreen(
            routeTemplate = ComposeScreenRouteTemplate.PartnershipAcceptedScreen.routeTemplate
        )

    /**
     * ifEmpty plus the elvis operator turn only an empty code into EMPTY: the default gives
     * PartnershipApplicationsScreen/EMPTY, while a whitespace-only code is appended unchanged. No
     * encoding is applied.
     */
    data class PartnershipApplicationsScreen(
        val partnerCode: String = "",
    ) :
        ComposeScreen(
            routeTemplate = ComposeScreenRouteTemplate.PartnershipApplicationsScreen.routeTemplate
        )

    data object PartnershipFailCancelCodeScreen :
        ComposeScreen(
            routeTemplate = ComposeScreenRouteTemplate.PartnershipFailCancelCodeScreen.routeTemplate
        )

    data object PartnershipSuccessCancelCodeScreen :
        ComposeScreen(
            routeTemplate = ComposeScreenRouteTemplate.PartnershipSuccessCancelCodeScreen.routeTemplate
        )

    /**
     * Uses a literal template with no placeholders instead of a ComposeScreenRouteTemplate entry,
     * so its route is exactly paymentMethods.
     */
    data object PaymentMethodsScreen :
        ComposeScreen(
            routeTemplate = "paymentMethods"
        )

    /**
     * errorText is appended as is, so null gives PhoneConfirmScreen/null.
     */
    data class PhoneConfirmScreen(
        val errorText: String? = null,
        override val navOptions: NavOptions? = null
    ) : ComposeScreen(routeTemplate = ComposeScreenRouteTemplate.PhoneConfirmScreen.routeTemplate)

    data class PhoneNewScreen(
        override val navOptions: NavOptions? = null
    ) : ComposeScreen(routeTemplate = ComposeScreenRouteTemplate.PhoneNewScreen.routeTemplate)

    data class PhoneVerifyScreen(
        override val navOptions: NavOptions? = null
    ) : ComposeScreen(routeTemplate = ComposeScreenRouteTemplate.PhoneVerifyScreen.routeTemplate)

    data object PinCreateScreen :
        ComposeScreen(
            routeTemplate = ComposeScreenRouteTemplate.PinCreateScreen.routeTemplate
        )

    /**
     * digestId is appended raw, e.g. "9" gives PremiumAnalyticsDigestDetailsScreen/9.
     */
    data class PremiumAnalyticsDigestDetailsScreen(
        val digestId: String
    ) : ComposeScreen(
        routeTemplate = ComposeScreenRouteTemplate.PremiumAnalyticsDigestDetailsScreen.routeTemplate
    )



    data class ProfileScreen(
        override val navOptions: NavOptions? = null
    ) : ComposeScreen(
        routeTemplate = ComposeScreenRouteTemplate.ProfileScreen.routeTemplate
    )

    data object RegistrationScreen : ComposeScreen(
        routeTemplate = ComposeScreenRouteTemplate.RegistrationScreen.routeTemplate
    )

    data object ResetPasswordScreen : ComposeScreen(
        routeTemplate = ComposeScreenRouteTemplate.ResetPasswordScreen.routeTemplate
    )

    data class PromoMenuScreen(
        override val navOptions: NavOptions? = null
    ) : ComposeScreen(
        routeTemplate = ComposeScreenRouteTemplate.PromoMenuScreen.routeTemplate
    )

    data class ServicesMenuScreen(
        override val navOptions: NavOptions? = null
    ) : ComposeScreen(
        routeTemplate = ComposeScreenRouteTemplate.ServicesMenuScreen.routeTemplate
    )

    data object SelectPhoneCountryCodeScreen : ComposeScreen(
        routeTemplate = ComposeScreenRouteTemplate.SelectPhoneCountryCodeScreen.routeTemplate
    )

    data object UpdateAppScreen : ComposeScreen(
        routeTemplate = ComposeScreenRouteTemplate.UpdateAppScreen.routeTemplate
    )

    data object SecurityScreen : ComposeScreen(
        routeTemplate = ComposeScreenRouteTemplate.SecurityScreen.routeTemplate
    )

    data object QuotesMainScreen : ComposeScreen(
        routeTemplate = ComposeScreenRouteTemplate.QuotesMainScreen.routeTemplate
    )

    data object PremiumAnalyticsMainScreen : ComposeScreen(
        routeTemplate = ComposeScreenRouteTemplate.PremiumAnalyticsMainScreen.routeTemplate
    )

    /**
     * Route is the template prefix plus the raw ideaId.
     */
    data class PremiumAnalyticsTradingIdeaDetailsScreen(
        val ideaId: String
    ) : ComposeScreen(
        routeTemplate = ComposeScreenRouteTemplate.PremiumAnalyticsTradingIdeaDetailsScreen.routeTemplate
    )

    data object PremiumAnalyticsTradingIdeaListScreen : ComposeScreen(
        routeTemplate = ComposeScreenRouteTemplate.PremiumAnalyticsTradingIdeaListScreen.routeTemplate
    )

    data object PremiumAnalyticsEventListScreen : ComposeScreen(
        routeTemplate = ComposeScreenRouteTemplate.PremiumAnalyticsEventListScreen.routeTemplate
    )

    data object PremiumAnalyticsDigestListScreen : ComposeScreen(
        routeTemplate = ComposeScreenRouteTemplate.PremiumAnalyticsDigestListScreen.routeTemplate
    )

    /**
     * Two segments: the raw eventId and the Boolean, which defaults to true; eventId "5" gives
     * PremiumAnalyticsEventDetailsScreen/5/true.
     */
    data class PremiumAnalyticsEventDetailsScreen(
        val eventId: String,
        val isCheckBlockingContent: Boolean = true
    ) : ComposeScreen(
        routeTemplate = ComposeScreenRouteTemplate.PremiumAnalyticsEventDetailsScreen.routeTemplate
    )

    data object SelectSymbolScreen : ComposeScreen(
        routeTemplate = ComposeScreenRouteTemplate.SelectSymbolScreen.routeTemplate
    )

    /**
     * Carries AlertScreenParams rather than a route: the template is empty and toRoute returns an
     * empty string.
     */
    data class ShowAlertDialog(
        val alertScreenParams: AlertScreenParams
    ) : ComposeScreen("")



    /**
     * Carries only a message string; like the other action types, its route is empty.
     */
    data class ShowToast(val message: String) :
        ComposeScreen(
            ""
        )

    /**
     * Same shape as ShowToast, a message with an empty route, but a separate type, so a when over
     * ComposeScreen can handle it apart from ShowToast.
     */
    data class ShowToastFromDS(val message: String) :
        ComposeScreen(
            ""
        )

    /**
     * Wraps ShowSnackbarParams; its route is empty.
     */
    data class ShowSnackbar(val showSnackbarParams: ShowSnackbarParams) :
        ComposeScreen(
            ""
        )

    /**
     * Route is WebViewScreen/<title>/<url>/<promo>/<flag>. Title and URL are each replaced by
     * EMPTY when null and then URL-encoded; promo contributes its name, and isTitleTextBig is
     * written as true or false. A null title with URL "a/b" gives WebViewScreen/EMPTY/a%2Fb
     * followed by the promo name and the flag.
     */
    data class WebViewScreen(
        val screenParams: WebViewScreenParams,
    ) : ComposeScreen(ComposeScreenRouteTemplate.WebViewScreen.routeTemplate)

    data object TwoFaAuthScreen :
        ComposeScreen(ComposeScreenRouteTemplate.TwoFaAuthScreen.routeTemplate)

    data object ThemeScreen :
        ComposeScreen(ComposeScreenRouteTemplate.ThemeScreen.routeTemplate)

    data object VerificationPaymentMethodScreen :
        ComposeScreen(ComposeScreenRouteTemplate.VerificationPaymentMethodScreen.routeTemplate)

    data object TradingPlanScreen : ComposeScreen(ComposeScreenRouteTemplate.TradingPlanScreen.routeTemplate)

    /**
     * Segments are isDemo, the account id (null when blank) and isOnBoarding; an account id of ""
     * with both flags false gives TradingWebViewScreen/false/null/false.
     */
    data class TradingWebViewScreen(
        val screenParams: TradingWebViewScreenParams,
        override val navOptions: NavOptions? = null,
    ) : ComposeScreen(ComposeScreenRouteTemplate.TradingWebViewScreen.routeTemplate)

    data object TradeMainScreen : ComposeScreen(ComposeScreenRouteTemplate.TradeMainScreen.routeTemplate)

    /**
     * Account id comes first, then wallet id, and each reads null when null or blank; the defaults
     * give WithdrawalScreen/null/null.
     */
    data class WithdrawalScreen(
        val accountId: String? = null,
        val walletId: String? = null,
    ) : ComposeScreen(ComposeScreenRouteTemplate.WithdrawalScreen.routeTemplate)

    /**
     * Same rule as WithdrawalScreen; TransferScreen(walletId = "3") gives TransferScreen/null/3.
     */
    data class TransferScreen(
        val accountId: String? = null,
        val walletId: String? = null,
    ) : ComposeScreen(ComposeScreenRouteTemplate.TransferScreen.routeTemplate)
}
