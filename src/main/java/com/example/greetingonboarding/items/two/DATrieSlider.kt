/*
 * Shows an onboarding slide with a title from a string resource and an inner vertical list of
 * ScheduleItem rows, each with a name, a logo and ask/bid prices. DATrieSlider creates and binds
 * the slide holder. A full bind builds a fresh InnerAdapter, while a ScheduleItems payload pushes
 * a new list into the existing one. InnerAdapter hands lists to an AsyncListDiffer, which matches
 * rows by name, compares buy and sell, and passes the new item as a change payload. A payload bind
 * colors each price against the value still on screen before replacing the text, so rises show red
 * and falls blue.
 */
package com.example.greetingonboarding.items.two

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvonix.core.util.ext.decimal
import com.valvonix.feature.profile.ca.view.delegateAdapter.DelegateAdapter
import com.example.greetingonboarding.R
import com.example.greetingonboarding.databinding.CellToViewBuySellBinding
import com.example.greetingonboarding.databinding.OnboardingTwoSliderBinding
import com.example.greetingonboarding.delegate.DelegateAdapterOnBoardingItem

/**
 * Delegate for TrieSlideItem models, where a TrieSlideItem.OnBoardingItemPayload selects the
 * partial update path.
 */
class DATrieSlider : DelegateAdapter<TrieSlideItem.OnBoardingItemPayload, TrieSlideItem, DATrieSlider.ViewModel>(
    TrieSlideItem::class.java
) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val bind = OnboardingTwoSliderBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewModel(bind)
    }

    override fun bindViewHolder(
        model: TrieSlideItem,
        viewHolder: ViewModel,
        payloads: List<TrieSlideItem.OnBoardingItemPayload>
    ) {
        // An empty payload list means a full rebind (new adapter, listeners and texts), while any
        // payload only resubmits the inner list.
        if (payloads.isEmpty()) viewHolder.bind(model)
        else viewHolder.update(payloads)
    }

    inner class ViewModel(viewBinding: OnboardingTwoSliderBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

        private val btnDone = viewBinding.btnDone
        private val rvSchedules = viewBinding.rvSchedules
        private val tvDescriptionAboveBtnDone = viewBinding.tvDescriptionAboveBtnDone
        private val tvTitle = viewBinding.tvTitle

        /**
         * Hides the done button and its description, then attaches a new InnerAdapter for the
         * item's schedule list, replacing any adapter left from an earlier bind of this recycled
         * holder.
         */
        fun bind(item: TrieSlideItem) {
            tvDescriptionAboveBtnDone.visibility = View.GONE
            btnDone.visibility = View.GONE
            tvTitle.text = tvTitle.context.getText(R.string.onboarding_slide_3_description)

            // GOLD rows use the second click listener, all other rows the first one
            val adapterInner = InnerAdapter { item1, view ->
                if (item1.name == "GOLD") item.clicks.getOrNull(1)?.onClick(view)
                else item.clicks.getOrNull(0)?.onClick(view)
            }

            adapterInner.submitList(item.listScheduleItems)
            rvSchedules.adapter = adapterInner
            rvSchedules.itemAnimator = DefaultItemAnimator()
            rvSchedules.layoutManager = LinearLayoutManager(
                rvSchedules.context, RecyclerView.VERTICAL, false
            )
            // The button is hidden by this bind, but its listener still fires the first click
            // entry, the same one non-GOLD rows use.
            btnDone.setOnClickListener {
                item.clicks.firstOrNull()?.onClick(it)
            }
        }

        /**
         * Only the first payload is examined, so any other payload kind, or an adapter that is not
         * an InnerAdapter, leaves the list as it is.
         */
        fun update(payloads: List<DelegateAdapterOnBoardingItem.PayloadList>) {
            val item = payloads.firstOrNull()
            if (item is TrieSlideItem.OnBoardingItemPayload.ScheduleItems) {
                val adapter = rvSchedules.adapter
                if (adapter is InnerAdapter) {
                    adapter.submitList(item.new)
                }
            }
        }
    }

    /**
     * Adapter for the price rows, where click receives the tapped item and the row's root view.
     */
    private class InnerAdapter(
        val click: (item: ScheduleItem, view: View) -> Unit
    ) :
        RecyclerView.Adapter<InnerAdapter.ViewHolder>() {
        private var newItems: MutableList<ScheduleItem>? = null
        private val asyncDiffer = AsyncListDiffer(this, DiffItemCallForVm())

        fun submitList(items: List<ScheduleItem>) {
            // Each item is copied so the differ holds its own instances. Because buy and sell are
            // var, later changes to the caller's objects cannot alter the old list and so hide a
            // change from areContentsTheSame.
            newItems = items.map { it.copy() } as MutableList<ScheduleItem>
            asyncDiffer.submitList(newItems)
        }

        /**
         * Counts the differ's current list, which only reflects a submitted list once the
         * background diff has been applied.
         */
        override fun getItemCount(): Int = asyncDiffer.currentList.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding: CellToViewBuySellBinding = CellToViewBuySellBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return ViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(asyncDiffer.currentList[position])
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
            // A non-empty payload list comes from getChangePayload, so its entries are the new
            // ScheduleItem.
            if (payloads.isEmpty()) onBindViewHolder(holder, position)
            else holder.update(payloads)
        }

        inner class ViewHolder(cellScheduleBinding: CellToViewBuySellBinding) :
            RecyclerView.ViewHolder(cellScheduleBinding.root) {
            val tvLogo = cellScheduleBinding.tvLogo
            val tvAsk = cellScheduleBinding.tvAsk
            val tvBid = cellScheduleBinding.tvBid
            val backgAnim = cellScheduleBinding.backgAnim
            val root = cellScheduleBinding.root

            /**
             * Colors are chosen from the text shown before it is overwritten. If tvAsk shows
             * 1.18549 and the new buy is 1.2, determinedColor(1.2, 1.18549) gives red, and equal
             * values give black. Text that does not parse as a Double keeps its old color.
             */
            fun update(payloads: MutableList<Any>) {
                val item = payloads.firstOrNull()
                if (item is ScheduleItem) {
                    tvAsk.text.toString().toDoubleOrNull()?.let {
                        tvAsk.setTextColor(
                            ContextCompat.getColor(tvAsk.context, determinedColor(item.buy, it))
                        )
                    }

                    tvBid.text.toString().toDoubleOrNull()?.let {
                        tvBid.setTextColor(
                            ContextCompat.getColor(tvBid.context, determinedColor(item.sell, it))
                        )
                    }

                    // GBPUSD rows keep Double.toString formatting, while every other row passes
                    // through decimal(2).
                    if (item.name == "GBPUSD") {
                        tvAsk.text = spannedSizeLastTwoItems(item.buy.toString())
                        tvBid.text = spannedSizeLastTwoItems(item.sell.toString())
                    } else {
                        tvAsk.text = spannedSizeLastTwoItems(item.buy.decimal(2))
                        tvBid.text = spannedSizeLastTwoItems(item.sell.decimal(2))
                    }
                }
            }


            fun bind(item: ScheduleItem) {
                // Only the GOLD row shows the backgAnim view.
                if (item.name == "GOLD") backgAnim.visibility = View.VISIBLE
                else backgAnim.visibility = View.GONE

                root.setOnClickListener {
                    click.invoke(item, root)
                }
                tvLogo.text = item.name
                item.logoDrawable?.let {
                    // When the language string resource equals "fa", the logo goes in the end
                    // drawable slot instead of the start slot.
                    if (tvLogo.context.getString(R.string.language) == "fa" ) tvLogo.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null, null, ContextCompat.getDrawable(tvLogo.context, it), null
                    )
                    else tvLogo.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        ContextCompat.getDrawable(tvLogo.context, it), null, null, null
                    )
                }

                // Full binds format every row with Double.toString, so 136.35 shows as "136.35",
                // unlike the payload path.
                tvAsk.text = spannedSizeLastTwoItems(item.buy.toString())
                tvBid.text = spannedSizeLastTwoItems(item.sell.toString())
            }
        }

        /**
         * Enlarges the last two characters by 1.3x. For "136.35" (length 6) the span covers
         * indices 4 to 6, enlarging "35". For a one-character string subLast is -1, which is
         * clamped to 0, so the whole string is enlarged.
         */
        private fun spannedSizeLastTwoItems(txt: String): SpannableStringBuilder {
            val spanText = SpannableStringBuilder(txt)
            val spanSize = RelativeSizeSpan(1.3f)
            val subLast = txt.length - 2
            var twoLast: Int
            if (subLast >= 0) twoLast = subLast
            else twoLast = 0
            spanText.setSpan(spanSize, twoLast, txt.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return spanText
        }

        /**
         * Returns a color resource id: blue when the new value is below the shown price, red when
         * it is above and black when they are equal.
         */
        private fun determinedColor(buy: Double, price: Double): Int {
            return when {
                buy < price -> R.color.blue
                buy > price -> R.color.red
                else -> R.color.black
            }
        }
    }

    /**
     * buy feeds the ask column and sell the bid column, and both are var, so instances can change
     * after creation.
     */
    data class ScheduleItem(
        val name: String,
        val scheduleDrawable: Int? = null,
        val logoDrawable: Int? = null,
        var buy: Double,
        var sell: Double
    )

    /**
     * Rows are identified by name, so two rows with the same name count as one item. A price
     * change on a matched row leads to a payload bind rather than a full rebind.
     */
    private class DiffItemCallForVm : DiffUtil.ItemCallback<ScheduleItem>() {
        override fun areItemsTheSame(oldItem: ScheduleItem, newItem: ScheduleItem): Boolean =
            oldItem.name == newItem.name

        override fun areContentsTheSame(oldItem: ScheduleItem, newItem: ScheduleItem): Boolean =
            oldItem.buy == newItem.buy && oldItem.sell == newItem.sell

        /**
         * The new item itself is the payload that ViewHolder.update reads.
         */
        override fun getChangePayload(oldItem: ScheduleItem, newItem: ScheduleItem): Any = newItem
    }

    /**
     * Shared sample data whose list and buy/sell fields are mutable, so any change is seen by
     * every user of this object.
     */
    object ListScheduleItem {
        val list = mutableListOf(
            ScheduleItem(
                "TESLA",
                R.drawable.schedule_nvidia,
                R.drawable.ic_tesla_24,
                1.18549,
                1.18549
            ),
            ScheduleItem("GOLD", R.drawable.schedule_gold, R.drawable.ic_round_gold, 1.16849, 1.18849),
            ScheduleItem("GBPUSD", R.drawable.schedule_gbpusd, R.drawable.ic_gbpusd, 136.35, 138.49),
            ScheduleItem("BITCOIN", R.drawable.schedule_bitcoin, R.drawable.ic_bitcoin, 1.15649, 1.18949)
        )
    }
}
