/*
 * Checks the chart marker's content and its placement. show passes refreshContent an Entry at x =
 * position, y = 812345, carrying an EntryExtra. It then reads back three things: the change icon's
 * resource id through Robolectric's drawable shadow, the change text's colour, and the change text
 * itself.
 */
package com.welnorio

import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.ImageView
import android.widget.TextView
import com.github.mikephil.charting.data.Entry
import com.welnorio.ui.widget.CustomMarkerView
import com.welnorio.ui.widget.EntryExtra
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CustomMarkerViewTest {

    private val context = RuntimeEnvironment.getApplication()
    private val marker = CustomMarkerView(context)

    /** What the marker shows for a point: icon, colour and text of the change. */
    private fun show(position: Int, flux: Int): Triple<Int, Int, String> {
        marker.refreshContent(Entry(position.toFloat(), 812345f, EntryExtra(position, flux)), null)
        val text = marker.findViewById<TextView>(R.id.tvFluctuationPrice)
        val icon = shadowOf(marker.findViewById<ImageView>(R.id.imgFluctuation).drawable).createdFromResId
        return Triple(icon, text.currentTextColor, text.text.toString())
    }

    private fun color(id: Int) = context.getColor(id)

    @Test
    fun showsPriceAndChange() {
        // Position 0 shows no_data with the gold icon and colour, even for a change of 5000. Later
        // points show only the size of the change, with the sign carried by icon and colour: -5000
        // also reads Rp 5.000.
        assertEquals(Triple(R.drawable.ic_baseline_brightness_gold, color(R.color.gold), context.getString(R.string.no_data)), show(0, 5000))
        assertEquals(Triple(R.drawable.ic_up, color(R.color.green_700), "Rp 5.000"), show(3, 5000))
        assertEquals(Triple(R.drawable.ic_down, color(R.color.red_500), "Rp 5.000"), show(3, -5000))
        assertEquals(R.drawable.ic_baseline_brightness_gold to color(R.color.gold), show(3, 0).let { it.first to it.second })
        assertEquals("Rp 812.345", marker.findViewById<TextView>(R.id.tvPrice).text.toString())
        // After refreshContent the marker is measured and laid out, with no layout request left
        // pending.
        assertEquals(false, marker.isLayoutRequested)
    }

    @Test
    fun movesLeftNearTheRightEdge() {
        val shifts = mutableListOf<Float>()
        // This canvas records each translate's dx. The bitmap's size does not matter, since only
        // the shifts are checked.
        val canvas = object : Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)) {
            override fun translate(dx: Float, dy: Float) {
                shifts.add(dx)
                super.translate(dx, dy)
            }
        }
        val screen = context.resources.displayMetrics.widthPixels.toFloat()
        assert(marker.width > 0)
        marker.draw(canvas, 0f, 0f)
        assertEquals(0f, shifts.first())
        shifts.clear()
        marker.draw(canvas, screen - 10, 0f)
        // Near the right edge the marker shifts left by its own width. For example, with a 720 px
        // screen and a 200 px marker, drawing at 710 translates by 510.
        assertEquals(screen - 10 - marker.width, shifts.first())
    }
}
