/*
 * Loads JSON files bundled in the app's assets with Gson and turns them into lookup structures.
 * One builds a map of rounding-format instruments keyed by uppercased id. The other builds a
 * country list paired with display text and drawable arrays that line up with it index for index.
 */
package com.valvonix.data.storage

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import com.valvonix.data.mapper.CountryMapper
import com.valvonix.data.model.Country
import com.valvonix.data.trading_create.TradingDataRoundInstrument
import com.valvonix.ext.getDrawableByName
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.BufferedReader
import java.io.IOException

class LocaleStorage(
    val context: Context,
    private val countryMapper: CountryMapper,
) {

    companion object {
        fun getTradingDataRound(context: Context): Map<String, TradingDataRoundInstrument>? {
            return try {
                val inputStream = context.assets.open("format_round_instruments.json")
                val bufferedReader: BufferedReader = inputStream.bufferedReader()

                val listTradingDataRoundInstrumentType = object : TypeToken<List<TradingDataRoundInstrument>>() {}.type
                val nft: List<TradingDataRoundInstrument> =
                    Gson().fromJson(bufferedReader, listTradingDataRoundInstrumentType)

                // Both the key and the stored id are uppercased, so callers must look up by
                // uppercase id. A later duplicate id replaces an earlier one, and a null id throws
                // an exception that the catch below doesn't handle.
                nft.associateBy({ it.id!!.uppercase() }, { it.apply { id = id!!.uppercase() } })
            } catch (e: IOException) {
                // Only an IOException, such as a missing asset, yields null.
                null
            }
        }
    }

    /**
     * Unlike the companion function, an IOException here propagates to the caller.
     */
    fun getCountryFromAssets(): Triple<List<Country>, Array<Spannable>, Array<Drawable?>> {
        val inputStream = context.assets.open("country.json")
        val bufferedReader = inputStream.bufferedReader()

        val countries = bufferedReader.use { it.readText() }
        val listCountryType = object : TypeToken<List<Country>>() {}.type
        val countriesList = Gson().fromJson<List<Country>>(countries, listCountryType)

        val countriesArray = countriesList.map {
            countryMapper.entityToString(it)
        }.toTypedArray()

        val codeArray = countriesList.map {
            // Array entries are typed as nullable, so a country may have no drawable.
            context.getDrawableByName(it.countryCode)
        }.toTypedArray()

        return Triple(countriesList, countriesArray, codeArray)
    }
}
