/*
 * Checks the buyback simulation end to end in the activity, which starts with a gold price of
 * 812345 per gram, and checks its tax rules directly on the view model. simulate opens the input
 * dialog, types the grams, picks the npwp answer and confirms. It then reads item price, tax,
 * stamp and total in that order. The idle call after each click lets the dialog and the result
 * texts appear.
 */
package com.welnorio

import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.welnorio.ui.buyback.BuybackActivity
import com.welnorio.ui.buyback.BuybackViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class BuybackActivityTest {

    private fun simulate(activity: BuybackActivity, grams: String, npwp: Boolean): List<String> {
        activity.findViewById<View>(R.id.btnCalculate).performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.etInput).setText(grams)
        dialog.findViewById<RadioButton>(if (npwp) R.id.rbNpwpYes else R.id.rbNpwpNo).isChecked = true
        dialog.findViewById<View>(R.id.btnOk).performClick()
        idle()
        return results(activity)
    }

    private fun results(activity: BuybackActivity) = listOf(R.id.txItemPrice, R.id.txTax, R.id.txStamp, R.id.txTotalPrice)
        .map { activity.findViewById<TextView>(it).text.toString() }

    private fun buyback() = Robolectric.buildActivity(BuybackActivity::class.java,
        BuybackActivity.newIntent(RuntimeEnvironment.getApplication()).putExtra("goldPrice", 812345)).setup()

    @Test
    fun simulatesBuybackFromTheGivenPrice() {
        val activity = buyback().get()

        // 20 g gives 16,246,900. Tax is 1.5% of that with npwp (243,703.5, floored to 243,000) or
        // 3% without (487,407, floored to 487,000). The total subtracts the tax and the 10,000
        // stamp.
        assertEquals(listOf("Rp 16.246.900", "Rp 243.000", "Rp 10.000", "Rp 15.993.900"), simulate(activity, "20", true))
        assertEquals(listOf("Rp 16.246.900", "Rp 487.000", "Rp 10.000", "Rp 15.749.900"), simulate(activity, "20", false))
        // 812,345 is not above ten million, so no tax applies.
        assertEquals(listOf("Rp 812.345", "Rp 0", "Rp 10.000", "Rp 802.345"), simulate(activity, "1", true))
        assertEquals(listOf("Rp 4.061.725.000", "Rp 121.851.000", "Rp 10.000", "Rp 3.939.864.000"), simulate(activity, "5000", false))
        // A gram count beyond Int range, an empty input and 0 each zero all four fields, the stamp
        // included. Zero also replaces the result shown just before it.
        assertEquals(List(4) { "Rp 0" }, simulate(activity, "12345678901", true))
        assertEquals(List(4) { "Rp 0" }, simulate(activity, "", true))
        simulate(activity, "20", true)
        assertEquals(List(4) { "Rp 0" }, simulate(activity, "0", true))

        simulate(activity, "20", true)
        // A pull to refresh also resets the shown results to zero.
        activity.findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipeRefresh).pull()
        assertEquals(List(4) { "Rp 0" }, results(activity))
    }

    @Test
    fun dialogRestoredAfterRotationStillCalculates() {
        val controller = buyback()
        controller.get().findViewById<View>(R.id.btnCalculate).performClick()
        idle()
        // Recreation rebuilds the activity. The dialog restored with it must still deliver its
        // input and compute with the gold price from the intent.
        controller.recreate()
        idle()
        val dialog = (controller.get().supportFragmentManager.findFragmentByTag("") as DialogFragment).requireDialog()
        dialog.findViewById<EditText>(R.id.etInput).setText("1")
        dialog.findViewById<View>(R.id.btnOk).performClick()
        idle()
        assertEquals("Rp 812.345", results(controller.get()).first())
    }

    @Test
    fun taxAppliesStrictlyAboveTenMillionFlooredToThousands() {
        val viewModel = BuybackViewModel().apply { goldPrice = 1_000_000 }
        assertEquals("Rp 0", viewModel.getTax(10, true))
        // Exactly 10,000,000 is not above the limit, so the total is the price minus the stamp
        // only.
        assertEquals("Rp 9.990.000", viewModel.getTotalPrice(10, false))

        viewModel.goldPrice = 10_000_001
        assertEquals("Rp 150.000", viewModel.getTax(1, true))

        viewModel.goldPrice = 12_345_678
        // 12,345,678 × 1.5% = 185,185.17, floored to 185,000. × 3% = 370,370.34, floored to
        // 370,000. The total is 12,345,678 − 370,000 − 10,000.
        assertEquals("Rp 185.000", viewModel.getTax(1, true))
        assertEquals("Rp 370.000", viewModel.getTax(1, false))
        assertEquals("Rp 11.965.678", viewModel.getTotalPrice(1, false))
    }
}
