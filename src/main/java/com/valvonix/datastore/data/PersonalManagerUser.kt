/*
 * Declares ReadWrite handles for a personal manager's stored contact details and show-to-contact
 * flag, plus clean().
 */
package com.valvonix.datastore.data

interface PersonalManagerUser {

    fun isShowToContactus(): ReadWrite<Boolean>

    fun name(): ReadWrite<String>

    fun email(): ReadWrite<String>

    fun phone(): ReadWrite<String>

    fun telegram(): ReadWrite<String>

    fun whatsapp(): ReadWrite<String>

    suspend fun clean()
}
