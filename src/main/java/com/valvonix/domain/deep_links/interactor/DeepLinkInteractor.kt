/*
 * Pulls campaign, content, source, partner code and term strings out of an attribution conversion
 * map, falling back to other keys or defaults when a key is missing or empty. It also saves, loads
 * and clears DeepLinkParams as JSON through DeepLinkRepository. The map getters only read the map
 * passed in, and only save, load and clear touch stored state.
 */
package com.valvonix.domain.deep_links.interactor

import com.valvonix.core.util.JsonUtils
import com.valvonix.domain.deep_links.data.DeepLinkParams
import com.valvonix.domain.deep_links.data.DeepLinkRepository

import java.net.URLDecoder
import java.nio.charset.StandardCharsets


import timber.log.Timber

class DeepLinkInteractor {
	private val repository = DeepLinkRepository()

	/**
	 * Falls back to the raw text when decoding throws, for example on a malformed percent escape.
	 * A '+' decodes to a space.
	 */
	private fun decodeParam(raw: String): String {
		return try {
			URLDecoder.decode(raw, StandardCharsets.UTF_8.name())
		} catch (e: Exception) {
			raw
		}
	}

	suspend fun clearDeepLinkParams() {
		repository.clearDeepLinkParams()
	}

	fun getCampaign(conversionDataMap: Map<String, Any?>): String {
		// A present but empty "c" does not fall through to "campaign", because only a missing key
		// does. An empty campaign or the text "None" defers to af_sub3.
		val campaign = conversionDataMap["c"] as String?
			?: conversionDataMap["campaign"] as String?
		val subId3 = conversionDataMap["af_sub3"] as String?
		return campaign?.takeIf { it.isNotEmpty() && it != "None" }
			?: subId3?.takeIf { it.isNotEmpty() }
			?: ""
	}

	fun getContent(conversionDataMap: Map<String, Any?>): String {
		val subId4 = conversionDataMap["af_sub4"] as String?
		return subId4?.takeIf { it.isNotEmpty() } ?: ""
	}

	fun getDeepLinkParams(): DeepLinkParams? {
		val paramsJson = repository.savedDeepLinkParam().get()
			?: return null

		// Unparseable JSON is logged and treated as having no saved params.
		return try {
			JsonUtils.fromJson(paramsJson, DeepLinkParams::class.java)
		} catch (e: Exception) {
			Timber.e(e)
			null
		}
	}

	fun getPartnerCode(conversionDataMap: Map<String, Any?>): String {
		val deepLinkValue = conversionDataMap["deep_link_value"] as String?
		deepLinkValue?.removePrefix(partnerCodePrefix)?.let { return it }

		val deepLinkSub1 = conversionDataMap["deep_link_sub1"] as String?
		deepLinkSub1?.let { return it.removePrefix(partnerCodePrefix) }

		return ""
	}

	fun getSource(conversionDataMap: Map<String, Any?>): String {
		val source = conversionDataMap["pid"] as String?
			?: conversionDataMap["media_source"] as String?

		val subId1 = conversionDataMap["af_sub1"] as String?

		return source
			?.takeIf { it.isNotEmpty() }
			?.let {
				// For example pid "source" with af_sub1 "x" gives "x", and pid "None" gives
				// mobile_main_app.
				when (it) {
					"source" -> subId1?.takeIf { sub1 -> sub1.isNotEmpty() } ?: it
					"None" -> defaultSource
					else -> it
				}
			}
			?: subId1?.takeIf { it.isNotEmpty() }
			?: defaultSource
	}

	fun getTerm(conversionDataMap: Map<String, Any?>): String {
		val subId5 = conversionDataMap["af_sub5"] as String?
		return subId5?.takeIf { it.isNotEmpty() }
			?.let { decodeParam(it) }
			?: ""
	}

	suspend fun saveDeepLinkParams(params: DeepLinkParams) {
		val json = JsonUtils.toJson(params)
		repository.savedDeepLinkParam().set(json)
	}

	companion object {
		private const val defaultSource = "mobile_main_app"
		private const val partnerCodePrefix = "g_"
	}
}
