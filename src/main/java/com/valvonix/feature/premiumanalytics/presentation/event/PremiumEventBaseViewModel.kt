/*
 * Turns a domain volatility level into the badge state that event screens display: localized text
 * paired with a color. Event view models inherit this mapping from the abstract base.
 */
package com.valvonix.feature.premiumanalytics.presentation.event

import androidx.lifecycle.ViewModel
import com.valvonix.feature.premiumanalytics.domain.entity.Volatility
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.item.VolatilityUiState
import com.valvonix.resource.R
import com.valvonix.resource.domain.interactor.ResourceInteractor
import com.valvonix.uikit.design_system.view.badge.state.BadgeColor

abstract class PremiumEventBaseViewModel : ViewModel() {

    /**
     * Resolves the string resources used as badge text; each view model instance creates its own.
     */
    private val resourceInteractor = ResourceInteractor()

    /**
     * As a member extension it can be called only inside this class or its subclasses, where it
     * can use resourceInteractor. NONE yields null, meaning there is no badge state; LOW, MEDIUM
     * and HIGH map to positive, warning and negative colors.
     */
    fun Volatility.mapToVolatilityUiState(): VolatilityUiState? {
        return when (this) {
            Volatility.NONE -> null
            Volatility.LOW -> VolatilityUiState(
                text = resourceInteractor.getStringResource(
                    R.string.economic_calendar_filter_volatility_low
                ),
                badgeColor = BadgeColor.POSITIVE
            )
            Volatility.MEDIUM -> VolatilityUiState(
                text = resourceInteractor.getStringResource(
                    R.string.economic_calendar_filter_volatility_medium
                ),
                badgeColor = BadgeColor.WARNING
            )
            Volatility.HIGH -> VolatilityUiState(
                text = resourceInteractor.getStringResource(
                    R.string.economic_calendar_filter_volatility_high
                ),
                badgeColor = BadgeColor.NEGATIVE
            )
        }
    }
}
