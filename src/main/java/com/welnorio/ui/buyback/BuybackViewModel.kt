/*
 * Computes gold buyback figures from goldPrice times an integer amount, formatting each result
 * with parseCurrency. Tax applies only when that gross value exceeds taxApplied, and the total
 * always deducts stampPrice; goldPrice must be set before calling.
 */
package com.welnorio.ui.buyback

import androidx.lifecycle.ViewModel
import com.welnorio.utils.parseCurrency

class BuybackViewModel : ViewModel() {

    var goldPrice: Int = 0
    private var taxPercentage: Double = .015
    private val stampPrice = 10_000
    private val taxApplied = 10_000_000

    fun getBuybackPrice(amount: Int): String {
        return calculateBuybackPrice(amount).toString().parseCurrency()
    }

    fun getTax(amount: Int, hasNpwp: Boolean): String {
        return if ((goldPrice.toLong() * amount) > taxApplied) {
            calculateTax(amount, hasNpwp).toString().parseCurrency()
        } else {
            "0".parseCurrency()
        }
    }

    fun getTotalPrice(amount: Int, hasNpwp: Boolean): String {
        // A gross of exactly taxApplied is not taxed, so 10,000,000 yields 9,990,000 after the
        // stamp.
        return if ((amount.toLong() * goldPrice) > taxApplied) {
            (calculateBuybackPrice(amount) - calculateTax(amount, hasNpwp) - stampPrice).toString().parseCurrency()
        } else {
            ((amount.toLong() * goldPrice) - stampPrice).toString().parseCurrency()
        }
    }

    private fun calculateBuybackPrice(amount: Int): Long {
        return amount.toLong() * goldPrice
    }

    private fun calculateTax(amount: Int, hasNpwp: Boolean): Long {
        // The rate depends only on hasNpwp, since this call overwrites taxPercentage each time.
        taxPercentage = if (hasNpwp) 0.015 else 0.03
        return ((goldPrice.toLong() * amount) * taxPercentage).toLong().floor3Digits()
    }

    // Replaces the last three digits with zeros
    private fun Long.floor3Digits(): Long {
        // Example: 162345 becomes 162000; callers only reach this above taxApplied, where the tax
        // has at least six digits.
        return "$this".removeRange("$this".length - 3, "$this".length).toString().plus("000").toLong()
    }

}
