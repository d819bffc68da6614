/*
 * Carries a push notification decoded by Gson, keeping the raw payload as a JSON string and
 * turning it into a typed Payload only when payload is read. builder reverses serialized or
 * toBytes through the same field names. The payload getter picks a parser by tag and falls back to
 * Payload.Empty on a null tag, a null payload or a parse error it catches.
 */
package com.valvonix.feature.common.ca.data.notification

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName
import org.json.JSONException
import org.json.JSONObject

data class NotificationDataImp(
    @SerializedName("title")
    override var title: String?,
    @SerializedName("body")
    override var body: String?,
    @SerializedName("tag")
    override val tag: NotificationData.Tag?,
    @SerializedName("action_url")
    override val actionUrl: String?,
    @SerializedName("payload")
    private val payloadJson: String?,
    override var campaignId: String?
) : NotificationData {

    /**
     * Writes payloadJson under the payload key and campaignId under its field name; the computed
     * payload getter has no backing field and is not written.
     */
    fun serialized(): String = Gson().toJson(this@NotificationDataImp)

    /**
     * Leaves out campaignId, which the generated data-class toString would include.
     */
    override fun toString(): String =
        "NotificationDataImp(title=$title, body=$body, tag=$tag, payloadJson=$payloadJson, actionUrl=$actionUrl)"

    companion object {
        private const val CAMPAIGN_KEY_PREFIX = "campaign_collapse_key_"

        /**
         * Declared in the companion, so callers bring it into scope, for example by importing
         * NotificationDataImp.Companion.toBytes.
         */
        fun NotificationDataImp.toBytes(): ByteArray = serialized().toByteArray()

        /**
         * Malformed JSON gives null, and Gson also returns null for empty input.
         */
        fun builder(json: String): NotificationDataImp? {
            return try {
                Gson().fromJson(json, NotificationDataImp::class.java)
            } catch (e: JsonSyntaxException) {
                null
            }
        }

            /**
             * Decodes as UTF-8, the encoding toBytes uses, so builder(x.toBytes()) restores the
             * serialized fields.
             */
            fun builder(bytes: ByteArray): NotificationDataImp? {
                return builder(json = String(bytes))
            }

        /**
         * campaign_collapse_key_42 gives 42; text without the prefix comes back whole, and null
         * stays null.
         */
        fun parseCampaignId(txt: String?): String? {
            return txt?.substringAfter(CAMPAIGN_KEY_PREFIX)
        }
    }

    override val payload: Payload
        get() {
            // Recomputed on every read; a bare-number payload, non-object text, a missing key or a
            // null payload all leave this as an empty string.
            val inboxMessage = payloadJson?.let {
                try {
                    JSONObject(payloadJson)
                        .optString("inbox_msg_uid")
                } catch (e: Exception) {
                    null
                }
            } ?: ""

            return when (tag) {
                // The payload is the id itself: "42" gives OnePost(42, ""), while non-numeric text
                // or null gives Empty.
                NotificationData.Tag.ARTICLE -> {
                    try {
                        payloadJson?.toLong()?.let { id ->
                            Payload.OnePost(id, inboxMessage)
                        }
                            ?: Payload.Empty
                    } catch (e: NumberFormatException) {
                        Payload.Empty
                    }
                }
                // Expects an object like {"id":7,"inbox_msg_uid":"m"}, giving OnePost(7, "m"); a
                // missing or non-numeric id gives Empty.
                NotificationData.Tag.ARTICLES -> {
                    try {
                        val id = payloadJson?.let { JSONObject(it) }?.optString("id")?.toLongOrNull()
                        id?.let { Payload.OnePost(id, inboxMessage) }
                            ?: Payload.Empty
                    } catch (e: JSONException) {
                        Payload.Empty
                    }
                }
                NotificationData.Tag.VERIFICATION -> {
                    try {
                        // Gson returns null for a null payload string, which the elvis turns into
                        // Empty, as in the branches below.
                        Gson().fromJson(payloadJson, VerifyDocument::class.java)
                            ?.let { content ->
                                Payload.VerDoc(content, inboxMessage)
                            } ?: Payload.Empty
                    } catch (e: JsonSyntaxException) {
                        Payload.Empty
                    }
                }
                NotificationData.Tag.FINANCIAL_OPERATION, NotificationData.Tag.TRADE_WARNING -> {
                    try {
                        Gson().fromJson(payloadJson, FinanceOperation::class.java)
                            ?.let { content ->
                                Payload.FinaOperation(content, inboxMessage)
                            }
                            ?: Payload.Empty
                    } catch (e: JsonSyntaxException) {
                        Payload.Empty
                    }
                }
                NotificationData.Tag.ACCOUNT_GROUP_REQUEST -> {
                    try {
                        // Unknown enum strings inside the payload become null fields rather than
                        // failing the parse.
                        Gson().fromJson(payloadJson, Account::class.java)
                            ?.let { content ->
                                Payload.AccountPayload(content, inboxMessage)
                            }
                            ?: Payload.Empty
                    } catch (e: JsonSyntaxException) {
                        Payload.Empty
                    }
                }
                NotificationData.Tag.DOCUMENT -> {
                    try {
                        Gson().fromJson(payloadJson, Document::class.java)
                            ?.let { content ->
                                Payload.DocumentPayload(content, inboxMessage)
                            }
                            ?: Payload.Empty
                    } catch (e: JsonSyntaxException) {
                        Payload.Empty
                    }
                }
                else -> {
                    Payload.Empty
                }
            }
        }

}
