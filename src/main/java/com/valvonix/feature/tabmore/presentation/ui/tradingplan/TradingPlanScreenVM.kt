/*
 * Backs a trading-plan calculator screen. Three MutableStateFlow strings hold user input, and
 * calcTradingPlanParams parses them and stores seven formatted results in private fields.
 * calculate then hands those stored fields to a result bottom sheet through the coordinator and
 * never recomputes them, so the two calls must run in that order. Validators return a string
 * resource id for an error message, or null when the text is acceptable. Focus gains, the
 * calculate click and sheet closes also record audit events.
 */
package com.valvonix.feature.tabmore.presentation.ui.tradingplan

import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.feature.tabmore.R
import com.valvonix.feature.tabmore.core.ext.formatForDisplay
import com.valvonix.feature.tabmore.core.ext.round
import com.valvonix.feature.tabmore.core.ext.toMoney
import com.valvonix.feature.tabmore.domain.interactor.AuditForMoreInteractor


import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

import timber.log.Timber

class TradingPlanScreenVM {
    private val coordinatorInteractor = CoordinatorInteractor()
    private val audit: AuditForMoreInteractor = AuditForMoreInteractor()

    /**
     * Raw text of the three input fields; they stay strings so the calculation and the validators
     * handle blanks, commas and bad input themselves.
     */
    val capitalValue: MutableStateFlow<String> = MutableStateFlow("")
    val profitabilityValue: MutableStateFlow<String> = MutableStateFlow("")
    val maxRiskValue: MutableStateFlow<String> = MutableStateFlow("")

    /**
     * Until the first calculation these are empty strings, so a sheet opened before it shows blank
     * values.
     */
    private var maxVolume: String = ""
    private var maxRiskPerDeal: String = ""
    private var avgPriceChange: String = ""
    private var stopLossLevel: String = ""
    private var takeProfitLevel: String = ""
    private var potentialProfit: String = ""
    private var dealsCount: String = ""

    fun clickBack(): Job = coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack)

    /**
     * Focus handlers record an audit event only when a field gains focus; losing focus is ignored.
     */
    fun onFocusChangedCapitalValue(isFocus: Boolean) {
        if (isFocus) {
            audit.tradingPlanOnFocusChangedCapitalValue()
        }
    }

    fun onFocusChangedProfitabilityValue(isFocus: Boolean) {
        if (isFocus) {
            audit.tradingPlanOnFocusChangedProfitabilityValue()
        }
    }

    fun onFocusChangedRiskValue(isFocus: Boolean) {
        if (isFocus) {
            audit.tradingPlanOnFocusChangedRiskValue()
        }
    }

    fun showTradingPlanInformation(): Job = coordinatorInteractor.setNavigateObject(
        ComposeBottomSheet.TradingPlanInformationBottomSheet(
            onClose = { audit.tradingPlanOnCloseInfoBottomSheet() }
        )
    )

    /**
     * Logs the raw inputs before parsing them; capital and profitability accept a comma as the
     * decimal separator.
     */
    fun calcTradingPlanParams() {
        audit.tradingPlanOnClickCalculate(
            capital = capitalValue.value,
            profitability = profitabilityValue.value,
            maxRisk = maxRiskValue.value
        )
        // Unparsable or empty input counts as zero
        val capitalText = capitalValue.value
        val deposit = if (!capitalText.isNullOrBlank()) {
            try {
                capitalText.replace(',', '.').toDouble()
            } catch (e: NumberFormatException) {
                0.0
            }
        } else {
            0.0
        }
        val profitabilityText = profitabilityValue.value
        val target = if (!profitabilityText.isNullOrBlank()) {
            try {
                profitabilityText.replace(',', '.').toDouble()
            } catch (e: NumberFormatException) {
                0.0
            }
        } else {
            0.0
        }
        val riskText = maxRiskValue.value
        val risk = if (!riskText.isNullOrBlank()) {
            try {
                // Risk is parsed with no comma handling, so "1,5" counts as 0.
                riskText.toDouble()
            } catch (e: NumberFormatException) {
                0.0
            }
        } else {
            0.0
        }
        // Максимальный объём сделок:
        val maxLots = (deposit * 10) / 100_000
        maxVolume = maxLots.toMoney()
        // Суммарный риск по одной сделке:
        val riskByDeal = (deposit / 100) * risk
        maxRiskPerDeal = riskByDeal.round(0).formatForDisplay()
        // Средний шаг цены при объёме в ... лотов:
        val avgPrice = maxLots * 10
        avgPriceChange = avgPrice.toMoney()
        // Средний уровень стоп-лосса при объёме в ... лотов:
        val stopLoss = if (avgPrice != 0.0) riskByDeal / avgPrice else 0.0
        stopLossLevel = stopLoss.round(0).formatForDisplay()
        // Средний уровень тейк-профита при объёме в ... лотов:
        val takeProfit = stopLoss * 2
        takeProfitLevel = takeProfit.round(0).formatForDisplay()
        // Средняя потенциальная прибыль на сделку (по Max Risk):
        val potentialProf = avgPrice * takeProfit
        potentialProfit = potentialProf.round(0).formatForDisplay()
        // Количество сделок для поиска прибыли:
        val profitPerDeal = potentialProf - riskByDeal
        val dealsNumber = (if (profitPerDeal != 0.0) target / profitPerDeal + 0.5 else 0.0).round(0)
        dealsCount = dealsNumber.formatForDisplay()
    }

    /**
     * Uses the stored results rather than fresh ones; closing the sheet records an audit event.
     */
    fun calculate() {
        coordinatorInteractor.setNavigateObject(
            ComposeBottomSheet.TradingPlanCalcBottomSheet(
                maxVolume = maxVolume,
                maxRiskPerDeal = maxRiskPerDeal,
                avgPriceChange = avgPriceChange,
                stopLossLevel = stopLossLevel,
                takeProfitLevel = takeProfitLevel,
                potentialProfit = potentialProfit,
                dealsCount = dealsCount,
                onClose = { audit.tradingPlanOnCloseCalcBottomSheet() }
            )
        )
    }

    /**
     * Blank text or a value of at least 200 passes; for example, "150,5" gets the below-200
     * message, and unparsable text is logged and gets the generic error.
     */
    fun checkVerificationCapital(txt: String): Int? {
        return try {
            if (txt.isBlank() || txt.replace(',', '.').toDouble() >= 200.0) {
                null
            } else {
                R.string.text_field_number_error_less_200
            }
        } catch (e: NumberFormatException) {
            Timber.e(e)
            R.string.text_field_number_error
        }
    }

    /**
     * Any positive number passes; zero, negatives and unparsable text get the generic error.
     */
    fun checkVerificationProfitability(txt: String): Int? {
        return try {
            if (txt.isBlank() || txt.replace(',', '.').toDouble() > 0.0) {
                null
            } else {
                R.string.text_field_number_error
            }
        } catch (e: NumberFormatException) {
            Timber.e(e)
            R.string.text_field_number_error
        }
    }

    /**
     * Accepts values above 0 up to 100 inclusive. "0" and "100.5" fail and "100" passes. "1,5"
     * fails because no comma is replaced here.
     */
    fun checkVerificationPercent(txt: String): Int? {
        if (txt.isNotBlank()) {
            try {
                val value = txt.toDouble()
                if (!(value > 0.0) || value !in 0.0..100.0) {
                    return R.string.text_field_number_error
                }
            } catch (e: NumberFormatException) {
                Timber.e(e)
                return R.string.text_field_number_error
            }
        }
        return null
    }
}
