package com.priletia.player

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.AnnotatedString
import com.priletia.player.testing.StandInServer
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.time.Duration

/**
 * The host's part of a run under Robolectric, and no more: it launches the
 * app's launcher activity, follows each activity the app starts, advances the clock, and reports
 * what is on screen (a PNG per screen in [outDir] when given, the visible texts to stdout).
 */
class AppHost(private val outDir: File?) {
    private val app = RuntimeEnvironment.getApplication()
    /** The app's task: its activities, bottom to top. */
    private val task = mutableListOf<ActivityController<out Activity>>()
    private var clockMs = 0L
    private val startUptime = SystemClock.uptimeMillis()
    private var shots = 0

    /** Class names of the activities shown, in order. */
    val shown = mutableListOf<String>()

    val current: Activity? get() = task.lastOrNull()?.get()

    /** Starts the activity that the manifest declares as MAIN/LAUNCHER, as a launcher does. */
    fun launch() {
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(main, 0).first().activityInfo
        println("== app ${app.packageName}: ${app.javaClass.name}, launcher ${info.name}, backend " +
            System.getProperty("priletia.backend.url", "(default)"))
        show(main.setClassName(app, info.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        followStarts()
    }

    /**
     * A fresh device (nothing stored) started from the launcher and activated with [code] against
     * the stand-in, as a guest would; returns what the next screen shows.
     */
    fun activate(code: String): List<String> {
        StandInServer.url
        runBlocking { ((app as PrileTiaApplication).generatedComponent() as DaggerAppComponent.SingletonC).appPreferencesProvider.get().clearAll() }
        launch()
        check(advanceUntilShown(MainActivity::class.java.name, 15_000)) { "no activation screen" }
        advance(2_000)
        enter(code, app.getString(R.string.activate))
        advance(6_000)
        return report("after activation")
    }

    /** Advances the clock by [ms] in small steps, giving background threads real time in between. */
    fun advance(ms: Long) {
        val end = clockMs + ms
        while (clockMs < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            clockMs += 100
            followStarts()
        }
    }

    /** Advances until [className] is shown or [maxMs] has passed. */
    fun advanceUntilShown(className: String, maxMs: Long): Boolean {
        val end = clockMs + maxMs
        while (current?.javaClass?.name != className && clockMs < end) advance(100)
        return current?.javaClass?.name == className
    }

    /**
     * Follows each start as Android does: a new instance on top, unless CLEAR_TASK empties the
     * task first, CLEAR_TOP finishes what stands above an instance of the activity, or the top one
     * is reused (SINGLE_TOP, or launch mode singleTop) and gets the intent in onNewIntent. An
     * activity that finishes itself is destroyed and the one below it resumes.
     */
    private fun followStarts() {
        while (true) {
            val intent = shadowOf(app).nextStartedActivity ?: break
            val name = intent.component?.className
            // Not one of the app's activities (e.g. the package installer): nothing here hosts it.
            if (name == null || name.startsWith("android")) {
                println("   (not hosted: $intent)")
                continue
            }
            val singleTop = intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0 ||
                app.packageManager.getActivityInfo(intent.component!!, 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TOP
            val below = task.indexOfLast { it.get().javaClass.name == name }
            when {
                intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0 -> task.forEach { it.get().finish() }
                intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0 && below >= 0 ->
                    task.drop(if (singleTop) below + 1 else below).forEach { it.get().finish() }
            }
            val top = task.lastOrNull { !it.get().isFinishing }
            if (singleTop && top != null && top.get().javaClass.name == name) {
                settle()
                top.newIntent(intent)
                println("-- new intent to ${top.get().javaClass.simpleName} at ${clock()} s")
            } else {
                show(intent)
            }
            check(task.size < 20) { "a start loop: ${task.size} activities in the task" }
        }
        settle()
    }

    /** Finished activities on top go, and the one that comes to the top again resumes. */
    private fun settle() {
        var popped = false
        while (task.isNotEmpty() && task.last().get().isFinishing) {
            val gone = task.removeAt(task.lastIndex)
            // Only the first was on screen; those under it were stopped already.
            if (!popped) gone.pause().stop()
            gone.destroy()
            popped = true
        }
        if (popped) task.lastOrNull()?.restart()?.resume()
    }

    private fun show(intent: Intent) {
        val previous = task.lastOrNull()
        previous?.pause()
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<out Activity>
        task += Robolectric.buildActivity(cls, intent).setup()
        shown += cls.name
        println("-- started ${cls.simpleName} at ${clock()} s")
        previous?.stop()
        // Those that finished (or that CLEAR_TASK ended) go once the new one shows.
        task.filter { it.get().isFinishing }.forEach { it.destroy(); task.remove(it) }
    }

    /**
     * Ends the run as the system would: destroys the activity on screen and lets the main thread
     * finish, so no coroutine stays suspended on it (the process-wide DataStore would wait for it).
     */
    fun close() {
        task.lastOrNull()?.pause()?.stop()
        task.asReversed().forEach { it.destroy() }
        task.clear()
        drainMainLooper(5)
    }

    /** Does the user's part on the screen shown: types [text] into its text field, then presses [button]. */
    fun enter(text: String, button: String) {
        enabled(topNodes().first { SemanticsActions.SetText in it.config }, "the text field").config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        advance(200)
        press(button)
        println("-- entered $text at ${clock()} s")
    }

    /** Types [texts] into the text fields of the topmost window (a dialog's over the screen's), in order. */
    fun fill(vararg texts: String) {
        val fields = topNodes().filter { SemanticsActions.SetText in it.config }
        texts.forEachIndexed { i, text -> enabled(fields[i], "text field ${i + 1}").config[SemanticsActions.SetText].action!!(AnnotatedString(text)) }
        advance(200)
    }

    /** Flips the first switch after the text [label] in the topmost window. */
    fun toggle(label: String) {
        val nodes = topNodes()
        enabled(nodes.drop(nodes.indexOfFirst { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == label } == true })
            .first { SemanticsProperties.ToggleableState in it.config }, label).config[SemanticsActions.OnClick].action!!()
        advance(200)
    }

    /** Presses the control labelled [label] in the topmost window (an open dialog's, else the screen's), as the user would. */
    fun press(label: String) {
        enabled(topNodes().last { SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == label } == true }, label)
            .config[SemanticsActions.OnClick].action!!()
        println("-- pressed $label at ${clock()} s")
    }

    /** The Back key of a remote, through the activity's key dispatch. */
    fun back() {
        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { current!!.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
    }

    /** A user can press, type into or flip only a control that is enabled. */
    private fun enabled(node: SemanticsNode, what: String) = node.also { check(SemanticsProperties.Disabled !in it.config) { "$what is disabled" } }

    /** The nodes of the topmost window that has any: an open dialog's or menu's, else the screen's. */
    private fun topNodes() = windows().map { semanticsNodes(it) }.last { it.isNotEmpty() }

    /** The emulated clock since launch, in seconds. */
    private fun clock() = (SystemClock.uptimeMillis() - startUptime) / 1000.0

    /** Writes a screenshot (when an output folder is set) and prints the visible texts; returns the texts. */
    fun report(label: String): List<String> {
        val activity = current ?: return emptyList()
        val view = activity.window.decorView
        var where = ""
        if (outDir != null && view.width > 0 && view.height > 0) {
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            outDir.mkdirs()
            val file = File(outDir, "%02d-%s.png".format(++shots, label))
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            where = " -> $file"
        }
        val texts = windows().flatMap { texts(it) }
        println("== ${activity.javaClass.simpleName} at ${clock()} s$where")
        texts.forEach { println("   $it") }
        return texts
    }

    /** The Compose semantics tree's texts, marked [field] for text fields and [button] for buttons. */
    fun texts(view: View): List<String> = semanticsNodes(view).mapNotNull { node ->
        val config = node.config
        val text = config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }
        val edit = config.getOrNull(SemanticsProperties.EditableText)?.text
        when {
            edit != null -> "[field] $edit" + (text?.let { " ($it)" } ?: "")
            config.getOrNull(SemanticsProperties.Role) == Role.Button -> "[button] ${text.orEmpty()}"
            // A chosen chip or a switch that is on
            config.getOrNull(SemanticsProperties.Selected) == true || config.getOrNull(SemanticsProperties.ToggleableState) == ToggleableState.On ->
                "[on] ${text.orEmpty()}"
            else -> text
        }
    }

    /** The root views of the windows of the activity shown: its own, then those of its dialogs and menus, in the order they opened. */
    @Suppress("UNCHECKED_CAST")
    private fun windows(): List<View> {
        val activity = current ?: return emptyList()
        fun owner(context: Context): Context = if (context is ContextWrapper && context !is Activity) owner(context.baseContext) else context
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val views = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
        return (listOf(activity.window.decorView) + views.filter { it.isAttachedToWindow && owner(it.context) === activity }).distinct()
    }
}

/** Every node of the Compose semantics trees under [view], each tree depth first. */
fun semanticsNodes(view: View): List<SemanticsNode> {
    fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
    fun roots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }
    return roots(view).flatMap { all(it.semanticsOwner.rootSemanticsNode) }
}

/** Runs [step] (by default 50 ms of the main looper's clock) and 10 ms of real time until [condition] holds; fails after [seconds] s. */
fun waitFor(what: String, seconds: Int = 15, step: () -> Unit = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }, condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + seconds * 1_000L
    while (!condition()) {
        check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
        step()
        Thread.sleep(10)
    }
}

/**
 * Runs the main looper [times] times, 50 ms of its clock and 10 ms of real time each, so that what a test leaves
 * posted there (a view model's preference write, a closed screen's last frame) finishes before the next test.
 */
fun drainMainLooper(times: Int = 10) = repeat(times) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    Thread.sleep(10)
}
