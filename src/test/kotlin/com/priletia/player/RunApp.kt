package com.priletia.player

import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * What ./run.sh runs (README "Start"): the app from its launcher activity on a TV-sized screen,
 * with screenshots under priletia.run.dir. Skipped unless run.sh sets that property.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
class RunApp {
    @Test
    fun run() {
        val dir = System.getProperty("priletia.run.dir")
        assumeTrue("run through ./run.sh", dir != null)
        val seconds = System.getProperty("priletia.run.seconds", "20").toLong()
        val host = AppHost(File(dir!!))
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
                host.report(last!!.javaClass.simpleName)
            }
        }
        host.report("end")
        host.close()
    }
}
