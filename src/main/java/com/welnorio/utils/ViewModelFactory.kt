/*
 * A process-wide factory that builds every ViewModel type the screens ask for, each with its
 * no-argument constructor. getInstance hands out one lazily made instance, and create picks the
 * class by assignability.
 */
package com.welnorio.utils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.welnorio.ui.about.AboutViewModel
import com.welnorio.ui.buyback.BuybackViewModel
import com.welnorio.ui.home.HomeViewModel
import com.welnorio.ui.home.fragment.price_list.PriceListViewModel
import com.welnorio.ui.home.fragment.today.TodayViewModel

/**
 * One shared factory for every screen's ViewModel.
 */
class ViewModelFactory private constructor() : ViewModelProvider.NewInstanceFactory() {

    companion object {
        @Volatile
        private var instance: ViewModelFactory? = null

        /**
         * Double-checked locking: the volatile read skips the lock once the instance is set, and
         * the second check inside the lock stops two threads from each creating one.
         */
        fun getInstance(): ViewModelFactory =
            instance ?: synchronized(this) { instance ?: ViewModelFactory().also { instance = it } }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
        // isAssignableFrom also matches supertypes, so asking for ViewModel itself returns a
        // HomeViewModel from this first branch.
        modelClass.isAssignableFrom(HomeViewModel::class.java) -> HomeViewModel()
        modelClass.isAssignableFrom(AboutViewModel::class.java) -> AboutViewModel()
        modelClass.isAssignableFrom(TodayViewModel::class.java) -> TodayViewModel()
        modelClass.isAssignableFrom(PriceListViewModel::class.java) -> PriceListViewModel()
        modelClass.isAssignableFrom(BuybackViewModel::class.java) -> BuybackViewModel()
        else -> throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    } as T
}
