/*
 * Receives the success signal forwarded from the withdrawal page's JavaScript bridge.
 */
package com.valvonix.feature.account.presentation.withdrawal

interface JavascriptInterfaceWithdrawal {
    fun withdrawalSuccess()
}
