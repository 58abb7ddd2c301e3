package com.priletia.player

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * What ./run.sh runs (README "Start"): the app from its launcher activity on a TV-sized screen,
 * with screenshots under priletia.run.dir; with priletia.run.code it also types that activation
 * code and presses Activate, as the user would. Left out of the test run (app/pom.xml).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
class RunApp {
    @Test
    fun run() {
        val dir = System.getProperty("priletia.run.dir", "target/run")
        val code = System.getProperty("priletia.run.code").orEmpty()
        val seconds = System.getProperty("priletia.run.seconds", "20").toLong()
        val host = AppHost(File(dir))
        host.launch()
        host.advance(1_000)
        host.report(host.current!!.javaClass.simpleName)
        var last = host.current
        repeat((seconds - 1).toInt()) {
            host.advance(1_000)
            if (host.current !== last) {
                // Give a new screen a moment to load and draw before looking at it.
                host.advance(2_000)
                last = host.current
                val texts = host.report(last!!.javaClass.simpleName)
                if (code.isNotEmpty() && texts.any { it.startsWith("[field]") }) {
                    host.enter(code, host.current!!.getString(R.string.activate))
                    host.advance(5_000)
                    host.report("activated")
                }
            }
        }
        host.report("end")
        host.close()
    }
}
