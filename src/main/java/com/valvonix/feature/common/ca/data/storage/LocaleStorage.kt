/*
 * Loads bundled JSON assets with Gson. The instance method reads the country list and builds two
 * arrays that line up with it by index: mapped Spannable labels and drawables looked up by country
 * code. The companion function reads the rounding rules for instruments and keys them by
 * upper-cased id, returning null when the asset cannot be read.
 */
package com.valvonix.feature.common.ca.data.storage

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import com.valvonix.feature.common.ca.domain.mapper.CountryMapper
import com.valvonix.feature.common.ca.domain.model.Country
import com.valvonix.feature.common.util.ext.getDrawableByName
import com.valvonix.quotescore.data.PairMapper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.io.InputStreamReader

class LocaleStorage(
    val context: Context,
    private val countryMapper: CountryMapper
) {
    /**
     * Index i of each part of the Triple refers to the same country, so callers can zip the three
     * together.
     */
    fun getCountryFromAssets(): Triple<List<Country>, Array<Spannable>, Array<Drawable?>> {
        // No try here, so an IOException from a missing asset propagates to the caller.
        val jsonString = context.assets.open("country.json")
            .bufferedReader()
            .use { it.readText() }

        val listOfColor: List<Country> = Gson().fromJson(
            jsonString,
            object : TypeToken<List<Country>>() {}.type
        )
        val spannable: Array<Spannable> =
            listOfColor.map {
                countryMapper.entityToString(it)
            }.toTypedArray()

        val arrRes: Array<Drawable?> =
            listOfColor.map {
                // The element type is nullable, so a null drawable keeps its slot and the indices
                // stay aligned.
                context.getDrawableByName(it.countryCode)
            }.toTypedArray()


        return Triple(listOfColor, spannable, arrRes)
    }

    companion object {

        private const val ASSERT_NAME_FILE_FORMAT_ROUND_INSTRUMENT = "format_round_instruments.json"

        fun getTradingDataRound(context: Context): Map<String, PairMapper.TradingDataRoundInstrument>? {
            return try {
                val listOfTradingDataRoundInstrument: List<PairMapper.TradingDataRoundInstrument> =
                    Gson().fromJson(
                        InputStreamReader(
                            context.assets.open(ASSERT_NAME_FILE_FORMAT_ROUND_INSTRUMENT),
                            Charsets.UTF_8
                        ).buffered(),
                        object : TypeToken<List<PairMapper.TradingDataRoundInstrument>>() {}.type
                    )
                // Ids are normalised to upper case and used as map keys
                listOfTradingDataRoundInstrument.associate {
                    // This changes the parsed object itself, so the stored id matches its key; if
                    // two ids are equal after upper-casing, associate keeps the last one.
                    it.id = it.id.uppercase()
                    it.id to it
                }
            } catch (e: IOException) {
                // Only IOException is mapped to null; other exceptions reach the caller.
                null
            }
        }
    }
}
