/*
 * Turns a parsed push notification into an Android deep-link launch. The notification's tag picks
 * a branch, and the payload is safe-cast to the type that branch expects. A home-navigation URI is
 * built through `Utils.getHomeNavigateDeepLink` and started as an ACTION_VIEW intent from the
 * stored context. The Boolean result tells the caller whether the notification counted as handled.
 */
package com.valvonix.works

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.feature.common.ca.data.notification.Account
import com.valvonix.feature.common.ca.data.notification.Document
import com.valvonix.feature.common.ca.data.notification.NotificationData
import com.valvonix.feature.common.ca.data.notification.NotificationDataImp
import com.valvonix.feature.common.ca.data.notification.Payload
import com.valvonix.feature.common.ca.data.notification.Tag
import com.valvonix.feature.common.ca.data.notification.VerifyDocument
import com.valvonix.feature.common.util.Utils

import timber.log.Timber

/**
 * `context` may be any Context, so every intent gets FLAG_ACTIVITY_NEW_TASK, which Android
 * requires when starting an activity from outside an Activity. `preferenceStorage` is read only to
 * check the session's stub flag for documents.
 */
class NotificationNavigationHelper(
    private val context: Context,
    private val preferenceStorage: PreferenceStorage
) {

    /**
     * Returns false for unlisted tags, or when the payload is not the type the tag expects. Either
     * way control leaves the `when` and reaches the final `return false`. In the matched cases it
     * returns true, sometimes without starting anything.
     */
    fun parsNotificationData(notificationDataImp: NotificationDataImp): Boolean {
        Timber.e("notificationDataImp $notificationDataImp ")
        when (notificationDataImp.tag) {
            NotificationData.Tag.FINANCIAL_OPERATION, NotificationData.Tag.TRADE_WARNING -> {
                // A mismatched payload leaves `x` null. The branch still launches an intent with
                // null data and returns true, unlike the other tags, which return false.
                val x = (notificationDataImp.payload as? Payload.FinaOperation)?.finOperation
                val intent = if (x?.tag == Tag.FINANCIAL_UNFINISHED_PAYMENT) {
                    Intent(
                        Intent.ACTION_VIEW,
                        x?.let { Uri.parse(Utils.getHomeNavigateDeepLink("info_chat")) }
                    ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                } else Intent(
                    Intent.ACTION_VIEW,
                    x?.let {
                        // Example: tag FOO, type BAR, uuid 7 gives the path "account/FOO/BAR/7". A
                        // null tag or type is written as the text "null".
                        Uri.parse(
                            Utils.getHomeNavigateDeepLink(
                                "account/${it.tag?.name}/${it.type?.name}/${it.uuid}"
                            )
                        )
                    }
                ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
                return true
            }
            // If the payload is not `VerDoc`, the `let` is skipped and the method returns false.
            NotificationData.Tag.VERIFICATION -> {
                (notificationDataImp.payload as? Payload.VerDoc)?.let { it ->
                    val x = it.doc
                    // Payment-system documents open "profile/payment_system". Every other
                    // verification tag opens plain "profile".
                    val intent = if (x.tag == VerifyDocument.Tag.PAYMENT_SYSTEM) {
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(Utils.getHomeNavigateDeepLink("profile/payment_system"))
                        ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    } else {
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(Utils.getHomeNavigateDeepLink("profile"))
                        ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(intent)
                    return true
                }
            }
            // The article path carries both the post id and the notification's campaign id, for
            // example "article/12/5".
            NotificationData.Tag.ARTICLE -> {
                (notificationDataImp.payload as? Payload.OnePost)?.let {
                    val intent =
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(
                                Utils.getHomeNavigateDeepLink(
                                    "article/${it.id}/${notificationDataImp.campaignId}"
                                )
                            )

                        ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                    return true
                }
            }
            NotificationData.Tag.ARTICLES -> {
                (notificationDataImp.payload as? Payload.PostList)?.let {
                    // Only the first list entry is used. An empty list (or a null first element)
                    // returns false without navigating.
                    if (it.list.firstOrNull() != null) {
                        val intent =
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(
                                    Utils.getHomeNavigateDeepLink(
                                        "article/${it.list.firstOrNull()}"
                                    )
                                )
                            ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                        return true
                    } else {
                        return false
                    }
                }
            }
            // If `account` is null, the `let` is skipped and the method falls through to false.
            NotificationData.Tag.ACCOUNT_GROUP_REQUEST -> {
                (notificationDataImp.payload as? Payload.AccountPayload)?.let {
                    val account = it.account
                    account?.let { acc ->
                        if (acc.tag == Account.Tag.ISLAMIC) {
                            // The path uses the same shape as the financial branch, with tag and
                            // type written as "null", for example
                            // "account/null/null/<accountUuid>".
                            val intent =
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(
                                        Utils.getHomeNavigateDeepLink(
                                            "account/${null}/${null}/${acc.accountUuid}"

                                        )
                                    )
                                ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context.startActivity(intent)
                        }
                        // This is reached for every non-null account, so non-ISLAMIC accounts
                        // return true without starting any activity.
                        return true
                    }
                }
            }
            NotificationData.Tag.DOCUMENT -> {
                (notificationDataImp.payload as? Payload.DocumentPayload)?.let {
                    // `intent` stays null for message types other than HOURS_24 and HOURS_72.
                    var intent: Intent? = null
                    when (it.document.messageType) {
                        Document.MessageType.HOURS_24 -> {
                            // The stub flag is read from the current user session each time this
                            // runs.
                            if (!preferenceStorage.userSession.stub) {
                                intent =
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse(
                                            Utils.getHomeNavigateDeepLink(
                                                "profile/document_id"

                                            )
                                        )
                                    ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            } else {
                                // A stub session gets the bare "com.valvonix:" URI instead of the
                                // document screen.
                                intent =
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse(
                                            "com.valvonix:"
                                        )
                                    ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                        }
                        // The 72-hour reminder opens the same "info_chat" screen as unfinished
                        // financial payments.
                        Document.MessageType.HOURS_72 -> {
                            intent =
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(
                                        Utils.getHomeNavigateDeepLink(
                                            "info_chat"

                                        )
                                    )
                                ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        else -> {
                        }
                    }
                    // Launching happens only when a message type produced an intent. The next line
                    // still returns true for any DocumentPayload.
                    intent?.let { context.startActivity(it) }
                    return true
                }
            }
            else -> {
            }
        }
        // Reached for unlisted tags and for any branch whose payload cast or null check failed.
        return false
    }
}
