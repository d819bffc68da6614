/*
 * Carries an optional label and contact text plus an icoRes integer.
 */
package com.valvonix.data.model

data class Contact(val label: String?, val contactData: String?, val icoRes: Int)
