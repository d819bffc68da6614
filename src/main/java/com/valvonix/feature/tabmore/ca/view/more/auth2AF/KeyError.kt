/*
 * Single-value error kind that marks an entered key as invalid.
 */
package com.valvonix.feature.tabmore.ca.view.more.auth2AF

enum class KeyError {
    Invalid
}
