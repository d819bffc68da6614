/*
 * Builds the Jetpack Navigation directions used to leave the home screen, each pairing one action
 * id with the arguments that action carries. Callers use only the companion's factory functions,
 * and each returns a plain NavDirections. Actions with arguments are backed by private data
 * classes that build a new Bundle every time their arguments property is read. Actions without
 * arguments use ActionOnlyNavDirections, and the global actions are handed on to
 * HomeGraphDirections, so callers can reach every route through this one class.
 */
package com.valvonix.app.home

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valvonix.HomeGraphDirections
import com.valvonix.R
import com.valvonix.feature.common.ca.domain.model.Categories
import com.valvonix.feature.common.presentation.tabmore.promo.PromoWebViewType
import com.valvonix.quotescore.data.CurrencyPair
import java.io.Serializable

/**
 * The private constructor means no instance is ever created; every route is reached through the
 * companion's functions.
 */
class HomeViewDirections private constructor() {

    companion object {
        /**
         * Arguments left out fall back to defaults that go into the Bundle unchanged:
         * idAllArticles 0, title null and defaultColor -1. A destination reading "default_color"
         * sees -1 whenever the caller omitted it.
         */
        fun actionHomeViewToAnalyticsView(
            categories: Categories,
            stepCount: Int,
            idAllArticles: Long = 0,
            title: String? = null,
            defaultColor: Int = -1
        ): NavDirections = ActionHomeViewToAnalyticsView(categories, stepCount, idAllArticles, title, defaultColor)

        /**
         * No parameter here has a default. The order (categories, idAllArticles, stepCount)
         * differs from the analytics action, so positional calls must follow this order.
         */
        fun actionHomeViewToNewsView(categories: Categories, idAllArticles: Long, stepCount: Int): NavDirections =
            ActionHomeViewToNewsView(categories, idAllArticles, stepCount)

        /**
         * Calling with no arguments puts false under both "isDemo" and "isNeedStartLessons".
         */
        fun actionHomeViewToDemoView(
            isDemo: Boolean = false,
            isNeedStartLessons: Boolean = false
        ): NavDirections = ActionHomeViewToDemoView(isDemo, isNeedStartLessons)

        /**
         * Every parameter is optional, so a bare call still yields a Bundle holding id 0, color 0,
         * stepCount 0, isFromPush false and a null campaignId.
         */
        fun actionHomeViewToAnalyticsDetailView(
            id: Long = 0,
            color: Int = 0,
            stepCount: Int = 0,
            isFromPush: Boolean = false,
            campaignId: String? = null
        ): NavDirections = ActionHomeViewToAnalyticsDetailView(id, color, stepCount, isFromPush, campaignId)

        /**
         * ActionOnlyNavDirections carries just the action id, and its arguments are an empty
         * Bundle.
         */
        fun actionHomeViewToOldOnboardingView(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeView_to_oldOnboardingView)

        fun actionHomeViewToOnboardingView(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeView_to_onboardingView)

        /**
         * The pair is required because it is the only argument this action carries.
         */
        fun actionHomeViewToPairView(pair: CurrencyPair): NavDirections =
            ActionHomeViewToPairView(pair)

        fun actionHomeViewToMarketView(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeView_to_marketView)

        /**
         * stepsCount defaults to 1 here, unlike the stepCount arguments above that default to 0.
         * Callers that omit it send 1 under the key "stepsCount".
         */
        fun actionHomeViewToAccountsContainerView(
            selectedAccountId: String? = null,
            stepsCount: Int = 1,
            typeOperation: Int = 0
        ): NavDirections = ActionHomeViewToAccountsContainerView(selectedAccountId, stepsCount, typeOperation)

        fun actionHomeViewToAccountFragment(
            navigateTo: String? = null
        ): NavDirections = ActionHomeViewToAccountFragment(navigateTo)

        /**
         * Uses a different action id from actionHomeViewToAccountsContainerView and takes its own
         * argument set. Only selectedAccountId is shared between the two.
         */
        fun actionHomeViewToAccountsContainerView2(
            tag: String? = null,
            type: String? = null,
            selectedAccountId: String? = null,
            isShowOperationHistory: Boolean = false
        ): NavDirections = ActionHomeViewToAccountsContainerView2(
            tag,
            type,
            selectedAccountId,
            isShowOperationHistory
        )

        /**
         * With no arguments, the Bundle holds a null "selectedAccountId" and a "stepsCount" of 1.
         */
        fun actionHomeViewToNewTradingAccountView(
            selectedAccountId: String? = null,
            stepsCount: Int = 1
        ): NavDirections = ActionHomeViewToNewTradingAccountView(selectedAccountId, stepsCount)

        fun actionHomeViewToProfileView(
            navigateTo: String? = null
        ): NavDirections = ActionHomeViewToProfileView(navigateTo)

        fun actionHomeViewToContactusView(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeView_to_contactusView)

        fun actionHomeViewToPromoRallyDetailsView(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeView_to_PromoRallyDetailsView)

        fun actionHomeViewToPromo15YearsDetailsView(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeView_to_Promo15YearsDetailsView)

        fun actionHomeViewToPromoDetailsApplesInSnow(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeView_to_PromoDetailsApplesInSnow)

        /**
         * When no promo is given, the RALLY value is sent.
         */
        fun actionHomeViewToPromoWebView(
            promo: PromoWebViewType = PromoWebViewType.RALLY
        ): NavDirections = ActionHomeViewToPromoWebView(promo)

        fun actionHomeViewToBonusBannerDialog(
            isUserVerify: Boolean = false
        ): NavDirections = ActionHomeViewToBonusBannerDialog(isUserVerify)

        fun actionHomeViewToGoldStateGraph(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeView_to_goldStateGraph)

        /**
         * The global actions below add nothing of their own and pass each argument, in the same
         * order, to HomeGraphDirections. Defaults are restated here, so omitted values reach that
         * class as 0, null or false.
         */
        fun actionGlobalToHomeView(
            newsId: Long = 0,
            articleId: Long = 0,
            navigateTo: String? = null,
            navigateParam: String? = null,
            navigateParam2: String? = null,
            navigateParam3: String? = null
        ): NavDirections = HomeGraphDirections.actionGlobalToHomeView(
            newsId,
            articleId,
            navigateTo,
            navigateParam,
            navigateParam2,
            navigateParam3
        )

        fun actionGlobalToDialogStoriesMt4(
            login: String? = null,
            onlyLastSlide: Boolean = false,
            idAcc: String? = null
        ): NavDirections = HomeGraphDirections.actionGlobalToDialogStoriesMt4(login, onlyLastSlide, idAcc)

        fun actionGlobalToMakeDeposit(
            accountWalletId: String? = null,
            accountId: String? = null,
            campaignId: String? = null
        ): NavDirections = HomeGraphDirections.actionGlobalToMakeDeposit(accountWalletId, accountId, campaignId)

        fun actionGlobalToTransferView(accountId: String? = null, walletId: String? = null): NavDirections =
            HomeGraphDirections.actionGlobalToTransferView(accountId, walletId)

        fun actionGlobalToWithdrawalView(accountId: String? = null, walletId: String? = null): NavDirections =
            HomeGraphDirections.actionGlobalToWithdrawalView(accountId, walletId)

        fun actionGlobalToDialogCreateAccMt4Onboarding(): NavDirections =
            HomeGraphDirections.actionGlobalToDialogCreateAccMt4Onboarding()

        fun actionGlobalToLoginView(): NavDirections =
            HomeGraphDirections.actionGlobalToLoginView()
    }

    /**
     * As a data class it compares by field values, so two directions built with the same arguments
     * are equal.
     */
    private data class ActionHomeViewToAnalyticsView(
        val categories: Categories,
        val stepCount: Int,
        val idAllArticles: Long = 0,
        val title: String? = null,
        val defaultColor: Int = -1
    ) : NavDirections {
        override val actionId = R.id.action_homeView_to_analyticsView

        /**
         * This getter runs again on every access and returns a new Bundle each time. Changes made
         * to one returned Bundle do not reach later reads.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The type is checked by reflection at run time. Parcelable is tried first, so a
                // type implementing both interfaces is stored as Parcelable.
                if (Parcelable::class.java.isAssignableFrom(Categories::class.java)) {
                    result.putParcelable("categories", categories as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Categories::class.java)) {
                    result.putSerializable("categories", categories as Serializable)
                } else {
                    // This is reached only when Categories implements neither interface, and the
                    // failure shows up when arguments is read, not when the directions object is
                    // built.
                    throw UnsupportedOperationException(
                        Categories::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // The keys do not all follow the property names: idAllArticles goes under
                // "id_all_articles" and defaultColor under "default_color", while stepCount keeps
                // its own name.
                result.putInt("stepCount", stepCount)
                result.putLong("id_all_articles", idAllArticles)
                // A null title is still written, so the key is present with a null value.
                result.putString("title", title)
                result.putInt("default_color", defaultColor)
                return result
            }
    }

    private data class ActionHomeViewToNewsView(
        val categories: Categories,
        val idAllArticles: Long,
        val stepCount: Int
    ) : NavDirections {
        override val actionId = R.id.action_homeView_to_newsView

        /**
         * Works the same way as the analytics action but leaves out the title and colour. Here too
         * idAllArticles is stored under "id_all_articles".
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(Categories::class.java)) {
                    result.putParcelable("categories", categories as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Categories::class.java)) {
                    result.putSerializable("categories", categories as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        Categories::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // Bundle entries are looked up by key, so writing idAllArticles before stepCount
                // has no effect on what the receiver reads.
                result.putLong("id_all_articles", idAllArticles)
                result.putInt("stepCount", stepCount)
                return result
            }
    }

    private data class ActionHomeViewToDemoView(
        val isDemo: Boolean = false,
        val isNeedStartLessons: Boolean = false
    ) : NavDirections {
        override val actionId = R.id.action_homeView_to_demoView

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("isDemo", isDemo)
                result.putBoolean("isNeedStartLessons", isNeedStartLessons)
                return result
            }
    }

    /**
     * These are the only fields that arrive at the detail screen. isFromPush and campaignId travel
     * under keys named exactly like the properties.
     */
    private data class ActionHomeViewToAnalyticsDetailView(
        val id: Long = 0,
        val color: Int = 0,
        val stepCount: Int = 0,
        val isFromPush: Boolean = false,
        val campaignId: String? = null
    ) : NavDirections {
        override val actionId = R.id.action_homeView_to_analyticsDetailView

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Each key matches its property name exactly, unlike the snake_case keys used by
                // the analytics and news actions.
                result.putLong("id", id)
                result.putInt("color", color)
                result.putInt("stepCount", stepCount)
                result.putBoolean("isFromPush", isFromPush)
                result.putString("campaignId", campaignId)
                return result
            }
    }

    private data class ActionHomeViewToPairView(
        val pair: CurrencyPair
    ) : NavDirections {
        override val actionId = R.id.action_homeView_to_pairView

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Uses the same Parcelable-then-Serializable check as for Categories. The same
                // exception is thrown if CurrencyPair implements neither.
                if (Parcelable::class.java.isAssignableFrom(CurrencyPair::class.java)) {
                    result.putParcelable("pair", pair as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CurrencyPair::class.java)) {
                    result.putSerializable("pair", pair as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        CurrencyPair::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }
    }

    /**
     * Carries the same key names as the new-trading-account action, plus typeOperation. Here
     * typeOperation defaults to 0.
     */
    private data class ActionHomeViewToAccountsContainerView(
        val selectedAccountId: String? = null,
        val stepsCount: Int = 1,
        val typeOperation: Int = 0
    ) : NavDirections {
        override val actionId = R.id.action_homeView_to_accountsContainerView

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // putString accepts null, so "selectedAccountId" is always present, possibly with
                // a null value.
                result.putString("selectedAccountId", selectedAccountId)
                result.putInt("stepsCount", stepsCount)
                result.putInt("typeOperation", typeOperation)
                return result
            }
    }

    private data class ActionHomeViewToAccountFragment(
        val navigateTo: String? = null
    ) : NavDirections {
        override val actionId = R.id.action_homeView_to_AccountFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The only key is "navigateTo"; a null value is stored as-is.
                result.putString("navigateTo", navigateTo)
                return result
            }
    }

    private data class ActionHomeViewToAccountsContainerView2(
        val tag: String? = null,
        val type: String? = null,
        val selectedAccountId: String? = null,
        val isShowOperationHistory: Boolean = false
    ) : NavDirections {
        override val actionId = R.id.action_homeView_to_accountsContainerView2

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // All three strings may be null and are stored as-is. isShowOperationHistory is
                // the only non-null value in this Bundle.
                result.putString("tag", tag)
                result.putString("type", type)
                result.putString("selectedAccountId", selectedAccountId)
                result.putBoolean("isShowOperationHistory", isShowOperationHistory)
                return result
            }
    }

    private data class ActionHomeViewToNewTradingAccountView(
        val selectedAccountId: String? = null,
        val stepsCount: Int = 1
    ) : NavDirections {
        override val actionId = R.id.action_homeView_to_newTradingAccountView

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // This writes the same two keys that the accounts-container action writes.
                result.putString("selectedAccountId", selectedAccountId)
                result.putInt("stepsCount", stepsCount)
                return result
            }
    }

    private data class ActionHomeViewToProfileView(
        val navigateTo: String? = null
    ) : NavDirections {
        override val actionId = R.id.action_homeView_to_profileView

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Carries the same single "navigateTo" key as the account-fragment action.
                result.putString("navigateTo", navigateTo)
                return result
            }
    }

    private data class ActionHomeViewToPromoWebView(
        val promo: PromoWebViewType = PromoWebViewType.RALLY
    ) : NavDirections {
        override val actionId = R.id.action_homeView_to_PromoWebView

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Tries Parcelable first, then Serializable.
                if (Parcelable::class.java.isAssignableFrom(PromoWebViewType::class.java)) {
                    result.putParcelable("promo", promo as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(PromoWebViewType::class.java)) {
                    // This check has no else branch. If PromoWebViewType matches neither
                    // interface, the Bundle comes back without a "promo" entry instead of
                    // throwing.
                    result.putSerializable("promo", promo as Serializable)
                }
                return result
            }
    }

    private data class ActionHomeViewToBonusBannerDialog(
        val isUserVerify: Boolean = false
    ) : NavDirections {
        override val actionId = R.id.action_homeView_to_bonusBannerDialog

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The flag is the only argument, so the Bundle always holds exactly this one
                // entry.
                result.putBoolean("isUserVerify", isUserVerify)
                return result
            }
    }
}
