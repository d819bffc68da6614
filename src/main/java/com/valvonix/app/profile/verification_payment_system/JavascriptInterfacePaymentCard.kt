/*
 * Host-side callbacks for the payment card web page: an image request and loading status.
 */
package com.valvonix.app.profile.verification_payment_system

interface JavascriptInterfacePaymentCard {
    fun callJsRequestImg(nameCallBack : String)
    fun statusLoading()
    fun statusLoaded()
}
