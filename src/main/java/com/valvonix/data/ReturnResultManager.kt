/*
 * Relays payment outcomes; as a PublishSubject, it delivers only the items emitted after a
 * subscription starts.
 */
package com.valvonix.data

import io.reactivex.subjects.PublishSubject

class ReturnResultManager {
    val paymentSubject: PublishSubject<PaymentStatus> = PublishSubject.create()
}
