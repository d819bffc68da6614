/*
 * Collects attribution and deep-link parameters from Firebase Dynamic Links, AppsFlyer conversion
 * data and Branch sessions, plus notification data from the launch extras, and hands each to the
 * view model before forwarding to MainView. onCreate registers the Dynamic Links and AppsFlyer
 * handlers, creates the Branch listener, sends any notification data and only then schedules
 * navigation. The Branch listener must exist before onStart and onNewIntent use it. startMoment
 * and vm are the state shared across these steps.
 */
package com.valvonix.app.splash

import android.app.ActivityOptions
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.ExperimentalComposeUiApi
import com.valvonix.app.MainView
import com.valvonix.feature.common.ca.data.notification.NotificationDataImp
import com.valvonix.feature.common.ca.domain.model.DeepLinkParams
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.branch.referral.Branch
import io.branch.referral.BranchError
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.jetbrains.anko.activityManager
import org.jetbrains.anko.internals.AnkoInternals
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

@ExperimentalAnimationApi
@ExperimentalMaterialApi
@ExperimentalComposeUiApi
class SplashView: AppCompatActivity() {

    val vm: SplashVM by viewModel()
    /**
     * Taken when the activity object is built; mFinish subtracts it from the current time so the
     * splash lasts about one second in total.
     */
    private val startMoment: Long = System.currentTimeMillis()
    /**
     * Assigned in onCreate, which runs before onStart and onNewIntent; touching it earlier would
     * throw UninitializedPropertyAccessException.
     */
    private lateinit var branchListener: BranchListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        handleDynamicLink()
        handleAppsFlyer()
        vm.setUserUuidToFirebase()

        // Must be set before onStart, which passes it to the Branch session builder.
        branchListener = BranchListener(vm)

        catchAndSendToBroadcast(this.intent?.extras)
        // Runs after all listeners are registered, so their callbacks are set up before navigation
        // is scheduled.
        mFinish()
    }

    override fun onStart() {
        super.onStart()
        // Starts a Branch session on every start with the current intent's data URI; the result
        // arrives in BranchListener.onInitFinished.
        Branch.sessionBuilder(this).withCallback(branchListener).withData(this.intent?.data).init()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent lets later reads of this.intent, such as the data passed in
        // onStart, see the new link.
        this.intent = intent
        // Re-initialises the session only when the extra is present and set to true.
        if (intent.hasExtra("branch_force_new_session") &&
            intent.getBooleanExtra("branch_force_new_session", false)
        ) {
            Branch.sessionBuilder(this).withCallback(branchListener).reInit()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.e("onDestroy")
    }

    // Opens MainView at once if it is already running, otherwise after the rest of one second since start
    private fun mFinish() {
        val ctx = this
        // Matches any app task whose top activity's text contains "MainView"; one match is enough
        // to skip the delay.
        if (activityManager.appTasks.filter {
                "${it.taskInfo.topActivity}".contains("MainView")
            }.size > 0) {
            Timber.d("Start activity MainView from SplashView right now")
            // Uses zero animations, and finish() closes only this activity.
            startActivity(
                AnkoInternals.createIntent(ctx, MainView::class.java, emptyArray()),
                ActivityOptions.makeCustomAnimation(
                    ctx, 0, 0
                ).toBundle()
            )
            Timber.d("finish SplashView")
            finish()
        } else {
            // Remaining time of the one-second window; for example 300 ms elapsed gives 700, while
            // 1200 ms elapsed gives -200, which the clamp below turns into 0.
            val delay = 1000 - (System.currentTimeMillis() - startMoment)
            Timber.d("delay = $delay")
            Handler(Looper.getMainLooper()).postDelayed({
                Timber.d("Start activity MainView from SplashView with delay")
                startActivity(
                    AnkoInternals.createIntent(ctx, MainView::class.java, emptyArray()),
                    ActivityOptions.makeCustomAnimation(
                        ctx,
                        android.R.anim.fade_in,
                        android.R.anim.fade_out
                    ).toBundle()
                )
                Timber.d("finis SplashView with task")
                // Unlike the immediate path, this ends the splash's task as well as the activity.
                finishAndRemoveTask()
            }, if (delay > 0) delay else 0)
        }
    }

    /**
     * Sends nothing when the extras do not parse into notification data.
     */
    private fun catchAndSendToBroadcast(extras: Bundle?) {
        getNotificationDataFromBundle(extras)?.let {
            vm.sendToBroker(it)
        }
    }

    /**
     * Builds a JSON string with "tag" and "payload" (missing keys give null properties) and lets
     * NotificationDataImp.builder decide validity; a null from it returns null here. The campaign
     * id comes from the nested analytics bundle and stays null when that bundle or key is absent.
     */
    private fun getNotificationDataFromBundle(extras: Bundle?): NotificationDataImp? {
        if (extras == null) return null
        NotificationDataImp.builder(
            JsonObject().apply {
                addProperty("tag", extras.getString("tag"))
                addProperty("payload", extras.getString("payload"))
            }.toString()
        )?.let {
            return it.apply {
                campaignId = extras.getBundle("gcm.n.analytics_data")?.getString("google.c.a.c_id")
            }
        }
        return null
    }

    class BranchListener(val vm: SplashVM) : Branch.BranchReferralInitListener {

        /**
         * Each key is read in its own try because JSONObject.getString throws when a key is
         * missing, so one absent key does not stop the others; blank values leave the field unset.
         */
        override fun onInitFinished(referringParams: JSONObject?, error: BranchError?) {
            val dp = DeepLinkParams()
            referringParams?.let { params ->
                try {
                    params.getString("g")?.let {
                        if (it.isNotBlank()) {
                            dp.partnerCode = it
                        }
                    }
                } catch (e: Exception) {
                    //nothing
                }
                try {
                    params.getString("utm_campaign")?.let {
                        if (it.isNotBlank()) {
                            dp.campaign = it
                        }
                    }
                } catch (e: Exception) {
                    //nothing
                }
                try {
                    params.getString("utm_medium")?.let {
                        if (it.isNotBlank()) {
                            dp.medium = it
                        }
                    }
                } catch (e: Exception) {
                    //nothing
                }
                try {
                    params.getString("utm_source")?.let {
                        if (it.isNotBlank()) {
                            dp.source = it
                        }
                    }
                } catch (e: Exception) {
                    //nothing
                }
                try {
                    params.getString("utm_term")?.let {
                        if (it.isNotBlank()) {
                            dp.term = it
                        }
                    }
                } catch (e: Exception) {
                    //nothing
                }
            }
            // The params object is saved even when no fields were filled, together with the raw
            // referring data as text.
            vm.saveDeepLinkParams(dp, referringParams.toString())
        }

    }

    /**
     * Uses AppsFlyer conversion data only on the first launch.
     */
    private val conversionListener = object : AppsFlyerConversionListener {
        override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>?) {
            Timber.d("TEST_APPS_FLYER onConversionDataSuccess: \n ${Gson().toJson(conversionData)}")

            conversionData?.let { data ->
                if (data["is_first_launch"] as? Boolean == true) {
                    DeepLinkParams().also { dp ->
                        (data["g"] as? String)?.let {
                            if (it.isNotBlank()) {
                                dp.partnerCode = it
                            }
                        }
                        (data["campaign"] as? String)?.let {
                            if (it.isNotBlank()) {
                                dp.campaign = it
                            }
                        }
                        (data["media_source"] as? String)?.let {
                            if (it.isNotBlank()) {
                                dp.source = it
                            }
                        }
                        // Unlike the Branch and Dynamic Links paths, no raw link string is passed
                        // here.
                        vm.saveDeepLinkParams(dp)
                    }
                    (data["appsflyer_deeplink"] as? String)?.let {
                        if (it.isNotBlank()) {
                            // A non-blank AppsFlyer deep link is opened as a VIEW intent.
                            doStartDeepLink(it)
                        }
                    }
                }
            }
        }

        override fun onConversionDataFail(errorMessage: String?) {
        }

        // Continues only if af_dp equals that exact string and af_android_url is present; the URL
        // is then opened only for an authenticated user, in a new task.
        override fun onAppOpenAttribution(conversionData: MutableMap<String, String>?) {
            Timber.d("TEST_APPS_FLYER onAppOpenAttribution: \n ${Gson().toJson(conversionData)}")

            (conversionData?.get("af_dp") == "com.valvonix://")
                .takeIf { it }
                ?.let { conversionData?.get("af_android_url") }
                ?.let {
                    if (vm.isAuth()) {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)).addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK))
                    }
                }
        }

        override fun onAttributionFailure(errorMessage: String?) {
        }

    }

    private fun handleAppsFlyer() {
        // Registered with the application context rather than the activity.
        AppsFlyerLib.getInstance().registerConversionListener(applicationContext, conversionListener)
    }

    private fun doStartDeepLink(deepLink: String) {
        // The weak reference keeps the GlobalScope coroutine, which is not tied to this activity's
        // lifecycle, from holding the activity; if it has been collected, nothing is started.
        val viewRef = WeakReference<SplashView>(this)
        GlobalScope.launch(Dispatchers.Main) {
            viewRef.get()?.let {
                try {
                    it.startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(deepLink)))
                } catch (e: Exception) {
                    // A failure such as no activity handling the URI is shown as a long toast
                    // instead of crashing.
                    Toast.makeText(it, e.localizedMessage, Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    private fun handleDynamicLink() {
        // Both listeners are bound to this activity, so the Tasks API drops them when the activity
        // stops.
        Firebase.dynamicLinks
                .getDynamicLink(this.intent)
                .addOnSuccessListener(this) { pendingDynamicLinkData ->
                    // Get deep link from result (may be null if no link is found)
                    pendingDynamicLinkData?.let {
                        it.link?.let { link ->
                            val dp = DeepLinkParams()
                            link.getQueryParameter("utm_campaign")?.let {
                                if (it.isNotBlank()) {
                                    dp.campaign = it
                                }
                            }
                            link.getQueryParameter("utm_medium")?.let {
                                if (it.isNotBlank()) {
                                    dp.medium = it
                                }
                            }
                            link.getQueryParameter("utm_source")?.let {
                                if (it.isNotBlank()) {
                                    dp.source = it
                                }
                            }
                            link.getQueryParameter("utm_term")?.let {
                                if (it.isNotBlank()) {
                                    dp.term = it
                                }
                            }
                            link.getQueryParameter("g")?.let {
                                if (it.isNotBlank()) {
                                    dp.partnerCode = it
                                }
                            }
                            // Saves the filled params with the full link text; links without a
                            // query leave every field unset but are still saved.
                            vm.saveDeepLinkParams(dp, link.toString())
                        }
                    }
                }
                .addOnFailureListener(this) { e -> Timber.d(e) }
    }

}
