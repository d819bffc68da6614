/*
 * Contract for the two share actions that UtilsJsShareSocial forwards from JavaScript.
 */
package com.valvonix.util.js

interface UtilsJsShareSocialInterface {
    fun shareLink(link: String, packageName: String, title: String)
    fun shareImg(url: String, title: String)
}
