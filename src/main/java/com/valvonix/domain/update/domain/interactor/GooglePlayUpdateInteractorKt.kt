/*
 * Declares top-level constants used by the Google Play update flow: two notification key strings
 * and one priority value.
 */
@file:JvmName("GooglePlayUpdateInteractorKt")

package com.valvonix.domain.update.domain.interactor

const val KEY_NOTIFY_IS_START_APP_UPDATE = "KEY_NOTIFY_IS_START_APP_UPDATE"
const val KEY_NOTIFY_NOTIFICATION_ID = "KEY_NOTIFY_NOTIFICATION_ID"
const val SIGN_HIGH_PRIORITY = 4
