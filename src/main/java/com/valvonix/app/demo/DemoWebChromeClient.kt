/*
 * A plain WebChromeClient with no overrides, constructible only within this module.
 */
package com.valvonix.app.demo

import android.webkit.WebChromeClient

class DemoWebChromeClient internal constructor() : WebChromeClient()
