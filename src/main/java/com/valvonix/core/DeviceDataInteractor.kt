/*
 * Assigns a device id once and reads it back from DataStoreRepository. If a non-blank id is
 * already stored, setDeviceId keeps it. Otherwise it uses the advertising id, or a random UUID
 * when the lookup throws, returns null or returns EMPTY_ID, and saves the result in a coroutine.
 */
package com.valvonix.core

import android.content.Context
import com.valvonix.core.data.DataStoreRepository
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import java.util.UUID
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber

object DeviceDataInteractor {

	private const val EMPTY_ID = "00000000-0000-0000-0000-000000000000"

	private val dataStore = DataStoreRepository()

	fun setDeviceId(context: Context) {
		val current = dataStore.deviceId().get()

		if (!current.isNullOrBlank()) return

		val advertisingId = try {
			com.google.android.gms.ads.identifier.AdvertisingIdClient
				.getAdvertisingIdInfo(context)
				.id
				?.takeIf { it != EMPTY_ID }
		} catch (e: Exception) {
			null
		}

		val data = advertisingId ?: UUID.randomUUID().toString()

		Timber.d("DeviceDataInteractor:setDeviceId:device: %s", data)

		// The save is not awaited, so getDeviceId called right after can still return an empty
		// string.
		GlobalScope.launch { dataStore.deviceId().set(data) }
	}

	fun getDeviceId(): String = dataStore.deviceId().get().orEmpty()

	val deviceId: String
		@JvmName("deviceId") get() = getDeviceId()
}
