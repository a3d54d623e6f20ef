/*
 * Launches whichever activity the app's launch intent names, on a 360x640 dp xhdpi screen with
 * native graphics. Before that, the firebase.database.file property is pointed at the JSON file
 * under stubs. Once the main looper has run all posted work, the test walks the decor view
 * depth-first for visible texts and then renders that same view into a bitmap.
 */
package com.welnorio

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app as its host would (README: mvn test -Dtest=AppStart), with the database stand-in
 * serving stubs/firebase-data.json; prints the texts on screen and writes target/app-start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {

    @Test
    fun start() {
        System.setProperty("firebase.database.file", File("stubs/firebase-data.json").absolutePath)
        val context = RuntimeEnvironment.getApplication()
        // The activity class is resolved from the package manager's launch intent rather than
        // named here, so the test follows whichever activity is the launcher.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(launcher, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val root = activity.window.decorView
        printTexts(root)
        // The decor view must already be laid out, because createBitmap rejects a zero width or
        // height.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/app-start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun printTexts(view: View) {
        // getGlobalVisibleRect returns false for views that are hidden or clipped off screen, so
        // for example texts on an off-screen pager page are skipped.
        if (view is TextView && view.text.isNotEmpty() && view.getGlobalVisibleRect(Rect())) println(view.text)
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
}
