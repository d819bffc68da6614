/*
 * Pairs each supported social app with the short label that web callers send and the Android
 * package name used to target its share intent.
 */
package com.valvonix.util.js

enum class PackageNameSocial(val label: String, val packageName: String) {
    LINE("line", "jp.naver.line.android"),
    FACEBOOK("facebook", "com.facebook.katana"),
    TWITTER("twitter", "com.twitter.android"),
    INSTAGRAM("instagram", "com.instagram.android"),
    TELEGRAM("telegram", "org.telegram.messenger")
}
