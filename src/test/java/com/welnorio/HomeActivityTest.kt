/*
 * Checks the home screen against an empty database object: the header date and tabs, the header's
 * link to the about screen, the share popup and the two-step back exit. Each test starts the
 * activity through startHome. Started activities are read from Robolectric's shadow instead of
 * being launched; the about screen is the exception and is built from the captured intent.
 */
package com.welnorio

import android.content.Intent
import android.view.KeyEvent
import com.welnorio.ui.about.AboutActivity
import com.welnorio.ui.home.fragment.price_list.PriceListFragment
import com.welnorio.ui.home.fragment.today.TodayFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    @Before
    fun setUp() = useDatabase("{}")

    @Test
    fun showsIndonesianDateAndTwoTabs() {
        val activity = startHome()

        // Formats today with the device clock and Indonesian month names, which is what the header
        // is expected to show.
        val today = SimpleDateFormat("dd MMMM yyyy", Locale("id")).format(Date())
        assertEquals(today, activity.binding.txDate.text.toString())
        assertEquals(2, activity.binding.tabLayout.tabCount)
        assertEquals(activity.getString(R.string.gold_today), activity.binding.tabLayout.getTabAt(0)!!.text)
        assertEquals(activity.getString(R.string.price_list), activity.binding.tabLayout.getTabAt(1)!!.text)
        // fragment() throws when no fragment of that type exists, so these two lines assert that
        // both pages were created.
        activity.fragment<TodayFragment>()
        activity.fragment<PriceListFragment>()
    }

    @Test
    fun headerOpensAboutWhoseContactOpensTheProfile() {
        val activity = startHome()
        activity.binding.lyHeader.performClick()
        // The click only records the started intent; Robolectric does not bring AboutActivity up
        // on its own.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(AboutActivity::class.java.name, started.component!!.className)

        val about = Robolectric.buildActivity(AboutActivity::class.java, started).setup().get()
        about.findViewById<android.view.View>(R.id.btnContact).performClick()
        val link = shadowOf(about).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals("https://profile.example/in/developer/", link.dataString)
    }

    @Test
    fun shareItemSendsTheStoreLink() {
        val activity = startHome()
        activity.binding.btnMore.performClick()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(popup.isShowing)
        popup.contentView.findViewById<android.view.View>(R.id.txShare).performClick()

        val chooser = shadowOf(activity).nextStartedActivity
        // The share goes through a chooser titled share_title. It wraps a plain-text ACTION_SEND
        // whose text contains the app's store id, and the popup must be closed afterwards.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(activity.getString(R.string.share_title), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("details?id=com.welnorio"))
        assertTrue(!popup.isShowing)
    }

    @Test
    fun backAsksThenBackAgainCloses() {
        val activity = startHome()
        @Suppress("DEPRECATION")
        activity.onBackPressed()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(!activity.isFinishing)

        // A back key-down sent to the dialog is enough to finish the activity; no key-up is sent.
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertTrue(activity.isFinishing)
    }
}
