/*
 * Binds a list of PricesMdl rows into data-bound item views, showing the price and, when an amount
 * is given, a price per gram. The fragment fills the list with clearItems followed by repeated
 * addItem calls. Rows fade in the first time their position is bound at a higher index than any
 * earlier one.
 */
package com.welnorio.ui.home.fragment.price_list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.welnorio.R
import com.welnorio.data.source.remote.model.PricesMdl
import com.welnorio.databinding.ItemPriceListBinding
import com.welnorio.utils.parseCurrency

class PricesAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Data list
     */
    private val prices = arrayListOf<PricesMdl>()

    /**
     * Context
     */
    lateinit var context: Context

    /**
     * Used to save lastPosition of RecyclerView
     */
    private var lastPosition = -1

    /**
     * Every row uses the same layout, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        val itemPricesBinding: ItemPriceListBinding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.item_price_list,
                parent,
                false
            )

        return MyViewHolder(itemPricesBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is MyViewHolder) {
            val mdl = prices[position]
            holder.binding.txTitle.text = mdl.name
            holder.binding.txPrice.text = parseCurrency(mdl.price.toString())

            // An amount of 0 hides the per-gram text, which also prevents dividing by zero below.
            if (mdl.amount != 0) {
                if (holder.binding.txPerGramPrice.visibility == View.GONE) {
                    holder.binding.txPerGramPrice.visibility = View.VISIBLE
                }

                // Integer division drops the remainder. For example, price 1005 and amount 10 give
                // a per-gram value of 100.
                holder.binding.txPerGramPrice.text =
                    String.format(holder.itemView.context.resources.getString(R.string.price_per_gram),
                        parseCurrency((mdl.price / mdl.amount).toString()))
            } else {
                // Holders are recycled, so the per-gram text must be hidden again here after an
                // earlier row made it visible.
                if (holder.binding.txPerGramPrice.visibility == View.VISIBLE) {
                    holder.binding.txPerGramPrice.visibility = View.GONE
                }
            }
        }

        // animation
        setAnimation(holder.itemView, position)

    }

    /**
     * Inner class, so each holder keeps a reference to its adapter.
     */
    inner class MyViewHolder(val binding: ItemPriceListBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return prices.size
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        // Stops any running fade so that a recycled view doesn't carry the animation into its next
        // binding.
        holder.itemView.clearAnimation()
    }

    /* Adapter Function */

    fun addItem(item: PricesMdl) {
        this.prices.add(item)
        // Redraws the whole list on each add, once per row during a full reload.
        notifyDataSetChanged()
    }

    fun clearItems() {
        // Does not notify the RecyclerView, so the display changes only at the next addItem.
        this.prices.clear()
    }

    fun isNotEmpty(): Boolean {
        return this.prices.isNotEmpty()
    }

    private fun setAnimation(viewToAnimate: View?, position: Int) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            // The non-null assertion throws if viewToAnimate is null. onBindViewHolder always
            // passes holder.itemView.
            val animation =
                AnimationUtils.loadAnimation(viewToAnimate!!.context, android.R.anim.fade_in)
            viewToAnimate.startAnimation(animation)
            // lastPosition only grows, so scrolling back up or reloading the list does not fade
            // rows in again.
            lastPosition = position
        }
    }

}
