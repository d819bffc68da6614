/*
 * Holds the language code for Hindi as a top-level constant.
 */
package com.valvonix.domain.util

const val HindiCode  = "hi"
