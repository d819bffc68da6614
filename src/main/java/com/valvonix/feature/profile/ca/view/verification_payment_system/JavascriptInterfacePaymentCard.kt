/*
 * Receives bridge calls: an image request naming a JavaScript callback, plus loading-state
 * changes.
 */
package com.valvonix.feature.profile.ca.view.verification_payment_system

interface JavascriptInterfacePaymentCard {
    fun callJsRequestImg(nameCallBack:String)
    fun statusLoading()
    fun statusLoaded()
}
