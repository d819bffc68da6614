/*
 * Wraps inbox notification content as a closed set of variants, each pairing one item with the uid
 * of its inbox message. Each data variant hands that uid to the base constructor, so callers can
 * read inboxMsgUid without matching the variant.
 */
package com.valvonix.feature.common.ca.data.notification

sealed class Payload(val inboxMsgUid: String = "") {

    data class FinaOperation(
        val finOperation: FinanceOperation,
        val inboxMessageUid: String
    ) : Payload(inboxMessageUid)

    data class VerDoc(
        val doc: VerifyDocument,
        val inboxMessageUid: String
    ) : Payload(inboxMessageUid)

    data class OnePost(
        val id: Long,
        val inboxMessageUid: String
    ) : Payload(inboxMessageUid)

    data class PostList(
        val list: List<Long>,
        val inboxMessageUid: String
    ) : Payload(inboxMessageUid)

    data class AccountPayload(
        val account: Account,
        val inboxMessageUid: String
    ) : Payload(inboxMessageUid)

    data class DocumentPayload(
        val document: Document,
        val inboxMessageUid: String
    ) : Payload(inboxMessageUid)

    /**
     * Carries no content and keeps the base constructor's default uid.
     */
    object Empty : Payload()
}
