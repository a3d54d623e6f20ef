/*
 * Checks the price list page against fixed database contents, which useDatabase swaps per test
 * before the home screen starts. It covers rows built per gold bar, the error states when data or
 * network is missing, pull to refresh, and how the view model keeps only its latest price request.
 */
package com.welnorio

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.welnorio.databinding.ItemPriceListBinding
import com.welnorio.ui.home.fragment.price_list.PriceListFragment
import com.welnorio.ui.home.fragment.price_list.PriceListViewModel
import com.welnorio.ui.home.fragment.price_list.PricesAdapter
import com.welnorio.utils.ViewModelFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PriceListFragmentTest {

    /**
     * Three weights under jktPulo; the other gold bars in the list have no price here.
     */
    private val prices = """{"priceList": {"jktPulo": {"gr0_5": 517500, "gr1": 935000, "gr2": 1830001}}}"""

    /**
     * Switches the pager to page 1 and idles before the lookup, so the fragment's view and its
     * data load have run.
     */
    private fun priceList(): PriceListFragment = startHome().apply { binding.viewPager.currentItem = 1; idle() }.fragment()

    private fun row(fragment: PriceListFragment, position: Int): ItemPriceListBinding {
        val adapter = fragment.binding.rv.adapter as PricesAdapter
        // A holder is built and bound by hand, so a row can be read without the RecyclerView
        // laying it out.
        val holder = adapter.createViewHolder(fragment.binding.rv, 0) as PricesAdapter.MyViewHolder
        adapter.bindViewHolder(holder, position)
        return holder.binding
    }

    private fun goldBarCount(fragment: PriceListFragment) = fragment.resources.getStringArray(R.array.gold_names).size

    @Test
    fun showsOneRowPerGoldBar() {
        useDatabase(prices)
        val fragment = priceList()
        // The row count follows the gold_names array, not the three keys in the data.
        assertEquals(goldBarCount(fragment), fragment.binding.rv.adapter!!.itemCount)

        val half = row(fragment, 0)
        assertEquals("Emas 0,5 gram", half.txTitle.text.toString())
        assertEquals("Rp 517.500", half.txPrice.text.toString())
        assertEquals(View.GONE, half.txPerGramPrice.visibility)

        val two = row(fragment, 2)
        assertEquals("Rp 1.830.001", two.txPrice.text.toString())
        // 1,830,001 over 2 grams is 915,000.5, shown as 915,000. The half-gram row hides its
        // per-gram line.
        assertEquals("Rp 915.000 / gram", two.txPerGramPrice.text.toString())
        assertEquals(View.VISIBLE, two.txPerGramPrice.visibility)

        // Row 3 has no key in the data and shows zero.
        assertEquals("Rp 0", row(fragment, 3).txPrice.text.toString())
    }

    @Test
    fun cancelledOrOfflineShowsTheReason() {
        // With no file at all, the page hides the list and shows the no-net image with the
        // inappropriate-response message. With no network it shows no_internet instead.
        useDatabase(null)
        val cancelled = priceList().binding
        assertEquals(View.INVISIBLE, cancelled.rv.visibility)
        assertEquals(View.VISIBLE, cancelled.imgNoNet.visibility)
        assertEquals(cancelled.root.context.getString(R.string.inappropriate_response_message), cancelled.txError.text.toString())

        noNetwork()
        val offline = priceList().binding
        assertEquals(View.INVISIBLE, offline.rv.visibility)
        assertEquals(offline.root.context.getString(R.string.no_internet), offline.txError.text.toString())
    }

    @Test
    fun pullToRefreshRedrawsHeldPrices() {
        useDatabase(prices)
        val fragment = priceList()
        // Removing the file shows that the refresh redraws the prices already held: the list keeps
        // its rows and the spinner stops within one second of looper time.
        useDatabase(null)
        fragment.binding.swipeRefresh.pull()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(goldBarCount(fragment), fragment.binding.rv.adapter!!.itemCount)
        assertEquals(View.VISIBLE, fragment.binding.rv.visibility)
        assertEquals(false, fragment.binding.swipeRefresh.isRefreshing)
    }

    @Test
    fun onlyTheNewestListenerStaysUntilCleared() {
        useDatabase(prices)
        val store = ViewModelStore()
        val viewModel = ViewModelProvider(store, ViewModelFactory.getInstance()).get(PriceListViewModel::class.java)
        val replaced = viewModel.getPrices()
        // Two requests are made before the looper runs, and only the newer LiveData receives data.
        // A request made just before the store is cleared receives nothing.
        val newest = viewModel.getPrices()
        idle()
        assertEquals(null, replaced.value)
        assertEquals(935000, newest.value!!.body!!["gr1"])
        val cleared = viewModel.getPrices()
        store.clear()
        idle()
        assertEquals(null, cleared.value)
    }
}
