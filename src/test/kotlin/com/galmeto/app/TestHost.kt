package com.galmeto.app

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.nio.file.Files
import java.nio.file.Path
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/**
 * The host's part in tests: the stub server on 127.0.0.1 with a copy of a data folder, the config
 * setting pointed at it, and the main looper run in small steps while real I/O goes on.
 */
object TestHost {
    lateinit var server: HttpServer
    lateinit var data: Path
    val base get() = "http://127.0.0.1:${server.address.port}"

    fun start(from: Path = Path.of("stubs/data")): Path {
        data = Files.createTempDirectory("galmeto-data")
        from.toFile().copyRecursively(data.toFile())
        server = StubServer.start(0, data)
        System.setProperty("galmeto.config.url", "$base/config")
        return data
    }

    fun stop() = server.stop(0)

    fun file(path: String): File = data.resolve(path).toFile()

    /** Runs the main looper in 10 ms steps (with real time for I/O) until done() or the step limit. */
    fun runUntil(steps: Int = 1500, done: () -> Boolean): Boolean {
        repeat(steps) {
            if (done()) return true
            Thread.sleep(2)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
        return done()
    }

    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
