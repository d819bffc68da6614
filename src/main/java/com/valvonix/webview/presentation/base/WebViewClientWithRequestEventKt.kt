/*
 * Declares one top-level string constant shared within this package.
 */
@file:JvmName("WebViewClientWithRequestEventKt")

package com.valvonix.webview.presentation.base

const val NAME_INTERFACE_JS = "android"
