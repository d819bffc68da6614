package com.valvonix

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/**
 * The README's start command (`mvn -B test -Dtest=StartApp`), left out of the plain test run: starts the app from
 * the manifest's launcher activity, lets it move from screen to screen, then prints what the settled screen shows
 * and saves it as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi")
class StartApp : StandInTest() {

    @Test
    fun start() {
        val seconds = System.getProperty("start.seconds")?.toLongOrNull() ?: 15
        val launcher = Launcher().start(settle = Duration.ofSeconds(seconds))
        println("== activities: " + launcher.controllers.joinToString(" -> ") { it.get().javaClass.simpleName })
        println("== screen: " + launcher.current.javaClass.name)
        launcher.texts().forEach { println("   $it") }
        println("== screenshot: " + launcher.screenshot("start-screen.png").absolutePath)
    }
}
