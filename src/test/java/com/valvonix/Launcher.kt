package com.valvonix

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.valvonix.auth.domain.interactor.LoginInteractor
import com.valvonix.domain.config.domain.interactor.ConfigInteractor
import com.valvonix.domain.user.domain.interactor.UserPinInteractor
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/** Signs [email] in as the login screen does (with a token of the form the reCAPTCHA client makes) and keeps the PIN 2580: the next start opens Home. */
fun signIn(email: String, password: String = "secret12") = runBlocking {
    ConfigInteractor.fetchConfig()
    LoginInteractor().login(email, password, "site.login.1")
    UserPinInteractor.savePin("2580")
}

/**
 * Starts the app the way a launcher does: the manifest's MAIN/LAUNCHER activity, then every activity the app
 * starts in turn, running the main looper between them, until the screen settles.
 */
class Launcher {
    private val app = RuntimeEnvironment.getApplication()
    val controllers = mutableListOf<ActivityController<out Activity>>()
    /** The intents the app started for other apps (dial, mail, share, store ...), oldest first. */
    val outside = mutableListOf<Intent>()

    init {
        // Frames come as the clock moves, 16 ms apart, as on a device: the splash screen asks for a frame on every
        // frame while it is kept on screen, which would keep Robolectric's self-advancing clock busy for ever.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
    }

    val current: Activity get() = controllers.last { !it.get().isFinishing && !it.get().isDestroyed }.get()

    fun launcherIntent(): Intent {
        val query = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(query, 0).first().activityInfo
        return Intent(query).setClassName(app, info.targetActivity ?: info.name)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    /** Runs the app until the screen's texts meet [condition], a minute of app time at most. */
    fun await(what: String, condition: (List<String>) -> Boolean): Launcher {
        repeat(60) { if (condition(texts())) return this; run() }
        error("no $what in ${texts()}")
    }

    /** Launches [intent] (the launcher's by default) and follows the activities the app starts. */
    fun start(intent: Intent = launcherIntent(), settle: Duration = Duration.ofSeconds(20)): Launcher {
        open(intent)
        run(settle)
        return this
    }

    /** Runs the main looper for [time] of app time, opening each activity the app starts meanwhile and keeping the others' intents. */
    fun run(time: Duration = Duration.ofSeconds(2)): Launcher {
        val looper = shadowOf(Looper.getMainLooper())
        val step = Duration.ofMillis(100)
        var left = time
        while (!left.isNegative) {
            looper.idleFor(step)
            layOutCompose()
            // the app's IO threads (network, storage) run in real time: give them time too
            Thread.sleep(step.toMillis() / 2)
            left = left.minus(step)
            var next = shadowOf(app).nextStartedActivity
            while (next != null) {
                if (next.component?.packageName == app.packageName) open(next) else outside += next
                next = shadowOf(app).nextStartedActivity
            }
        }
        return this
    }

    /**
     * A device's frame draws the window, and the draw measures and places Compose nodes that are waiting for it (a
     * lazy list composes its rows there); Robolectric draws no frame, so this does that pass, as Compose's test rule does.
     */
    private fun layOutCompose() {
        fun layOut(view: View) {
            if (view is ViewRootForTest && view.isAttachedToWindow) view.measureAndLayoutForTest()
            if (view is ViewGroup) for (i in 0 until view.childCount) layOut(view.getChildAt(i))
        }
        controllers.map { it.get() }.filter { !it.isDestroyed }.forEach { layOut(it.window.decorView) }
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { layOut(it.window!!.decorView) }
    }

    private fun open(intent: Intent) {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        controllers += Robolectric.buildActivity(type, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The texts the current screen and its open dialogs show: Compose semantics texts and visible TextViews. */
    fun texts(): List<String> {
        val out = mutableListOf<String>()
        windows().forEach { collect(it, out) }
        return out
    }

    /** Clicks the nearest clickable Compose node around the text [text], on the screen or an open dialog. */
    fun click(text: String): Launcher {
        var node = nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        while (node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent!!
        node.config[SemanticsActions.OnClick].action!!.invoke()
        return run(Duration.ofMillis(500))
    }

    /** Types [value] into the [index]th text field of the screen and its dialogs, as the keyboard would. */
    fun type(index: Int, value: String): Launcher {
        nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }[index]
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        return run(Duration.ofMillis(300))
    }

    /** The windows on screen: the current activity's, then the dialogs and sheets shown over it, topmost last. */
    fun windows(): List<View> =
        listOf(current.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }

    /** The Compose semantics of the current screen, then of the dialogs shown over it, each tree in order. */
    fun nodes(): List<SemanticsNode> = windows().flatMap(::nodesOf)

    /** The Compose semantics under [view], each tree in order. */
    fun nodesOf(view: View): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) { out += node; node.children.forEach(::walk) }
        fun find(v: View) {
            if (v is RootForTest) walk(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))
        }
        find(view)
        return out
    }

    private fun collect(view: View, out: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is RootForTest) semantics(view.semanticsOwner.unmergedRootSemanticsNode, out)
        if (view is TextView && view.text.isNotBlank()) out += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }

    private fun semantics(node: SemanticsNode, out: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { out += it.text }
        node.children.forEach { semantics(it, out) }
    }

    /** Draws the current screen into a PNG file (needs @GraphicsMode(NATIVE)). */
    fun screenshot(name: String): File {
        val view = current.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File(System.getProperty("screenshot.dir") ?: "target", name)
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
