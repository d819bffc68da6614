/*
 * Turns three text inputs (capital, profitability and maximum risk) into a trading plan.
 * calcTradingPlanParams reads the current input LiveData values, parses them to doubles and
 * derives volume, risk per deal, price change, stop loss, take profit, potential profit and deal
 * count in one chain, each step feeding the next. Each result is posted as a display string to a
 * private MutableLiveData that is exposed read-only. The calculation uses whatever the inputs hold
 * at the moment it is called.
 */
package com.valvonix.feature.tabmore.ca.view.more.tradingplan

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valvonix.feature.common.presentation.base.BaseViewModel
import com.valvonix.feature.common.presentation.base.BaseViewModelParams
import com.valvonix.feature.tabmore.util.ext.formatForDisplay
import com.valvonix.feature.tabmore.util.ext.round
import com.valvonix.feature.tabmore.util.ext.toMoney

class TradingPlanViewVm(
    baseViewModelParams: BaseViewModelParams
) : BaseViewModel(baseViewModelParams) {
    /**
     * Raw user text, written by the input handlers; it starts empty, which the calculation treats
     * as 0.
     */
    val capitalValue = MutableLiveData("")
    val profitabilityValue = MutableLiveData("")
    val maxRiskValue = MutableLiveData("")

    private val _maxVolume = MutableLiveData<String>()

    val maxVolume: LiveData<String> = _maxVolume

    private val _maxRiskPerDeal = MutableLiveData<String>()

    val maxRiskPerDeal: LiveData<String> = _maxRiskPerDeal

    private val _avgPriceChange = MutableLiveData<String>()

    val avgPriceChange: LiveData<String> = _avgPriceChange

    private val _stopLossLevel = MutableLiveData<String>()

    val stopLossLevel: LiveData<String> = _stopLossLevel

    private val _takeProfitLevel = MutableLiveData<String>()

    val takeProfitLevel: LiveData<String> = _takeProfitLevel

    private val _potentialProfit = MutableLiveData<String>()

    val potentialProfit: LiveData<String> = _potentialProfit

    private val _dealsCount = MutableLiveData<String>()

    val dealsCount: LiveData<String> = _dealsCount

    fun calcTradingPlanParams() {
        val capitalRaw = capitalValue.value
        // Null, blank or unparsable text becomes 0.0; a comma is accepted as the decimal
        // separator, so "1500,5" parses as 1500.5.
        val capital = when {
            capitalRaw.isNullOrBlank() -> 0.0
            else -> try {
                capitalRaw.replace(',', '.').toDouble()
            } catch (e: NumberFormatException) {
                0.0
            }
        }

        val profitabilityRaw = profitabilityValue.value
        val profitability = when {
            profitabilityRaw.isNullOrBlank() -> 0.0
            else -> try {
                profitabilityRaw.replace(',', '.').toDouble()
            } catch (e: NumberFormatException) {
                0.0
            }
        }

        // Risk is parsed with no comma handling, so "2,5" falls back to 0.
        val riskRaw = maxRiskValue.value
        val maxRisk = when {
            riskRaw.isNullOrBlank() -> 0.0
            else -> try {
                riskRaw.toDouble()
            } catch (e: NumberFormatException) {
                0.0
            }
        }

        val baseValueForOneLot: Int = 100000
        // For capital 10000, the volume is 10000 * 10 / 100000 = 1.0.
        val maxVolume = capital * 10.0  /  baseValueForOneLot.toDouble()
        _maxVolume.postValue(maxVolume.toMoney())

        // Takes maxRisk as a percent of capital: 10000 / 100 * 2 = 200.
        val rawMaxRiskPerDeal = capital / 100 * maxRisk
        _maxRiskPerDeal.postValue(rawMaxRiskPerDeal.round(0).formatForDisplay())

        val priceChange10points = maxVolume * 10.0
        _avgPriceChange.postValue(priceChange10points.toMoney())

        // The guard makes zero capital give 0 instead of a division by zero; in the example, 200 /
        // 10 = 20.
        val rawStopLossLevel =
            if (priceChange10points == 0.0) 0.0 else rawMaxRiskPerDeal / priceChange10points
        _stopLossLevel.postValue(rawStopLossLevel.round(0).formatForDisplay())

        // Take profit is fixed at twice the stop loss, here 40; the unrounded values are carried
        // forward, so later steps keep full precision.
        val rawTakeProfitLevel = rawStopLossLevel * 2
        _takeProfitLevel.postValue(rawTakeProfitLevel.round(0).formatForDisplay())

        // In the example, 10 * 40 = 400.
        val potentialProfit10points = priceChange10points * rawTakeProfitLevel
        _potentialProfit.postValue(potentialProfit10points.round(0).formatForDisplay())

        // With a non-zero price change this equals rawMaxRiskPerDeal (400 - 200 = 200), so zero
        // risk or zero capital makes it 0 and the count falls back to 0.
        val profitPerDeal = potentialProfit10points - rawMaxRiskPerDeal
        // For profitability 1000: 1000 / 200 + 0.5 = 5.5 before round(0).
        val rawDealsCount = if (profitPerDeal != 0.0) ((profitability / profitPerDeal) + 0.5) else 0.0
        _dealsCount.postValue(rawDealsCount.round(0).formatForDisplay())
    }
}
