/*
 * Shows the second onboarding slide: a done button and a vertical list of four fixed schedule
 * rows, filled through a private adapter. Each row shows its name, a logo whose side depends on
 * language, and a chart given a random animation time. The done button forwards its click to the
 * first listener in the bound TwoSlideItem, and payloads are not read, so every update rebinds the
 * whole slide.
 */
package com.example.greetingonboarding.items.two

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvonix.feature.profile.ca.view.delegateAdapter.DelegateAdapter
import com.example.greetingonboarding.R
import com.example.greetingonboarding.databinding.CellScheduleBinding
import com.example.greetingonboarding.databinding.OnboardingTwoSliderBinding
import com.example.greetingonboarding.delegate.DelegateAdapterOnBoardingItem

/**
 * Its type arguments tie it to TwoSlideItem models, ViewModel holders and the onboarding
 * PayloadList type.
 */
internal class DATwoSlider :
    DelegateAdapter<DelegateAdapterOnBoardingItem.PayloadList, TwoSlideItem, DATwoSlider.ViewModel>(TwoSlideItem::class.java) {

    /**
     * Holds the fixed rows shown on every bind; all four share the same buy and sell values.
     */
    private object ListScheduleItem {
        val list = listOf(
            ScheduleItem(
                name = "TESLA",
                scheduleDrawable = R.drawable.schedule_nvidia,
                logoDrawable = R.drawable.ic_tesla_24,
                buy = 1.18549, sell = 1.18549
            ),
            ScheduleItem(
                name = "GOLD",
                scheduleDrawable = R.drawable.schedule_gold,
                logoDrawable = R.drawable.ic_round_gold,
                buy = 1.18549, sell = 1.18549
            ),
            ScheduleItem(
                name = "GBPUSD",
                scheduleDrawable = R.drawable.schedule_gbpusd,
                logoDrawable = R.drawable.ic_gbpusd,
                buy = 1.18549, sell = 1.18549
            ),
            ScheduleItem(
                name = "BITCOIN",
                scheduleDrawable = R.drawable.schedule_bitcoin,
                logoDrawable = R.drawable.ic_bitcoin,
                buy = 1.18549, sell = 1.18549
            )
        )
    }

    /**
     * One schedule row; the drawables are resource ids, and a null one skips that image on bind,
     * so a recycled row keeps its earlier image.
     */
    data class ScheduleItem(
        val name: String,
        val scheduleDrawable: Int? = null,
        val logoDrawable: Int? = null,
        val buy: Double,
        val sell: Double
    )



    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val viewBinding =
            OnboardingTwoSliderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewModel(viewBinding)
    }

    /**
     * Binds a fixed list of rows and calls click with the row's item when its root view is tapped.
     */
    private class InnerAdapter(val items: List<ScheduleItem>, val click:(ScheduleItem)->Unit) :
        RecyclerView.Adapter<InnerAdapter.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                CellScheduleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(items[position])
        }

        override fun getItemCount(): Int {
            return items.size
        }


        inner class ViewHolder(
            cellScheduleBinding: CellScheduleBinding
        ) : RecyclerView.ViewHolder(cellScheduleBinding.root) {


            val tvLogo = cellScheduleBinding.tvLogo
            val ivSchedule = cellScheduleBinding.ivSchedule
            val root = cellScheduleBinding.root

            fun bind(
                item: ScheduleItem
            ) {
                // The listener is set again on each bind so a recycled holder reports its current
                // item, not an earlier one.
                this.root.setOnClickListener { click(item) }
                tvLogo.text = item.name
                item.logoDrawable?.let {
                    // For the "fa" language the logo goes after the text
                    if (tvLogo.context.getString(R.string.language) == "fa") {
                        // Relative setters use start and end, so the slots follow layout
                        // direction; the third argument is the end slot.
                        tvLogo.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            null,
                            null,
                            ContextCompat.getDrawable(tvLogo.context, item.logoDrawable),
                            null,
                        )
                    } else {
                        tvLogo.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            ContextCompat.getDrawable(tvLogo.context, item.logoDrawable),
                            null,
                            null,
                            null
                        )
                    }
                }
                item.scheduleDrawable?.let {
                    // Each bind picks a value from 1000 to 2000 inclusive, so rows bound together
                    // will likely get different animation times.
                    ivSchedule.setAnimTimeMs((1000..2000).random())
                    val drawable = ContextCompat.getDrawable(ivSchedule.context, item.scheduleDrawable)
                    // getDrawable's result is nullable, so the chart is set only when a drawable
                    // came back.
                    drawable?.let {
                        ivSchedule.setDrawable(drawable)
                    }
                }
            }
        }

    }

    /**
     * A RecyclerView.ViewHolder for the slide that keeps the button and list views taken from the
     * binding.
     */
    inner class ViewModel(viewBinding: OnboardingTwoSliderBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        private val btnDone = viewBinding.btnDone
        private val rvSchedules = viewBinding.rvSchedules
        fun bind(item: TwoSlideItem) {
            rvSchedules.apply {
                // Each bind builds a new InnerAdapter over the fixed rows, so the list is rebuilt
                // rather than updated.
                adapter = InnerAdapter(ListScheduleItem.list) {}
                itemAnimator = DefaultItemAnimator()
                layoutManager = LinearLayoutManager(rvSchedules.context, RecyclerView.VERTICAL, false)
            }

            // Only the first listener in clicks runs; an empty list makes the button do nothing.
            btnDone.setOnClickListener {
                item.clicks.firstOrNull()?.onClick(it)
            }

        }
    }

    override fun bindViewHolder(
        model: TwoSlideItem,
        viewHolder: ViewModel,
        payloads: List<DelegateAdapterOnBoardingItem.PayloadList>
    ) {
        viewHolder.bind(model)
    }

}
