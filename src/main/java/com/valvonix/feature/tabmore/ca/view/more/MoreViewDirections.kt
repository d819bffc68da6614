/*
 * Builds the NavDirections that the More screen gives to navigation, with one factory per action
 * id. Most factories return an ActionOnlyNavDirections, which carries only its action id and an
 * empty argument bundle. Only the promo action uses ActionMoreViewToPromoView, which also carries
 * a PromoWebViewType under the key "promo". The private constructor leaves the companion factories
 * as the only way to get these directions.
 */
package com.valvonix.feature.tabmore.ca.view.more

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valvonix.feature.common.presentation.tabmore.promo.PromoWebViewType
import com.valvonix.feature.tabmore.R
import java.io.Serializable

@Suppress("unused")
class MoreViewDirections private constructor() {
    /**
     * Because this is a data class, two directions with the same promo compare equal. The promo
     * defaults to RALLY when the caller gives none, matching the factory default.
     */
    private data class ActionMoreViewToPromoView(
        val promo: PromoWebViewType = PromoWebViewType.RALLY,
    ) : NavDirections {
        override val actionId: Int = R.id.action_moreView_to_PromoView

        /**
         * A fresh Bundle is built on each read. If PromoWebViewType implements Parcelable, the
         * value goes in with putParcelable, and that check comes first. Otherwise, if it
         * implements Serializable, it goes in with putSerializable. If it implements neither, the
         * bundle comes back empty and the destination receives no "promo" argument.
         */
        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
        get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(PromoWebViewType::class.java)) {
                result.putParcelable("promo", this.promo as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(PromoWebViewType::class.java)) {
                result.putSerializable("promo", this.promo as Serializable)
            }
            return result
        }
    }

    companion object {
        fun actionMoreViewToProfile(): NavDirections =
            ActionOnlyNavDirections(R.id.action_moreView_to_Profile)

        fun actionMoreViewToTradingPlanView(): NavDirections =
            ActionOnlyNavDirections(R.id.action_moreView_to_TradingPlanView)

        fun actionMoreViewToPromoRallyDetailsView(): NavDirections =
            ActionOnlyNavDirections(R.id.action_moreView_to_PromoRallyDetailsView)

        fun actionMoreViewToPromoView(promo: PromoWebViewType = PromoWebViewType.RALLY): NavDirections =
            ActionMoreViewToPromoView(promo)

        fun actionMoreViewToPromo15YearsDetailsView(): NavDirections =
            ActionOnlyNavDirections(R.id.action_moreView_to_Promo15YearsDetailsView)

        fun actionMoreViewToPromoDetailsApplesInSnowGraph(): NavDirections =
            ActionOnlyNavDirections(R.id.action_moreView_to_PromoDetailsApplesInSnowGraph)

        fun actionMoreViewToUpdateAppView(): NavDirections =
            ActionOnlyNavDirections(R.id.action_moreView_to_UpdateAppView)

        fun actionMoreViewToAuth2FAView(): NavDirections =
            ActionOnlyNavDirections(R.id.action_moreView_to_Auth2FAView)

        fun actionMoreViewToGoldStateGraph(): NavDirections =
            ActionOnlyNavDirections(R.id.action_moreView_to_goldStateGraph)
    }
}
