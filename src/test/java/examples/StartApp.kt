/*
 * Launches the app through its launcher intent on a 400×860 dp xhdpi screen with native graphics.
 * After each settle it prints the semantics texts of every Compose root as an indented tree.
 * Between the two rounds it taps the first clickable 确定, if there is one. The last screen is drawn
 * into a bitmap and saved as a PNG.
 */
package examples

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app as Android does: the launcher intent of the package opens MainActivity. Prints the texts of the
 * screen it shows (on a first start 隐私合规, which it agrees to), then those of 主界面, and writes a screenshot to
 * target/start.png.
 * Run: mvn -B -ntp -Dstyle.color=never -Papp test -Dtest=examples.StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h860dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // When getLaunchIntentForPackage returns null, the fallback builds the MAIN/LAUNCHER
        // intent aimed at MainActivity by class name.
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(context, "com.veldatra.sanguofengyunpu.MainActivity")
        println("launcher intent: ${intent.component?.className}")
        ActivityScenario.launch<android.app.Activity>(intent).use { scenario ->
            settle()
            scenario.onActivity { activity ->
                println("screen: ${activity.javaClass.name}")
                composeRoots(activity.window.decorView).forEach { printTexts(it.semanticsOwner.unmergedRootSemanticsNode, 0) }
                // The first start shows 隐私合规; agreeing (确定) goes on to 主界面.
                composeRoots(activity.window.decorView).flatMap { findText(it.semanticsOwner.rootSemanticsNode, "确定") }
                    .firstOrNull()?.let { button ->
                        println("-- tap 确定")
                        // The action is invoked directly, with no touch event.
                        button.config[SemanticsActions.OnClick].action?.invoke()
                    }
            }
            settle()
            scenario.onActivity { activity ->
                val root = activity.window.decorView
                println("screen:")
                composeRoots(root).forEach { printTexts(it.semanticsOwner.unmergedRootSemanticsNode, 0) }
                // At xhdpi (2 px per dp), a decor view filling 400×860 dp gives an 800×1720
                // bitmap.
                val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                root.draw(Canvas(bitmap))
                val file = File("target/start.png")
                // PNG is lossless, so quality 100 has no effect; the path is relative to the
                // working directory.
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("screenshot: ${file.absolutePath} (${bitmap.width}x${bitmap.height})")
            }
        }
    }

    /** Lets the frames, the first-start seeding and the quote request settle. */
    private fun settle() = repeat(30) {
        // Real sleep lets background threads run. idleFor then advances the paused main looper 100
        // ms and runs what falls due, about 3 s over the 30 rounds.
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /**
     * Collects, depth first, every node that has OnClick and a text entry exactly equal to text.
     */
    private fun findText(node: SemanticsNode, text: String): List<SemanticsNode> =
        (if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true &&
            node.config.contains(SemanticsActions.OnClick)) listOf(node) else emptyList()) +
            node.children.flatMap { findText(it, text) }

    /**
     * Stops at a RootForTest. A dialog's content is in its own window, so it is not reached from
     * the activity's decor view.
     */
    private fun composeRoots(view: View): List<RootForTest> = when {
        view is RootForTest -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Indents two spaces per depth. Nodes with no text still add a level for their children.
     */
    private fun printTexts(node: SemanticsNode, depth: Int) {
        val texts = node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }
        val description = node.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")
        listOfNotNull(texts, description).filter { it.isNotBlank() }.forEach { println("  ".repeat(depth) + it) }
        node.children.forEach { printTexts(it, depth + 1) }
    }
}
