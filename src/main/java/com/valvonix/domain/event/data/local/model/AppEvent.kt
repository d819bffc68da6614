/*
 * Sealed root for every event carried on the app-wide stream.
 */
package com.valvonix.domain.event.data.local.model

sealed class AppEvent
