/*
 * Runs a gold buyback calculator. The gold price arrives as an intent extra and is stored in the
 * view model. A dialog collects the amount and tax flag, and its callbacks either fill the four
 * price labels with view model results or reset them to zero. The dialog is shown under the empty
 * tag, and a restored copy is found under that same tag and rewired to this activity.
 */
package com.welnorio.ui.buyback

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.welnorio.R
import com.welnorio.ui.buyback.dialog.SimulationInputDialogFragment
import com.welnorio.utils.ViewModelFactory

class BuybackActivity : AppCompatActivity(), SimulationInputDialogFragment.DialogListener {

    private lateinit var viewModel: BuybackViewModel
    lateinit var simulationInputDialog: SimulationInputDialogFragment

    companion object {
        /**
         * Return Intent to start BuybackActivity
         */
        fun newIntent(context: Context): Intent =
            Intent(context, BuybackActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_buyback)

        viewModel = obtainViewModel(this)
        // A missing extra yields 0, so every price is zero and the total becomes 0 minus the
        // 10,000 stamp fee, which is -10,000 before formatting.
        viewModel.goldPrice = intent.getIntExtra("goldPrice", 0)

        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener {
            // Refreshing is set and cleared within the same synchronous call, so the spinner stops
            // as soon as the labels are reset.
            findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = true
            refreshUI()
            findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
        }

        // Created fresh on every onCreate, so after rotation this field holds a new, unadded
        // instance while the restored one may still be showing.
        simulationInputDialog = SimulationInputDialogFragment.newInstance()
        simulationInputDialog.listener = this
        // A dialog restored after rotation is another instance, and its listener was not kept.
        (supportFragmentManager.findFragmentByTag("") as? SimulationInputDialogFragment)?.listener = this

        findViewById<ConstraintLayout>(R.id.btnCalculate).setOnClickListener {
            // executePendingTransactions first flushes any queued show, so isAdded then reflects a
            // dialog already being shown; together they stop a quick second tap from adding it
            // twice, which would throw IllegalStateException.
            if (!supportFragmentManager.executePendingTransactions() && !simulationInputDialog.isAdded) {
                if (simulationInputDialog.listener == null) {
                    simulationInputDialog.listener = this
                }
                // This tag must match the lookup above for a restored dialog to be rewired.
                simulationInputDialog.show(supportFragmentManager, "")
            }
        }
    }

    private fun refreshUI() {
        // Resets all four labels to the zero-amount string; called on swipe and from the dialog's
        // onRefreshUI.
        findViewById<AppCompatTextView>(R.id.txItemPrice).text = resources.getString(R.string.rp_0)
        findViewById<AppCompatTextView>(R.id.txTax).text = resources.getString(R.string.rp_0)
        findViewById<AppCompatTextView>(R.id.txStamp).text = resources.getString(R.string.rp_0)
        findViewById<AppCompatTextView>(R.id.txTotalPrice).text = resources.getString(R.string.rp_0)
    }

    override fun onCalculateListener(amount: Int, hasNpwp: Boolean) {
        // The stamp label is always the fixed fee, matching the 10,000 that every branch of the
        // total subtracts.
        findViewById<AppCompatTextView>(R.id.txStamp).text = resources.getString(R.string.rp_10000)
        findViewById<AppCompatTextView>(R.id.txItemPrice).text = viewModel.getBuybackPrice(amount)
        // Tax is nonzero only when the base exceeds 10,000,000; for example, amount 15 at price
        // 912,345 with NPWP shows tax 205,000 and total 13,470,175.
        findViewById<AppCompatTextView>(R.id.txTax).text = viewModel.getTax(amount, hasNpwp)
        findViewById<AppCompatTextView>(R.id.txTotalPrice).text = viewModel.getTotalPrice(amount, hasNpwp)
    }

    override fun onRefreshUI() {
        refreshUI()
    }

    /**
     * Obtain [BuybackViewModel] with ViewModelFactory
     */
    private fun obtainViewModel(activity: androidx.fragment.app.FragmentActivity): BuybackViewModel {
        val factory = ViewModelFactory.getInstance()
        return ViewModelProviders.of(activity, factory).get(BuybackViewModel::class.java)
    }
}
