package com.valvonix.domain.push.interactor

import android.app.NotificationChannel
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build

import androidx.collection.arrayMapOf
import androidx.core.app.NotificationManagerCompat
import androidx.navigation.NavOptions

import com.valvonix.core.ext.getRingtoneUri
import com.valvonix.domain.account.domain.interactor.CurrentAccountInteractor
import com.valvonix.domain.analytics.data.AnalyticsEvent
import com.valvonix.domain.analytics.interactor.AnalyticsInteractor
import com.valvonix.domain.attributes.domain.interactor.AllowedFeaturesInteractor
import com.valvonix.domain.coordinator.entity.ComposeScreen.AccountsScreen
import com.valvonix.domain.coordinator.entity.ComposeScreen.ArticleDetailScreen
import com.valvonix.domain.coordinator.entity.ComposeScreen.ClientAgreementScreen
import com.valvonix.domain.coordinator.entity.ComposeScreen.ContactusScreen
import com.valvonix.domain.coordinator.entity.ComposeScreen.DocumentVerifyScreen
import com.valvonix.domain.coordinator.entity.ComposeScreen.ProfileScreen
import com.valvonix.domain.coordinator.entity.INavigateObjectScreen
import com.valvonix.domain.coordinator.entity.UriScreen
import com.valvonix.domain.front_page.interactor.FrontPageInteractor
import com.valvonix.domain.notifications.interactor.NotificationsInteractor
import com.valvonix.domain.push.entity.Notification
import com.valvonix.domain.push.entity.Payload
import com.valvonix.domain.push.repository.NotificationDataMapper
import com.valvonix.domain.push.repository.remote.raw.Account
import com.valvonix.domain.push.repository.remote.raw.Document
import com.valvonix.domain.push.repository.remote.raw.FinanceOperation
import com.valvonix.domain.push.repository.remote.raw.Tag
import com.valvonix.domain.user.domain.interactor.UserDataInteractor
import com.valvonix.domain.user_session.interactor.UserAuthorisedInteractor
import com.valvonix.resource.R
import com.valvonix.resource.domain.interactor.ResourceInteractor

import kotlinx.coroutines.flow.first

class NotificationInteractor {

    private val userAuthorisedInteractor = UserAuthorisedInteractor
    private val allowedFeaturesInteractor = AllowedFeaturesInteractor()
    private val frontPageInteractor = FrontPageInteractor
    private val currentAccountInteractor = CurrentAccountInteractor()
    private val userDataInteractor = UserDataInteractor
    private val resourceInteractor = ResourceInteractor()
    private val notificationsInteractor = NotificationsInteractor()

    fun createNotificationChannelId(applicationContext: Context) {
        // NotificationChannel exists only from API 26; below that no channel is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val id = applicationContext.getString(R.string.fcm_notification_channel_id)
            // Falls back to the system notification sound when the bundled sound has no URI.
            val sound = getRingtoneUri(applicationContext, R.raw.message)
                ?: RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val notificationManagerCompat = NotificationManagerCompat.from(applicationContext)
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
            val notifications = NotificationChannel(
                id,
                resourceInteractor.getStringResource(R.string.fcm_notification_channel_description),
                NotificationManagerCompat.IMPORTANCE_DEFAULT
            )
            notifications.setSound(sound, audioAttributes)
            // Re-creating an existing channel id does not change its sound or importance, so a
            // changed sound only reaches new installs or a new id.
            notificationManagerCompat.createNotificationChannel(notifications)
        }
    }

    private fun handleNotificationActionUrl(
        title: String,
        actionUrl: String,
    ): List<INavigateObjectScreen> {
        val uri = Uri.parse(actionUrl)
        return listOf(UriScreen(uri, title))
    }

    private suspend fun handleNotificationPayload(
        notification: Notification?,
    ): List<INavigateObjectScreen>? {
        // Listing null and every Tag without an else keeps this when exhaustive, so adding a Tag
        // entry fails to compile until it gets a branch here.
        return when (notification?.tag) {
            // A non-null tag implies a non-null notification, so it is smart-cast below.
            Tag.TRADE_WARNING, Tag.FINANCIAL_OPERATION -> {
                val payload = notification.payload as? Payload.FinOperation
                when (payload?.finOperation?.tag) {
                    FinanceOperation.Tag.FINANCIAL_UNFINISHED_PAYMENT -> {
                        val isUserAuthorized =
                            userAuthorisedInteractor.isUserAuthorised()
                        val allowedQuotes =
                            allowedFeaturesInteractor.isAllowedQuotesFlow().first()
                        // The flag is true only for an authorised user without quote access.
                        listOf(ContactusScreen(isUserAuthorized && !allowedQuotes))
                    }

                    else -> {
                        // Switches the current account before AccountsScreen opens; without a uuid
                        // the current account stays as it was.
                        payload?.finOperation?.uuid?.let {
                            currentAccountInteractor.currentAccountId = it
                        }
                        listOf(AccountsScreen())
                    }
                }
            }

            Tag.VERIFICATION -> {
                // Unauthorised users get null, meaning no navigation.
                if (userAuthorisedInteractor.isUserAuthorised()) {
                    listOf(
                        ProfileScreen(
                            options = NavOptions.Builder().setPopUpTo(
                                route = ProfileScreen().routeTemplate,
                                inclusive = true
                            ).build()
                        )
                    )
                } else
                    null
            }

            Tag.ARTICLE -> {
                val payload = notification.payload as? Payload.OnePost
                payload?.let {
                    frontPageInteractor.selectedArticle = payload.id
                    // Unlike ARTICLES, this passes the campaign id to the detail screen; both need
                    // a OnePost payload or return null.
                    listOf(ArticleDetailScreen(id = notification.campaignId))
                }
            }

            Tag.ARTICLES -> {
                val payload = notification.payload as? Payload.OnePost
                payload?.let {
                    frontPageInteractor.selectedArticle = payload.id
                    listOf(ArticleDetailScreen())
                }
            }

            Tag.ACCOUNT_GROUP_REQUEST -> {
                val payload = (notification.payload as? Payload.AccountPayload)
                // Only Islamic account requests navigate; any other account type gives null.
                if (payload?.account?.tag == getAccount().Tag.ISLAMIC) {
                    listOf(AccountsScreen())
                } else null
            }

            Tag.DOCUMENT -> {
                val payload = (notification.payload as? Payload.DocumentPayload)
                when (payload?.document?.messageType) {
                    Document.MessageType.HOURS_24 -> {
                        if (userAuthorisedInteractor.isUserAuthorised()) {
                            if (!userDataInteractor.checkOpenDocumentAvailable()) {
                                listOf(ProfileScreen())
                            } else {
                                // The customer agreement takes precedence over document
                                // verification; both open on top of the profile.
                                if (userDataInteractor.checkDocumentCustomerAgreementRequired()) {
                                    listOf(
                                        ProfileScreen(),
                                        ClientAgreementScreen()
                                    )
                                } else {
                                    listOf(
                                        ProfileScreen(),
                                        DocumentVerifyScreen()
                                    )
                                }
                            }
                        } else null
                    }

                    Document.MessageType.HOURS_72 -> {
                        val isUserAuthorized = userAuthorisedInteractor.isUserAuthorised()
                        val allowedQuotes = allowedFeaturesInteractor.isAllowedQuotesFlow().first()
                        listOf(
                            ContactusScreen(if (isUserAuthorized) !allowedQuotes else false)
                        )
                    }

                    else -> null
                }
            }
            // NOTE: do NOT add `else ->` block
            null -> null
        }
    }

    suspend fun processedNotificationNav(
        applicationContext: Context,
        intent: Intent?,
    ): List<INavigateObjectScreen>? {
        // Bundle.getInt returns 0 for a missing key, so whenever extras exist some id is
        // cancelled, 0 included.
        val notifyId = intent?.extras?.getInt("notify_id")
        notifyId?.let {
            NotificationManagerCompat.from(applicationContext).cancel(it)
        }
        val notification = NotificationDataMapper.mapIntentToNotification(intent)
        // Sent even when the intent maps to no notification, with an empty uid in that case.
        AnalyticsInteractor.sendEvent(
            AnalyticsEvent.NOTIFICATION_OPEN_CUSTOM,
            params = arrayMapOf(
                Pair(
                    "inbox_message_uid",
                    notification?.inboxMsgUid ?: ""
                )
            )
        )
        // An empty uid is skipped, so only real inbox messages are marked as read.
        notification?.inboxMsgUid?.takeIf { it.isNotEmpty() }?.let {
            notificationsInteractor.markNotificationAsRead(it)
        }
        // A non-empty actionUrl wins over the tag, so the payload is ignored when both are
        // present.
        return if (notification?.actionUrl?.isNotEmpty() == true) handleNotificationActionUrl(
            title = notification.title.toString(),
            actionUrl = notification.actionUrl.toString()
        ) else handleNotificationPayload(
            notification
        )
    }

    fun isHandleNotificationIntent(intent: Intent?): Boolean {
        val notification = NotificationDataMapper.mapIntentToNotification(intent)
        // A null or unknown tag counts only if actionUrl is non-empty; true does not guarantee a
        // non-null navigation list.
        return notification?.tag in Tag.entries || notification?.actionUrl?.isNotEmpty() == true
    }

    fun isNotificationIntent(intent: Intent?): Boolean {
        // True for any mapped notification, even one with no tag or actionUrl.
        return NotificationDataMapper.mapIntentToNotification(intent) != null
    }
}
