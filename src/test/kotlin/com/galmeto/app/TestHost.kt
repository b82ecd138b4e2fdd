package com.galmeto.app

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galmeto.app.ui.MainActivity
import com.galmeto.app.ui.SplashActivity
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.File
import java.nio.file.Files
import java.nio.file.Path
import java.time.Duration
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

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

    /** Starts the app as the launcher would and runs the splash until it has opened the main screen. */
    fun launchThroughSplash(): MainActivity {
        // The splash animates for ever; frames then come only as the clock is stepped.
        ShadowChoreographer.setPaused(true)
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
        var next: Intent? = null
        assertTrue(runUntil { shadowOf(splash).nextStartedActivity?.also { next = it } != null })
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        assertTrue(splash.isFinishing)
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
    }

    /** Runs the main looper in 10 ms steps (with real time for I/O) until done() or the step limit. */
    fun runUntil(steps: Int = 1500, done: () -> Boolean): Boolean {
        repeat(steps) {
            if (done()) return true
            Thread.sleep(2)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
        return done()
    }

    /** Robolectric draws no frames: the parts of one that a drawer and the pull spinner (cut to no length) wait for. */
    fun frame(screen: Activity) {
        val pullView = screen.findViewById<ViewGroup>(R.id.swipeRefresh)
        (0 until pullView.childCount).forEach { pullView.getChildAt(it).animation?.duration = 0 }
        pullView.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
        screen.findViewById<View>(R.id.drawerLayout)?.computeScroll()
    }

    fun waitFor(screen: Activity, done: () -> Boolean) = runUntil { frame(screen); done() }

    /** A user's pull down on a screen's list. */
    fun pull(screen: Activity) {
        val v = screen.findViewById<View>(R.id.swipeRefresh)
        val t = SystemClock.uptimeMillis()
        fun touch(action: Int, y: Int) = v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, v.width / 2f, y.toFloat(), 0))
        touch(MotionEvent.ACTION_DOWN, 10)
        for (y in 40..1200 step 30) touch(MotionEvent.ACTION_MOVE, y)
        touch(MotionEvent.ACTION_UP, 1200)
    }

    /** A small image file under the data folder. */
    fun png(path: String) = ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file(path))

    /** A row as a list recycles it: bound to item 0, then to item 1 before item 0's image can arrive; its image after. */
    fun reboundImage(rv: RecyclerView, imageId: Int): Drawable? {
        @Suppress("UNCHECKED_CAST")
        val adapter = rv.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val holder = adapter.createViewHolder(rv, 0)
        val exactly = View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY)
        holder.itemView.measure(exactly, exactly)
        holder.itemView.layout(0, 0, 300, 300)
        adapter.bindViewHolder(holder, 0)
        adapter.bindViewHolder(holder, 1)
        runUntil(100) { false }
        return holder.itemView.findViewById<ImageView>(imageId).drawable
    }

    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
