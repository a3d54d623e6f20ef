/*
 * Shows today's sell and buy prices with their daily change, and lets the user refresh them, open
 * info dialogs, start a buyback simulation or run locateButikAntam. The view model is scoped to
 * the host activity, so any data it caches outlives the fragment's view. When the view is created,
 * refreshUI first draws placeholders, and fetchData then observes the remote result. On each
 * observed result, updateUI draws the prices or the error branch swaps in the error texts. A swipe
 * reloads from the network only while the view model holds no data, and otherwise redraws the
 * cached map after a one-second pause.
 */
package com.welnorio.ui.home.fragment.today

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.welnorio.R
import com.welnorio.data.source.remote.StatusResponse
import com.welnorio.databinding.FragmentTodayBinding
import com.welnorio.ui.buyback.BuybackActivity
import com.welnorio.ui.home.dialog.InformationDialogFragment
import com.welnorio.utils.ViewModelFactory
import com.welnorio.utils.addDotCurrency
import com.welnorio.utils.hasNetwork
import com.welnorio.utils.locateButikAntam
import com.welnorio.utils.parseCurrency
import java.io.Serializable

class TodayFragment : Fragment() {

    /**
     * Set in onCreateView, so every helper that touches views must run only after that point.
     */
    lateinit var binding: FragmentTodayBinding
    /**
     * One dialog instance serves both info buttons, and each click sets its message just before
     * showing it.
     */
    lateinit var infoDialog: InformationDialogFragment
    /**
     * Created in onCreate, which runs before onViewCreated, so every listener set up there can use
     * it.
     */
    private lateinit var viewModel: TodayViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping to requireActivity() means the same TodayViewModel instance comes back when this
        // fragment is recreated inside the same activity.
        viewModel = obtainViewModel(requireActivity())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_today, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (activity != null) {
            refreshUI() // set default value UI
            // Without a connection, the spinner is turned off and only a toast appears, so the
            // placeholders from refreshUI stay on screen.
            if (hasNetwork(requireContext())) { // fetch data API cek internet connection first
                binding.swipeRefresh.isRefreshing = true // set SwipeRefresh
                fetchData() // fetch data
            } else {
                if (binding.swipeRefresh.isRefreshing) binding.swipeRefresh.isRefreshing = false
                Toast.makeText(requireContext(),resources.getString(R.string.toast_no_internet), Toast.LENGTH_SHORT).show()
            }
            // Created only after the activity check passes, so the two info click listeners below
            // always find it initialised.
            infoDialog = InformationDialogFragment.newInstance() // create information dialog
            binding.swipeRefresh.setOnRefreshListener {
                if (hasNetwork(requireContext())) { // fetch data API cek internet connection first
                    binding.swipeRefresh.isRefreshing = true // set SwipeRefresh
                    refreshUI() // reset UI
                    // A non-null todayData skips the network call entirely, and the UI is rebuilt
                    // from the cached map instead.
                    if (viewModel.todayData == null) { // cek data in viewModel
                        fetchData() // if data null -> fetch Data
                    } else { // if data not null -> set loading 1s; update UI
                        // The one-second delay keeps the refresh spinner visible long enough to be
                        // seen before the cached values are drawn again.
                        Handler().postDelayed({
                            // The fragment may have left its activity during the wait.
                            if (!isAdded) return@postDelayed
                            updateUI(viewModel.todayData)
                            if (binding.swipeRefresh.isRefreshing) binding.swipeRefresh.isRefreshing = false
                        }, 1000)
                    }
                } else {
                    if (binding.swipeRefresh.isRefreshing) binding.swipeRefresh.isRefreshing = false
                    Toast.makeText(requireContext(),resources.getString(R.string.toast_no_internet), Toast.LENGTH_SHORT).show()
                }
            }
            binding.lyGoldPrice.setOnClickListener {
                infoDialog.setMessage(resources.getString(R.string.info_sell_price))
                infoDialog.show(parentFragmentManager, "")
            }
            binding.lyBuybackPrice.setOnClickListener {
                infoDialog.setMessage(resources.getString(R.string.info_buyback_price))
                infoDialog.show(parentFragmentManager, "")
            }
            binding.btnSimulation.setOnClickListener {
                // The simulation screen opens only when a buy price exists, and it receives that
                // price as a Serializable extra under the key "goldPrice".
                if (viewModel.isBuyPriceNotNull()) {
                    val intent = BuybackActivity.newIntent(requireContext())
                    intent.putExtra("goldPrice", viewModel.getBuyPrice() as Serializable?)
                    startActivity(intent)
                } else {
                    Toast.makeText(requireContext(), "Mohon untuk memuat ulang aplikasi", Toast.LENGTH_SHORT).show()
                }
            }
            binding.btnLocate.setOnClickListener {
                locateButikAntam(requireActivity())
            }
        }
    }

    /**
     * Resets both price blocks to the rp_0 placeholder and the neutral icon, makes every price
     * view visible and hides the error texts, which undoes any earlier error state.
     */
    private fun refreshUI() {
        binding.txSellPrice.text = resources.getString(R.string.rp_0)
        binding.txFluxSellPrice.text = resources.getString(R.string.rp_0)
        binding.imgFluxSellPrice.setImageResource(R.drawable.ic_baseline_brightness)
        binding.txBuyPrice.text = resources.getString(R.string.rp_0)
        binding.txFluxBuyPrice.text = resources.getString(R.string.rp_0)
        binding.imgFluxBuyPrice.setImageResource(R.drawable.ic_baseline_brightness)
        binding.txSellPriceTitle.visibility = View.VISIBLE
        binding.txSellPrice.visibility = View.VISIBLE
        binding.txFluxSellPrice.visibility = View.VISIBLE
        binding.imgFluxSellPrice.visibility = View.VISIBLE
        binding.txBuyPriceTitle.visibility = View.VISIBLE
        binding.txBuyPrice.visibility = View.VISIBLE
        binding.txFluxBuyPrice.visibility = View.VISIBLE
        binding.imgFluxBuyPrice.visibility = View.VISIBLE
        binding.txErrorSellPrice.visibility = View.GONE
        binding.txErrorBuyPrice.visibility = View.GONE
    }

    /**
     * Uses viewLifecycleOwner so the observer is removed when the view is destroyed, even though
     * the view model lives on with the activity.
     */
    private fun fetchData() {
        viewModel.getWelnoRio().observe(viewLifecycleOwner, {
            when (it.status) {
                StatusResponse.SUCCESS -> updateUI(it.body)
                // INVISIBLE rather than GONE keeps the hidden price views' space in the layout
                // while the error texts are shown.
                StatusResponse.ERROR -> {
                    binding.txSellPriceTitle.visibility = View.INVISIBLE
                    binding.txSellPrice.visibility = View.INVISIBLE
                    binding.imgFluxSellPrice.visibility = View.INVISIBLE
                    binding.txFluxSellPrice.visibility = View.INVISIBLE
                    binding.txErrorSellPrice.visibility = View.VISIBLE
                    binding.txBuyPriceTitle.visibility = View.INVISIBLE
                    binding.txBuyPrice.visibility = View.INVISIBLE
                    binding.imgFluxBuyPrice.visibility = View.INVISIBLE
                    binding.txFluxBuyPrice.visibility = View.INVISIBLE
                    binding.txErrorBuyPrice.visibility = View.VISIBLE
                }
                StatusResponse.LOADING -> TODO()
                StatusResponse.EMPTY -> TODO()
            }
            // Runs after every handled status, so the swipe spinner stops whether the result was a
            // success or an error.
            if (binding.swipeRefresh.isRefreshing) binding.swipeRefresh.isRefreshing = false
        })
    }

    /**
     * Puts the views back into the visible, no-error state before filling them, so a success after
     * an earlier error redraws correctly.
     */
    private fun updateUI(data: HashMap<String, Int>?) {
        binding.txSellPriceTitle.visibility = View.VISIBLE
        binding.txSellPrice.visibility = View.VISIBLE
        binding.imgFluxSellPrice.visibility = View.VISIBLE
        binding.txFluxSellPrice.visibility = View.VISIBLE
        binding.txErrorSellPrice.visibility = View.GONE
        binding.txBuyPriceTitle.visibility = View.VISIBLE
        binding.txBuyPrice.visibility = View.VISIBLE
        binding.imgFluxBuyPrice.visibility = View.VISIBLE
        binding.txFluxBuyPrice.visibility = View.VISIBLE
        binding.txErrorBuyPrice.visibility = View.GONE
        // If the map or the key is null, toString() produces the text "null", and that text is
        // what parseCurrency receives.
        binding.txSellPrice.text = parseCurrency(data?.get("sellPrice").toString())
        binding.txBuyPrice.text = parseCurrency(data?.get("buyPrice").toString())
        // The null check smart-casts data to non-null, which is why the plain index access with !!
        // on the same line cannot fail on the map itself.
        if (data?.get("sellPriceFluct") != null && data["sellPriceFluct"]!! > 0) {
            binding.imgFluxSellPrice.setImageResource(R.drawable.ic_up)
            binding.txFluxSellPrice.text = String.format(resources.getString(R.string.flux_sell_price_plus), data["sellPriceFluct"].toString().addDotCurrency())
        } else if (data?.get("sellPriceFluct") != null && data["sellPriceFluct"]!! < 0) {
            binding.imgFluxSellPrice.setImageResource(R.drawable.ic_down)
            // A negative change is negated before formatting, so -2500 becomes "2500" for
            // addDotCurrency and is shown with the minus-format string and the down icon.
            binding.txFluxSellPrice.text = String.format(resources.getString(R.string.flux_sell_price_min), (data["sellPriceFluct"]!! * -1).toString().addDotCurrency())
        } else {
            binding.imgFluxSellPrice.setImageResource(R.drawable.ic_baseline_brightness)
            binding.txFluxSellPrice.text = resources.getString(R.string.rp_0)
        }
        // Applies the same three-way split to the buy side, using the same plus and minus format
        // strings as the sell side.
        if (data?.get("buyPriceFluct") != null && data["buyPriceFluct"]!! > 0) {
            binding.imgFluxBuyPrice.setImageResource(R.drawable.ic_up)
            binding.txFluxBuyPrice.text = String.format(resources.getString(R.string.flux_sell_price_plus), data["buyPriceFluct"].toString().addDotCurrency())
        } else if (data?.get("buyPriceFluct") != null && data["buyPriceFluct"]!! < 0) {
            binding.imgFluxBuyPrice.setImageResource(R.drawable.ic_down)
            binding.txFluxBuyPrice.text = String.format(resources.getString(R.string.flux_sell_price_min), (data["buyPriceFluct"]!! * -1).toString().addDotCurrency())
        } else {
            binding.imgFluxBuyPrice.setImageResource(R.drawable.ic_baseline_brightness)
            binding.txFluxBuyPrice.text = resources.getString(R.string.rp_0)
        }
    }

    private fun obtainViewModel(activity: FragmentActivity): TodayViewModel {
        // ViewModelFactory.getInstance() supplies the constructor arguments that TodayViewModel
        // needs to be built.
        return ViewModelProviders.of(activity, ViewModelFactory.getInstance()).get(TodayViewModel::class.java)
    }

    companion object {
        @JvmStatic
        fun newInstance(): TodayFragment {
            // The fragment gets an empty arguments Bundle, because nothing is passed in at
            // creation.
            val fragment = TodayFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
