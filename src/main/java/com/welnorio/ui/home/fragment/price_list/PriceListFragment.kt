/*
 * Shows a list of gold prices in a pull-to-refresh RecyclerView and switches to an error view when
 * there is no network or the data request fails. Three parallel resource arrays (names, amounts
 * and map keys) are combined with a price map from PriceListViewModel, and each index becomes one
 * PricesMdl row in PricesAdapter. The view model is scoped to the activity, so its cached prices
 * outlive this fragment's view. The adapter and the three arrays must be set in onViewCreated
 * before any data arrives, because updateUI reads all of them.
 */
package com.welnorio.ui.home.fragment.price_list

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welnorio.R
import com.welnorio.data.source.remote.StatusResponse
import com.welnorio.data.source.remote.model.PricesMdl
import com.welnorio.databinding.FragmentPriceListBinding
import com.welnorio.utils.ItemDecorVertical
import com.welnorio.utils.ViewModelFactory
import com.welnorio.utils.hasNetwork

class PriceListFragment : Fragment() {

    /**
     * View
     */

    lateinit var binding: FragmentPriceListBinding
    /**
     * These three arrays are read by the same index in updateUI, so goldAmounts and mapKeys need
     * at least as many entries as goldNames.
     */
    lateinit var goldNames: ArrayList<String>
    lateinit var goldAmounts: ArrayList<Int>
    lateinit var mapKeys: ArrayList<String>

    /**
     * RecyclerView
     */

    private lateinit var adapter: PricesAdapter

    /**
     * ViewModel
     */

    private lateinit var viewModel: PriceListViewModel

    companion object {

        /**
         * Used to instantiate new PriceListFragment
         */
        @JvmStatic
        fun newInstance() =
            PriceListFragment().apply {
                arguments = Bundle()
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the hosting activity, so a recreated fragment gets the same view model and its
        // cached prices.
        viewModel = obtainViewModel(requireActivity())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_price_list, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (activity != null) {

            // Builds the adapter first, because updateUI, which can run from either fetch path,
            // calls methods on it.
            buildRv()

            goldNames = resources.getStringArray(R.array.gold_names).toCollection(ArrayList())
            goldAmounts =
                resources.getIntArray(R.array.gold_amount).toCollection(ArrayList())
            mapKeys = resources.getStringArray(R.array.price_list_map_keys).toCollection(ArrayList())

            if (hasNetwork(requireContext())) {

                // The spinner is turned off again by updateUI, by the error branch or by
                // showNoInternetInfo.
                binding.swipeRefresh.isRefreshing = true
                fetchData()

            } else {
                showNoInternetInfo()
            }

            binding.swipeRefresh.setOnRefreshListener {

                if (hasNetwork(requireContext())) {

                    binding.swipeRefresh.isRefreshing = true

                    // prices is filled by the view model's database listener, which keeps updating
                    // it while attached, so a non-null value is re-rendered instead of registering
                    // another listener.
                    if (viewModel.prices == null) {
                        // If prices not loaded yet --> fetchData
                        fetchData()

                    } else {
                        // If prices already loaded --> don't refresh, just refreshing the UI only

                        Handler().postDelayed({

                            // Runs after 1000 ms, so the refresh spinner stays visible for about a
                            // second before the cached map is re-rendered.
                            updateUI(viewModel.prices)

                            if (binding.swipeRefresh.isRefreshing) {
                                binding.swipeRefresh.isRefreshing = false
                            }

                        }, 1000)

                    }

                } else {
                    showNoInternetInfo()
                }
            }
        }
    }

    private fun buildRv() {
        adapter =
            PricesAdapter()

        // item decoration
        val dp24 = resources.getDimension(R.dimen.dp_24).toInt()
        val dp16 = resources.getDimension(R.dimen.dp_16).toInt()
        val dp60 = resources.getDimension(R.dimen.dp_60).toInt()
        val dp12 = resources.getDimension(R.dimen.dp_12).toInt()

        // The dimension values are pixel floats truncated to whole pixels by toInt, and they are
        // passed by position, with dp12 given twice.
        val itemDecor = ItemDecorVertical(dp24, dp16, dp60, dp12, dp12)
        binding.rv.addItemDecoration(itemDecor)

        // A vertical, non-reversed list. Its item count changes with each load, so fixed size is
        // turned off below.
        binding.rv.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.rv.setHasFixedSize(false)
        binding.rv.adapter = adapter
    }

    private fun fetchData() {
        // Each call observes a new LiveData tied to the view lifecycle, so the observer is removed
        // when the view is destroyed.
        viewModel.getPrices().observe(viewLifecycleOwner, Observer { resource ->

            when (resource.status) {

                StatusResponse.LOADING -> TODO()

                StatusResponse.SUCCESS -> {

                    // The body can be null, and updateUI then shows 0 as the price on every row.
                    updateUI(resource.body)

                }

                StatusResponse.ERROR -> {

                    // Hides the list and shows the same image and text view that
                    // showNoInternetInfo uses, but with the bad-response message.
                    binding.rv.visibility = View.INVISIBLE
                    binding.imgNoNet.visibility = View.VISIBLE
                    binding.txError.visibility = View.VISIBLE
                    binding.txError.text = resources.getString(R.string.inappropriate_response_message)

                    if (binding.swipeRefresh.isRefreshing) {
                        binding.swipeRefresh.isRefreshing = false
                    }
                }

                StatusResponse.EMPTY -> TODO()
            }
        })
    }

    /**
     * Rebuilds every row from the resource arrays on each call, so rows follow the array order and
     * not the order of the map.
     */
    private fun updateUI(data: HashMap<String, Int>?) {

        // The list is INVISIBLE only after an error or no-network state, so this is the way back
        // from those screens.
        if (binding.rv.visibility == View.INVISIBLE) {
            binding.rv.visibility = View.VISIBLE
            binding.imgNoNet.visibility = View.GONE
            binding.txError.visibility = View.GONE
        }

        if (adapter.isNotEmpty()) {
            adapter.clearItems()
        }

        // Example: for i = 0 the row is goldNames[0], data[mapKeys[0]] or 0 if that key or the
        // whole map is missing, and goldAmounts[0].
        for (i in 0..goldNames.size - 1) {
            adapter.addItem(
                PricesMdl(
                    goldNames[i],
                    data?.get(mapKeys[i]) ?: 0,
                    goldAmounts[i]
                )
            )
        }

        if (binding.swipeRefresh.isRefreshing) {
            binding.swipeRefresh.isRefreshing = false
        }
    }

    /**
     * Uses the same views as the error branch of fetchData, but with the no-internet text.
     */
    private fun showNoInternetInfo() {

        binding.rv.visibility = View.INVISIBLE
        binding.imgNoNet.visibility = View.VISIBLE
        binding.txError.visibility = View.VISIBLE
        binding.txError.text = resources.getString(R.string.no_internet)

        if (binding.swipeRefresh.isRefreshing) {
            binding.swipeRefresh.isRefreshing = false
        }
    }

    /**
     * Uses the activity as the ViewModelStore owner, so all fragments in that activity share one
     * PriceListViewModel.
     */
    private fun obtainViewModel(activity: FragmentActivity): PriceListViewModel {
        val factory = ViewModelFactory.getInstance()
        return ViewModelProviders.of(activity, factory).get(PriceListViewModel::class.java)
    }
}
