/*
 * Pairs an integer icon with a non-null display name.
 */
package com.valvonix.data.model

data class ContactTitle(val icon: Int, val name: String)
