/*
 * Declares one no-argument operation for implementers to provide.
 */
package com.valvonix.unclassifiedcommonmodels

interface WorkManagerApi {
    fun unsubscriptionNotification()
}
