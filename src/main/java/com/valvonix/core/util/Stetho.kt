/*
 * Both functions do nothing, so calls leave the builder and context unchanged.
 */
package com.valvonix.core.util

import android.content.Context
import okhttp3.OkHttpClient

fun OkHttpClient.Builder.addStethoInterceptor() {
    // No-op
}

fun initStethoWithDefault(context: Context) {
    // No-op
}
