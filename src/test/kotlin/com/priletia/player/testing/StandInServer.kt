package com.priletia.player.testing

import java.io.File
import java.net.ServerSocket
import java.net.Socket

/**
 * Runs the repository's stand-in server (stubs/StandIn.java) once per test JVM on a free port of
 * 127.0.0.1 and points the app's outside URL settings (backend, IP location, weather, update) at it, as run.sh does.
 */
object StandInServer {
    val url: String by lazy { start() }

    private fun start(): String {
        val root = generateSequence(File("").absoluteFile) { it.parentFile }.first { File(it, "stubs/StandIn.java").exists() }
        val port = ServerSocket(0).use { it.localPort }
        val process = ProcessBuilder("java", "stubs/StandIn.java", port.toString(), "stubs/data")
            .directory(root).redirectErrorStream(true)
            .redirectOutput(File(System.getProperty("java.io.tmpdir"), "stand-in-$port.log")).start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        val deadline = System.currentTimeMillis() + 30_000
        while (true) {
            try { Socket("127.0.0.1", port).close(); break } catch (e: Exception) {
                check(process.isAlive && System.currentTimeMillis() < deadline) { "stand-in did not start" }
                Thread.sleep(100)
            }
        }
        listOf("iplocation", "weather", "update").forEach { System.setProperty("priletia.$it.url", "http://127.0.0.1:$port") }
        return "http://127.0.0.1:$port/".also { System.setProperty("priletia.backend.url", it) }
    }
}
