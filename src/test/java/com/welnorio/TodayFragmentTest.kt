package com.welnorio

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.welnorio.ui.buyback.BuybackActivity
import com.welnorio.ui.home.HomeActivity
import com.welnorio.ui.home.fragment.today.TodayFragment
import com.welnorio.ui.home.fragment.today.TodayViewModel
import com.welnorio.utils.ViewModelFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class TodayFragmentTest {

    /**
     * Shared fixture with both prices, one rising change and one falling change: 935000 shows as
     * "Rp 935.000", and -3000 shows as "- Rp 3.000" with the down icon.
     */
    private val prices = """{"jktPulo": {"sellPrice": 935000, "buyPrice": 812345, "sellPriceFluct": 5000, "buyPriceFluct": -3000}}"""

    private fun today(): TodayFragment = startHome().fragment()

    /**
     * Resource id that the ImageView's drawable was created from, so icons can be compared by
     * their R.drawable id.
     */
    private fun icon(view: ImageView) = shadowOf(view.drawable).createdFromResId

    @Test
    fun showsPricesWithTheirChanges() {
        useDatabase(prices)
        val b = today().binding
        assertEquals("Rp 935.000", b.txSellPrice.text.toString())
        assertEquals("Rp 812.345", b.txBuyPrice.text.toString())
        assertEquals(R.drawable.ic_up, icon(b.imgFluxSellPrice))
        assertEquals("+ Rp 5.000", b.txFluxSellPrice.text.toString())
        assertEquals(R.drawable.ic_down, icon(b.imgFluxBuyPrice))
        assertEquals("- Rp 3.000", b.txFluxBuyPrice.text.toString())
        assertEquals(false, b.swipeRefresh.isRefreshing)
    }

    @Test
    fun noOrMissingChangeIsNeutral() {
        // sellPriceFluct is 0 and every buy field is absent, so a zero change and a missing change
        // must both map to the neutral icon, and a missing price must show "Rp 0".
        useDatabase("""{"jktPulo": {"sellPrice": 935000, "sellPriceFluct": 0}}""")
        val b = today().binding
        assertEquals(R.drawable.ic_baseline_brightness, icon(b.imgFluxSellPrice))
        assertEquals("Rp 0", b.txFluxSellPrice.text.toString())
        assertEquals(R.drawable.ic_baseline_brightness, icon(b.imgFluxBuyPrice))
        assertEquals("Rp 0", b.txFluxBuyPrice.text.toString())
        assertEquals("Rp 0", b.txBuyPrice.text.toString())
    }

    @Test
    fun cancelledShowsErrors() {
        // The test expects this setup to reach the cancel path. There the error labels become
        // visible and the price texts turn INVISIBLE rather than GONE.
        useDatabase(null)
        val b = today().binding
        assertEquals(View.VISIBLE, b.txErrorSellPrice.visibility)
        assertEquals(View.VISIBLE, b.txErrorBuyPrice.visibility)
        assertEquals(View.INVISIBLE, b.txSellPrice.visibility)
        assertEquals(View.INVISIBLE, b.txBuyPrice.visibility)
    }

    @Test
    fun withoutNetworkToastsAndKeepsPlaceholders() {
        useDatabase(prices)
        // With no network the fixture prices are never drawn, so the sell price keeps its "Rp 0"
        // placeholder.
        noNetwork()
        val fragment = today()
        assertEquals(fragment.getString(R.string.toast_no_internet), ShadowToast.getTextOfLatestToast())
        assertEquals("Rp 0", fragment.binding.txSellPrice.text.toString())
    }

    @Test
    fun pullToRefreshRedrawsHeldPrices() {
        useDatabase(prices)
        val b = today().binding
        // The database is emptied before the pull, so the price seen after the wait must come from
        // what the screen already held, not from a new read. Right after the pull the text is
        // reset to "Rp 0".
        useDatabase(null)
        b.swipeRefresh.pull()
        assertEquals("Rp 0", b.txSellPrice.text.toString())
        // One second of looper time lets the delayed redraw run and stops the refresh spinner.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        assertEquals("Rp 935.000", b.txSellPrice.text.toString())
        assertEquals(false, b.swipeRefresh.isRefreshing)
    }

    @Test
    fun leavingDuringTheRefreshWaitIsSafe() {
        useDatabase(prices)
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        idle()
        controller.get().fragment<TodayFragment>().binding.swipeRefresh.pull()
        // The activity is destroyed while the refresh's delayed work is still pending. The test
        // passes if running the looper afterwards throws nothing.
        controller.pause().stop().destroy()
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
    }

    @Test
    fun onlyTheNewestListenerStaysUntilCleared() {
        useDatabase(prices)
        val store = ViewModelStore()
        // A separate ViewModelStore lets store.clear() trigger clearing directly, without an
        // activity.
        val viewModel = ViewModelProvider(store, ViewModelFactory.getInstance()).get(TodayViewModel::class.java)
        val replaced = viewModel.getWelnoRio()
        val newest = viewModel.getWelnoRio()
        idle()
        assertEquals(null, replaced.value)
        assertEquals(812345, newest.value!!.body!!["buyPrice"])
        val cleared = viewModel.getWelnoRio()
        // The store is cleared before the looper runs, so clearing must remove this listener
        // before its posted delivery runs.
        store.clear()
        idle()
        assertEquals(null, cleared.value)
    }

    @Test
    fun priceCardsOpenTheirInfo() {
        useDatabase(prices)
        val fragment = today()
        // Clicks a card, reads the dialog's message, then closes the dialog before the next card
        // is tried.
        fun shownInfo(card: View): String {
            card.performClick()
            idle()
            val dialog = ShadowDialog.getLatestDialog()
            val text = dialog.findViewById<AppCompatTextView>(R.id.txMessage).text.toString()
            dialog.findViewById<View>(R.id.btnClose).performClick()
            idle()
            return text
        }
        assertEquals(fragment.getString(R.string.info_sell_price), shownInfo(fragment.binding.lyGoldPrice))
        assertEquals(fragment.getString(R.string.info_buyback_price), shownInfo(fragment.binding.lyBuybackPrice))
    }

    @Test
    fun locateOpensMapSearch() {
        useDatabase(prices)
        val fragment = today()
        fragment.binding.btnLocate.performClick()
        val intent = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // Only the geo scheme is checked, not the rest of the URI.
        assertEquals("geo", intent.data!!.scheme)
    }

    @Test
    fun simulationOpensWithLoadedBuyPriceOnly() {
        useDatabase(prices)
        val fragment = today()
        fragment.binding.btnSimulation.performClick()
        val intent = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(BuybackActivity::class.java.name, intent.component!!.className)
        // The buy price, not the sell price, is passed as the goldPrice extra.
        assertEquals(812345, intent.getIntExtra("goldPrice", 0))

        // A second screen without loaded prices must start no activity and must show a toast
        // asking for a reload instead.
        useDatabase(null)
        val unloaded = today()
        unloaded.binding.btnSimulation.performClick()
        assertEquals(null, shadowOf(unloaded.requireActivity()).nextStartedActivity)
        assertEquals("Mohon untuk memuat ulang aplikasi", ShadowToast.getTextOfLatestToast())
    }
}
