/*
 * Every payload kind is a data class under this sealed class, so the set of kinds is closed, and
 * each kind needs an @Type value for the adapter. All kinds expose inboxMsgUid. Four of them wrap
 * one raw push object, OnePost carries a numeric id and UnprocessedPayload carries nothing else.
 */
package com.valvonix.domain.push.entity

import com.valvonix.domain.push.repository.PayloadAdapter
import com.valvonix.domain.push.repository.remote.raw.Account
import com.valvonix.domain.push.repository.remote.raw.Document
import com.valvonix.domain.push.repository.remote.raw.FinanceOperation
import com.valvonix.domain.push.repository.remote.raw.VerifyDocument
import com.google.gson.annotations.JsonAdapter

/**
 * The parsed payload of a push; PayloadAdapter writes and reads it with the "type" named by @Type.
 */
@JsonAdapter(PayloadAdapter::class)
sealed class Payload {
    abstract val inboxMsgUid: String

    /**
     * RUNTIME retention keeps the annotation readable through reflection while the app runs. With
     * any shorter retention the adapter could not find a kind's type name.
     */
    @Retention(AnnotationRetention.RUNTIME)
    @Target(AnnotationTarget.CLASS)
    annotation class Type(val value: String)

    @Type("ver_doc")
    data class VerDoc(val doc: VerifyDocument, override val inboxMsgUid: String) : Payload()

    @Type("fin_operation")
    data class FinOperation(val finOperation: FinanceOperation, override val inboxMsgUid: String) : Payload()

    @Type("account")
    data class AccountPayload(val account: Account, override val inboxMsgUid: String) : Payload()

    @Type("one_post")
    data class OnePost(val id: Long, override val inboxMsgUid: String) : Payload()

    @Type("document")
    data class DocumentPayload(val document: Document, override val inboxMsgUid: String) : Payload()

    /**
     * This kind carries no data beyond the inbox uid.
     */
    @Type("unprocessed")
    data class UnprocessedPayload(override val inboxMsgUid: String) : Payload()
}
