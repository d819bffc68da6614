package com.valvonix.data.ixvevio;

import com.ixvevio.core.common.Action1;

/**
 * Supplies price data for charts.
 */
public interface IMarketDataService {
    /**
     * Returns historical price data.
     * @param barCount Number of bars
     * @return PriceSeries with historical data
     */
    PriceSeries getHistoricalData(int barCount);

    /**
     * Subscribes to price updates.
     * @param callback Callback invoked with each new bar
     */
    void subscribePriceUpdate(Action1<PriceBar> callback);

    /**
     * Removes all price update subscriptions.
     */
    void clearSubscriptions();

    /** Stops the price data generator. */
    void stopGenerator();
}
