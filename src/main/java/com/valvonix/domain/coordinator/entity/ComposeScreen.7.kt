package com.valvonix.domain.coordinator.entity

import com.valvonix.domain.deep_links.interactor.AccountCurrency
import com.valvonix.domain.deep_links.interactor.AccountType
import com.valvonix.domain.deep_links.interactor.MtPlatform
import com.valvonix.domain.mfa.entity.MfaWorkflowType
import androidx.navigation.NavOptions

// Nested screen types, each carrying its own arguments and the navigation options
// it is opened with. Screens without their own options fall back to the base (null).
abstract class ComposeScreen(
    val routeTemplate: String,
    open val navOptions: NavOptions? = null,
) : INavigateObjectScreen {

    /**
     * Because navOptions is a constructor property here, it counts in equals and hashCode, so two
     * MfaScreen values with the same workflow type but different options are not equal.
     */
    data class MfaScreen(
        val workflowType: MfaWorkflowType,
        override val navOptions: NavOptions? = null,
    ) : ComposeScreen(
        ComposeScreenRouteTemplate.MfaScreen.routeTemplate
    )

    /**
     * Every argument has a null default, so this screen can be opened with none of them. It never
     * overrides navOptions, so its options are always null.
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

    data class NewTradingAccountMt4Screen(
        val login: Int,
        val password: String,
        val accountId: String,
        override val navOptions: NavOptions? = null,
    ) : ComposeScreen(
        ComposeScreenRouteTemplate.NewTradingAccountMt4Screen.routeTemplate
    )

    data class NewTradingAccountDordaVex(
        val title: String,
        val login: Int,
        val password: String,
        val screenType: NewTradingAccountDordaVexType,
        override val navOptions: NavOptions? = null,
    ) : ComposeScreen(
        ComposeScreenRouteTemplate.NewTradingAccountDordaVex.routeTemplate
    )

    data class MoreUniversalScreen(
        val itemSearchText: String = "",
        override val navOptions: NavOptions? = null,
    ) : ComposeScreen(
        ComposeScreenRouteTemplate.MoreUniversalScreen.routeTemplate
    )

    data class MyProfileMenuScreen(
        override val navOptions: NavOptions? = null,
    ) : ComposeScreen(
        ComposeScreenRouteTemplate.MyProfileMenuScreen.routeTemplate
    )

    /**
     * One shared instance with no arguments and null options.
     */
    data object NewsScreen : ComposeScreen(
        ComposeScreenRouteTemplate.NewsScreen.routeTemplate
    )
}
