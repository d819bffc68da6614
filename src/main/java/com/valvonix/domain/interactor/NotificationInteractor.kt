/*
 * Turns a tapped notification's Intent into the list of screens to navigate to, or null when
 * nothing applies. Notification data comes from a serialized byte-array extra when present,
 * otherwise it is rebuilt from plain string extras. A non-null action URL wins over everything and
 * yields one external URI screen. Otherwise the tag and typed payload choose the target, sometimes
 * after querying session, feature and user-data interactors, or after storing a selected account
 * or article first. Reading the intent also cancels the notification named by its notify_id extra.
 */
package com.valvonix.domain.interactor

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.core.app.NotificationManagerCompat
import androidx.navigation.NavOptions

import com.valvonix.domain.account.domain.interactor.CurrentAccountInteractor
import com.valvonix.domain.attributes.domain.interactor.AllowedFeaturesInteractor
import com.valvonix.domain.coordinator.ComposeScreen.AccountsScreen
import com.valvonix.domain.coordinator.ComposeScreen.ArticleDetailScreen
import com.valvonix.domain.coordinator.ComposeScreen.ClientAgreementScreen
import com.valvonix.domain.coordinator.ComposeScreen.ContactusScreen
import com.valvonix.domain.coordinator.ComposeScreen.DocumentVerifyScreen
import com.valvonix.domain.coordinator.ComposeScreen.ProfileScreen
import com.valvonix.domain.coordinator.INavigateObjectScreen
import com.valvonix.domain.coordinator.UriScreen
import com.valvonix.domain.front_page.interactor.FrontPageInteractor
import com.valvonix.domain.user.domain.interactor.UserDataInteractor
import com.valvonix.domain.user_session.interactor.UserAuthorisedInteractor
import com.valvonix.feature.common.ca.data.notification.Account
import com.valvonix.feature.common.ca.data.notification.Document
import com.valvonix.feature.common.ca.data.notification.NotificationData
import com.valvonix.feature.common.ca.data.notification.NotificationDataImp
import com.valvonix.feature.common.ca.data.notification.Payload
import com.valvonix.feature.common.ca.data.notification.Tag

import kotlinx.coroutines.flow.first

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NotificationInteractor : KoinComponent {
    /**
     * Injected lazily by Koin; only its applicationContext is used, to reach the notification
     * manager.
     */
    private val context: Context by inject()

    /**
     * The three fields assigned without a constructor call refer to single shared instances, while
     * the other two are new instances owned by this interactor.
     */
    private val userAuthorisedInteractor = UserAuthorisedInteractor
    private val allowedFeaturesInteractor = AllowedFeaturesInteractor()
    private val frontPageInteractor = FrontPageInteractor
    private val currentAccountInteractor = CurrentAccountInteractor()
    private val userDataInteractor = UserDataInteractor

    /**
     * Fallback path used when no serialized bytes are attached: four string extras are read, and
     * the remaining constructor slots are left null.
     */
    private fun retrieveFromBundle(bundle: Bundle): NotificationDataImp {
        val tagValue = bundle.getString("tag")
        val payload = bundle.getString("payload")
        val actionUrl = bundle.getString("action_url")
        val title = bundle.getString("title")

        // The tag is matched by its string value, so a missing or unknown "tag" extra gives a null
        // tag, which later ends in the else branch and no navigation.
        val tag = NotificationData.Tag.entries.find { it.value == tagValue }
        return NotificationDataImp(
            title,
            null,
            tag,
            actionUrl,
            payload,
            null
        )
    }

    /**
     * True only when a non-null tag is found, because contains(null) is false. An intent carrying
     * just action_url therefore returns false here, although processedNotificationNav would still
     * navigate. The call also cancels the notification as a side effect.
     */
    fun isHandleNotificationIntent(intent: Intent?) =
        NotificationData.Tag.entries.contains(intentToNotificationDataImp(intent)?.tag)

    suspend fun processedNotificationNav(intent: Intent?): List<INavigateObjectScreen>? {
        val notificationId = intent?.extras?.getInt("notify_id")
        // The check only skips when the intent or its extras are null.
        if (notificationId != null) {
            NotificationManagerCompat.from(context.applicationContext)
                .cancel(notificationId)
        }
        val data: NotificationDataImp? = intentToNotificationDataImp(intent)
        val actionUrl = data?.actionUrl
        // The action URL takes precedence, so tag and payload are ignored whenever it is set.
        if (data != null && actionUrl != null) {
            return handleActionUrlNavigation(actionUrl, data.title.toString())
        }

        // A null data or null tag falls to the else branch and returns null.
        return when (data?.tag) {
            NotificationData.Tag.FINANCIAL_OPERATION, NotificationData.Tag.TRADE_WARNING -> {
                // If the payload is not a FinaOperation, this is null, and the else branch below
                // opens the accounts screen without changing the current account.
                val finOperation =
                    (data.payload as? Payload.FinaOperation)?.finOperation

                if (finOperation?.tag == Tag.FINANCIAL_UNFINISHED_PAYMENT) {
                    val isUserAuthorised = userAuthorisedInteractor.isUserAuthorised()
                    // first() suspends until the flow emits its first value.
                    val isAllowedQuotes = allowedFeaturesInteractor.isAllowedQuotesFlow().first()
                    val enableChat = isUserAuthorised && isAllowedQuotes
                    listOf(ContactusScreen(enableChat))
                } else {
                    // Stores the operation's uuid as the current account id before navigating; a
                    // missing uuid leaves the current account unchanged.
                    finOperation?.uuid?.let {
                        currentAccountInteractor.setCurrentAccountId(it)
                    }
                    listOf(AccountsScreen())
                }
            }

            NotificationData.Tag.VERIFICATION -> {
                // popUpTo its own route with inclusive true removes any existing profile entry
                // from the back stack first. Unauthorised users get no navigation.
                if (userAuthorisedInteractor.isUserAuthorised())
                    listOf(
                        ProfileScreen(
                            NavOptions.Builder()
                                .setPopUpTo(ProfileScreen().routeTemplate, true)
                                .build()
                        )
                    )
                else null
            }

            NotificationData.Tag.ARTICLE -> {
                val id = (data.payload as? Payload.OnePost)?.id
                if (id != null) {
                    frontPageInteractor.setSelectedArticle(id)
                    // Differs from ARTICLES only in passing the notification's campaignId to the
                    // detail screen.
                    listOf(ArticleDetailScreen(data.campaignId))
                } else {
                    null
                }
            }

            NotificationData.Tag.ARTICLES -> {
                val id = (data.payload as? Payload.OnePost)?.id
                if (id != null) {
                    frontPageInteractor.setSelectedArticle(id)
                    listOf(ArticleDetailScreen())
                } else {
                    null
                }
            }

            NotificationData.Tag.ACCOUNT_GROUP_REQUEST -> {
                val accountPayloadEnum = (data.payload as? Payload.AccountPayload)?.account?.tag
                // Only the ISLAMIC account tag navigates; any other tag, or a payload of another
                // type, yields null.
                when (accountPayloadEnum) {
                    Account.Tag.ISLAMIC -> listOf(AccountsScreen())
                    else -> null
                }
            }

            NotificationData.Tag.DOCUMENT -> {
                val tag = (data.payload as? Payload.DocumentPayload)?.document?.messageType
                when (tag) {
                    // Example: for an authorised user with a document available and the agreement
                    // required, the result is [ProfileScreen, ClientAgreementScreen]; with no
                    // document available, it is just [ProfileScreen].
                    Document.MessageType.HOURS_24 -> {
                        if (userAuthorisedInteractor.isUserAuthorised()) {
                            val isDocumentAvailable = userDataInteractor.checkOpenDocumentAvailable()
                            if (!isDocumentAvailable) {
                                listOf(ProfileScreen())
                            } else {
                                val documentCustomerAgreementRequired =
                                    userDataInteractor.checkDocumentCustomerAgreementRequired()
                                if (documentCustomerAgreementRequired)
                                    listOf(ProfileScreen(), ClientAgreementScreen())
                                else
                                    listOf(ProfileScreen(), DocumentVerifyScreen())
                            }
                        } else {
                            null
                        }
                    }

                    Document.MessageType.HOURS_72 -> {
                        val isUserAuthorised = userAuthorisedInteractor.isUserAuthorised()
                        val isAllowedQuotes = allowedFeaturesInteractor.isAllowedQuotesFlow().first()
                        // Chat is enabled only when the user is authorised and quotes are allowed;
                        // the contact screen opens either way.
                        val enableChat = isUserAuthorised && isAllowedQuotes
                        listOf(ContactusScreen(enableChat))
                    }

                    else -> null
                }
            }

            else -> null
        }
    }

    /**
     * Serialized bytes take priority over the bundle. Since the bundle fallback is built whenever
     * extras exist, null comes back only when the intent or its extras are null.
     */
    private fun intentToNotificationDataImp(intent: Intent?): NotificationDataImp? {
        val notificationId = intent?.extras?.getInt("notify_id")
        if (notificationId != null) {
            NotificationManagerCompat.from(context.applicationContext)
                .cancel(notificationId)
        }

        val data = intent?.extras?.getByteArray("notify_data_bytes_key")?.let {
            NotificationDataImp.builder(it)
        }

        val bundleData = intent?.extras?.let { bundle -> retrieveFromBundle(bundle) }
        return data ?: bundleData
    }

    private fun handleActionUrlNavigation(
        actionUrl: String,
        title: String
    ): List<INavigateObjectScreen> {
        // The title is shown alongside the parsed URI on the external screen.
        val externalScreen = UriScreen(uri = Uri.parse(actionUrl), title = title)
        println("externalScreen -> $externalScreen")
        return listOf(externalScreen)
    }
}
