/*
 * Prepares the More tab tests. start() runs BackendStandIn with a new user, logs that user in over
 * HTTP for a bearer token, and builds a Retrofit whose client attaches the token. It then starts
 * Koin with only the More tab's APIs and preference storage, and collects every navigation object
 * from CoordinatorInteractor into navigated. stop() undoes this in the opposite order. The
 * remaining helpers read Compose semantics under a View: waitFor pumps the Robolectric main looper
 * until a condition holds, and texts, click, tagged and nodesWithSetText all work on the flat node
 * list built by nodes.
 */
package com.valvonix.more

import android.app.Application
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.valvonix.backend.BackendStandIn
import com.valvonix.core.data.DataStoreFactory
import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.valvonix.core.network.setConnectionSpecTLSv12
import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.domain.base.data.network.FlowCallAdapterFactory
import com.valvonix.domain.coordinator.entity.INavigateObjectScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.tabmore.repository.remote.ApiCustomMenu
import com.valvonix.domain.update.domain.SourceUpdateType
import com.valvonix.domain.update.domain.UpdateState
import com.valvonix.domain.update.domain.interactor.CheckUpdateInteractor
import com.valvonix.domain.user.data.network.ApiUserProfile
import com.valvonix.feature.common.ca.data.server.ApiPartnership
import com.valvonix.feature.common.ca.data.server.ApiPartnershipFlow
import com.valvonix.resource.domain.interactor.ResourceInteractor
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Starts the backend stand-in with a signed-in user and Koin with the More tab's apis over that
 * user's client (the app's Koin modules and login chain are not built yet), and records what the
 * screens ask the coordinator to open.
 */
class MoreStandInSetup {
    /**
     * Read afresh on each access, so it always refers to the application Robolectric set up for
     * the current test.
     */
    val app get() = RuntimeEnvironment.getApplication() as Application
    /**
     * Assigned in start(); reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var user: BackendStandIn.User
    /**
     * The collector appends on a Dispatchers.Default thread while the test thread reads, hence a
     * copy-on-write list; repeats are kept in arrival order.
     */
    val navigated = CopyOnWriteArrayList<INavigateObjectScreen>()
    /**
     * Null until start(); kept only so stop() can cancel it.
     */
    private var collector: Job? = null

    fun start() {
        val base = BackendStandIn.start()
        // nanoTime gives each test its own email within one process run.
        user = BackendStandIn.addUser("more${System.nanoTime()}@example.com", "secret")
        // A blocking login call whose JSON reply must hold access_token; getString throws if it is
        // missing.
        val token = OkHttpClient.Builder().setConnectionSpecTLSv12().build().newCall(Request.Builder().url(base + "v1/auth/token")
            .post("""{"username":"${user.email}","password":"secret"}""".toRequestBody("application/json".toMediaType())).build())
            .execute().use { JSONObject(it.body.string()).getString("access_token") }
        // The interceptor adds the bearer header to every request this client sends, so each API
        // built below acts as the new user.
        val client = OkHttpClient.Builder().setConnectionSpecTLSv12()
            .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build()) }.build()
        // The Flow call adapter lets the API interfaces return Flow; Gson converts the bodies.
        val retrofit = Retrofit.Builder().baseUrl(base).client(client).addCallAdapterFactory(FlowCallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create()).build()
        DataStoreFactory(app)
        ResourceInteractor().initialize(app)
        // what the start chain's update check leaves: no newer version
        CheckUpdateInteractor.setAvailableNewVersion(UpdateState(false, false, SourceUpdateType.PLAY_MARKET))
        // startKoin fails when a Koin context is already running, so any context left by an
        // earlier test is stopped first.
        GlobalContext.stopKoin()
        startKoin {
            androidContext(app)
            modules(module {
                // The config is read from the app's assets only when something first asks for it
                // under the "config_file" name.
                single<String>(named("config_file")) { app.assets.open("config_prod.json").bufferedReader().use { it.readText() } }
                single { PreferenceStorage(RxSharedPreferences.create(PreferenceManager.getDefaultSharedPreferences(app)), app) }
                // These singletons are created lazily on first injection, all from the same
                // Retrofit, so they share the token-carrying client.
                single<ApiCustomMenu> { retrofit.create(ApiCustomMenu::class.java) }
                single<ApiUserProfile> { retrofit.create(ApiUserProfile::class.java) }
                single<ApiPartnership> { retrofit.create(ApiPartnership::class.java) }
                single<ApiPartnershipFlow> { retrofit.create(ApiPartnershipFlow::class.java) }
            })
        }
        // The scope is not tied to the test, so the job keeps running until stop() cancels it.
        collector = CoroutineScope(Dispatchers.Default).launch {
            CoordinatorInteractor().getNavigateObject().collect { navigated += it }
        }
    }

    /**
     * Cancels the collector before Koin goes away, then stops the backend last.
     */
    fun stop() {
        collector?.cancel()
        GlobalContext.stopKoin()
        BackendStandIn.stop()
    }

    /** Runs the main looper until the condition holds (the VMs work on IO and post back). */
    fun waitFor(what: String, condition: () -> Boolean) {
        // The deadline is wall-clock time, 10 seconds from the first check.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            // The failure message lists everything navigated so far, which shows where the screens
            // went instead.
            check(System.currentTimeMillis() < end) { "timed out waiting for $what; navigated: $navigated" }
            // frames come every 16 ms of the looper's clock
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
            // Real sleep gives the view models' IO-dispatched coroutines time to finish on their
            // own threads between looper steps.
            Thread.sleep(20)
        }
        // One last idle runs whatever the final step posted before control returns to the test.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The texts on the screen of the given root view. */
    fun texts(root: View): List<String> = nodes(root).mapNotNull { node ->
        node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }
    }

    /** Clicks the clickable node that holds the text (or whose child does). */
    fun click(root: View, text: String) {
        // True when the node's own text list has an exact match or any descendant's does.
        fun SemanticsNode.holds(): Boolean =
            config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true || children.any { it.holds() }
        // nodes() lists parents before children, so the last match is the innermost clickable one
        val node = nodes(root).lastOrNull { node -> node.config.getOrNull(SemanticsActions.OnClick) != null && node.holds() }
            ?: error("no clickable '$text' in ${texts(root)}")
        // Invokes the semantics click action directly; no touch events are sent. The action is
        // nullable, so a node without a callback throws here.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        // Idling lets the click's effects run before the caller reads the screen.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The node with the test tag [tag]. */
    fun tagged(root: View, tag: String): SemanticsNode =
        nodes(root).first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    /** The text fields on the screen of the given root view. */
    fun nodesWithSetText(root: View): List<SemanticsNode> = nodes(root).filter { it.config.getOrNull(SemanticsActions.SetText) != null }

    /**
     * Walks every Compose root found under the view, parents before children.
     */
    private fun nodes(view: View): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) { out += node; node.children.forEach(::walk) }
        // Uses the unmerged tree, so each child's text stays on its own node rather than being
        // merged into its clickable parent.
        if (view is RootForTest) walk(view.semanticsOwner.unmergedRootSemanticsNode)
        // Recursing into ViewGroups reaches Compose roots nested anywhere under the decor view; a
        // view that is both still contributes both ways.
        if (view is ViewGroup) for (i in 0 until view.childCount) out += nodes(view.getChildAt(i))
        return out
    }
}
