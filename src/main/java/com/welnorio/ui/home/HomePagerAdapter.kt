/*
 * Supplies the home pager's two pages, the today view and the price list, each titled from a
 * string resource. Because of the resume-only-current behaviour, only the page on screen is
 * resumed.
 */
package com.welnorio.ui.home

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.welnorio.R
import com.welnorio.ui.home.fragment.price_list.PriceListFragment
import com.welnorio.ui.home.fragment.today.TodayFragment

class HomePagerAdapter(private val context: Context, fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {
        // Positions outside 0 and 1 fall back to the today page and an empty title, although
        // getCount limits the pager to those two positions.
        return when (position) {
            0 -> TodayFragment.newInstance()
            1 -> PriceListFragment.newInstance()
            else -> TodayFragment.newInstance()
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            0 -> context.resources.getString(R.string.gold_today)
            1 -> context.resources.getString(R.string.price_list)
            else -> ""
        }
    }

    override fun getCount() = 2
}
