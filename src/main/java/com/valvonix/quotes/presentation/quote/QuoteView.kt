/*
 * Shows one currency pair's quote screen: header values, a resolution picker, and a price chart
 * that can be drawn as a line, as candlesticks or as OHLC bars. In onViewCreated, the view model's
 * pair flow is started and the observers are registered. initArguments then creates the shared
 * data series and the chart builder, and the setup calls and initChartView build the axes and the
 * three renderable series on top of them. The full history from firstDataChart is loaded into both
 * data series and fixes the visible window. Later quotesChart emissions pass bar by bar through
 * onNewPrice, which updates the last bar or appends a new one, and lastPrice tracks the newest
 * bar.
 */
package com.valvonix.quotes.presentation.quote

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.valvonix.MainGraphDirections
import com.valvonix.core.service.analytics.AnalyticsEvent
import com.valvonix.core.service.analytics.AnalyticsPropertyClickPosition
import com.valvonix.core.unclassifiedcommonmodels.ViewState
import com.valvonix.core.util.ext.decimal
import com.valvonix.core.util.ext.dpToPx
import com.valvonix.core.util.ext.gone
import com.valvonix.data.ixvevio.PriceBar
import com.valvonix.feature.common.ca.domain.model.Resolution
import com.valvonix.feature.common.presentation.base.adapter.BaseAdapterDelegate
import com.valvonix.feature.common.presentation.ui.delegates.resolutionDelegate
import com.valvonix.feature.common.util.Utils
import com.valvonix.quotes.R
import com.valvonix.quotes.databinding.ViewQuoteBinding
import com.valvonix.quotes.presentation.base.BaseModuleFragment
import com.valvonix.quotes.presentation.ui.view.ChartTypeButtons
import com.valvonix.quotescore.data.CurrencyPair
import com.valvonix.quotescore.data.QuotesChart
import com.ixvevio.charting.ClipMode
import com.ixvevio.charting.Direction2D
import com.ixvevio.charting.model.dataSeries.IOhlcDataSeries
import com.ixvevio.charting.model.dataSeries.XyDataSeries
import com.ixvevio.charting.numerics.labelProviders.TradeChartAxisLabelProvider
import com.ixvevio.charting.visuals.axes.AutoRange
import com.ixvevio.charting.visuals.axes.CategoryDateAxis
import com.ixvevio.charting.visuals.renderableSeries.FastCandlestickRenderableSeries
import com.ixvevio.charting.visuals.renderableSeries.FastLineRenderableSeries
import com.ixvevio.charting.visuals.renderableSeries.FastOhlcRenderableSeries
import com.ixvevio.core.common.Action1
import com.ixvevio.core.framework.UpdateSuspender
import com.ixvevio.data.model.DoubleRange
import com.ixvevio.drawing.canvas.RenderSurface
import com.ixvevio.extensions.builders.PenStyleBuilder
import com.ixvevio.extensions.builders.IxveVioBuilder
import java.util.Collections
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

internal class QuoteView : BaseModuleFragment(R.layout.view_quote) {

    companion object {
        /**
         * ARGB colour ints passed to the candlestick and OHLC series for rising and falling bars.
         * GRID_LINES_COLOR goes to the dashed grid pen and LINE_COLOR to the line series.
         */
        const val STROKE_UP_COLOR = -0xb350b0
        const val STROKE_DOWN_COLOR = -0x21b2ef
        const val STROKE_THICKNESS = 1.5f
        const val GRID_LINES_COLOR = -0x383839
        const val LINE_COLOR = -0xff7b01
        const val MINUTES_IN_YEAR = 525600L
    }

    private val args: QuoteViewArgs by navArgs()
    /**
     * Koin builds the view model with the navigation args as its parameter, so the view model
     * receives the same pair that initChartView reads from args.
     */
    override val vm: QuoteVM by viewModel { parametersOf(args) }

    private var _binding: ViewQuoteBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Any access outside that window throws,
     * because _binding is null there.
     */
    private val binding get() = _binding!!

    /**
     * Starts false and nothing in this class changes it, so the base fragment is always told to
     * hide the bottom bar.
     */
    private var isShowBottomBar: Boolean = false
    override fun isShowBottomBar(): Boolean = isShowBottomBar
    private var timer: CountDownTimer? = null

    /**
     * Each item's click handler forwards the chosen resolution to vm.selectResolution. The updated
     * list then comes back through the vm.resolutions observer.
     */
    private val resolutionAdapter by lazy {
        BaseAdapterDelegate.create<Resolution> {
            delegate { resolutionDelegate { vm.selectResolution(it) } }
        }
    }

    private lateinit var ixveVioBuilder: IxveVioBuilder
    /**
     * ohlcDataSeries and lineChartDataSeries hold the same bars: the first holds full OHLC values
     * for the candlestick and bar series, the second only close prices for the line series. Every
     * write must touch both so the three views stay aligned index by index.
     */
    private lateinit var ohlcDataSeries: IOhlcDataSeries<Date, Double>
    private lateinit var lineChartDataSeries: XyDataSeries<Date, Double>
    /**
     * Null until initChartView builds them. hideOtherRenderableSeries uses safe calls so it does
     * nothing before that.
     */
    private var rLineSeries: FastLineRenderableSeries? = null
    private var rCandlestickSeries: FastCandlestickRenderableSeries? = null
    private var rBarsSeries: FastOhlcRenderableSeries? = null
    /**
     * Newest bar the chart holds. onNewPrice compares incoming dates against it to choose between
     * updating the last point and appending a new one. While it is null, incoming bars are
     * ignored.
     */
    private var lastPrice: PriceBar? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)!!
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        _binding = ViewQuoteBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // flowNewPair runs only while the view is resumed. It is cancelled when the view
            // pauses and started again on each resume, using this coroutine scope.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                vm.flowNewPair(this, viewLifecycleOwner)
            }
        }

        observe(vm.pair) {
            it?.let { pair ->
                binding.tvTitle.text = pair.name
                binding.tvSubtitle.text = pair.description
                // Bid and ask are formatted to the pair's own digit count before restyling. The
                // change value is coloured by paintPercent.
                binding.tvBidValue.text = Utils.restyleSymbols(pair.bid.decimal(pair.digits), 16, 14)
                binding.tvAskValue.text = Utils.restyleSymbols(pair.ask.decimal(pair.digits), 16, 14)
                binding.tvChangeValue.text = paintPercent(pair.changePercent)

                // A supplied spread label wins. Otherwise the numeric spread is shown with two
                // decimals.
                binding.tvSpreadValue.text = pair.spreadLabel ?: pair.spread.decimal(2)
            }
        }

        // A null list is treated as empty, so the adapter is cleared rather than left with stale
        // items.
        observe(vm.resolutions) {
            (it ?: emptyList()).let { resolutions ->
                resolutionAdapter.setCollection(resolutions)
                scrollIfNeed(resolutions)
            }
        }

        // The current resolution is read at delivery time, so the visible window is computed for
        // the resolution selected when the data arrives.
        observe(vm.firstDataChart) { quotesChart ->
            initializeFirstDataChart(quotesChart, vm.currentResolution)
        }

        observe(vm.quotesChart) { chart ->
            chart?.let {
                // Live bars are dropped while the chart is suspended for a batch update. The time,
                // open, high, low, close and v lists are read by the same index, so they must all
                // have at least as many entries as openList.
                if (!chart.openList.isNullOrEmpty() && !UpdateSuspender.getIsSuspended(binding.ixveVio)) {
                    chart.openList.forEachIndexed { index, _ ->
                        onNewPrice().execute(
                            PriceBar(
                                chart.timeList[index],
                                chart.openList[index].toDouble(),
                                chart.highList[index].toDouble(),
                                chart.lowList[index].toDouble(),
                                chart.closeList[index].toDouble(),
                                chart.vList[index].toLong()
                            )
                        )
                    }
                }
            }
        }

        // The setup steps run inside initArguments so that the data series and ixveVioBuilder
        // exist before initChartView uses them.
        initArguments {
            setupView()
            setupSegmentedButton()
            setupResolutions()
            initChartView(args.pair)
        }
        // Runs after the chart setup, so the skeleton is shown unless the base already holds a
        // view state.
        setupStateView()
    }

    private fun setupStateView() {
        setMainView(binding.llContainer)
        setSkeletonView(binding.skeletonLayout)
        setShimmerFrameLayout(binding.skeletonLayout)
        // Registers the content and skeleton containers with the base fragment. A restored
        // currentViewState is reapplied; otherwise the skeleton is shown until the first chart
        // data arrives.
        changeViewState(currentViewState ?: ViewState.SkeletonViewState)
    }

    private fun setupView() {
        binding.btnStartDemo.setOnClickListener {
            vm.onFirebaseEvent(
                event = AnalyticsEvent.ON_CLICK,
                propertyClickLocation = AnalyticsPropertyClickPosition.CLICK_QUOTE_START_DEMO
            )
            navigateToDemo()
        }
        binding.ivBack.setOnClickListener {
            vm.onClickBackEvent()
            back()
        }
        // Restores the chart type held on the view model into the segmented buttons.
        binding.typeChart.selectChart(vm.currentChart)
    }


    private fun navigateToDemo() {
        // The two branches cover every combination. Registration is opened only when demo is not
        // registered and the session is a stub. Every other case goes to the demo view with true.
        when {
            !vm.preferenceStorage.isDemoRegistered && vm.preferenceStorage.userSession.stub -> {
                navController.navigate(MainGraphDirections.actionGlobalToRegistrationView())
            }
            vm.preferenceStorage.isDemoRegistered || !vm.preferenceStorage.userSession.stub -> {
                navController.navigate(MainGraphDirections.actionGlobalToDemoView(true))
            }
        }
    }

    /**
     * Formats the value with two decimals plus " %" and colours the whole text: red for negative
     * values, green for zero and positive ones.
     */
    private fun paintPercent(percent: Double): SpannableString {
        val spannableString = SpannableString("${percent.decimal(2)} %")
        val green = ContextCompat.getColor(requireActivity(), com.valvonix.R.color.green1)
        val red = ContextCompat.getColor(requireActivity(), com.valvonix.R.color.red1)

        if (percent < 0) {
            spannableString.setSpan(
                ForegroundColorSpan(red),
                0,
                spannableString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            spannableString.setSpan(
                ForegroundColorSpan(green),
                0,
                spannableString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return spannableString
    }

    /**
     * Replaces all chart data with a full history and sets the first visible window. It needs
     * initArguments to have created the data series and initChartView to have added the x axis. A
     * null chart or an empty openList does nothing, so the skeleton stays in place.
     */
    private fun initializeFirstDataChart(quotesChart: QuotesChart?, resolution: Resolution) {
        quotesChart?.let {
            if (it.openList.isNotEmpty()) {
                // All appends and axis changes are batched inside the suspender. The quotesChart
                // observer and onNewPrice skip live bars while it is active.
                UpdateSuspender.using(binding.ixveVio) {
                    ohlcDataSeries.clear()
                    lineChartDataSeries.clear()
                    ohlcDataSeries.append(
                        it.timeList,
                        it.openList,
                        it.highList,
                        it.lowList,
                        it.closeList
                    )
                    lineChartDataSeries.append(it.timeList, it.closeList)

                    // dataSize is the last index, not the count. For 100 bars it is 99.
                    val dataSize = it.openList.lastIndex
                    // Start of the resolution's period, counted back from now in milliseconds. For
                    // a 60-minute period this is now minus 3,600,000.
                    val visibleMinDate = System.currentTimeMillis() -
                            resolution.resolutionPeriod.intervalInMinutes.toLong() * 60 * 1000
                    // Falls back to the last index when no bar is inside the visible period
                    val startIndex = it.timeList.indexOfFirst { date ->
                        date.time > visibleMinDate
                    }.let { index ->
                        if (index == -1) it.timeList.lastIndex.coerceAtLeast(0) else index
                    }
                    // diff is how many bars lie after the first bar inside the period.
                    val diff = dataSize - startIndex

                    // When fewer than 20 bars lie in the period, the window starts 20 bars from
                    // the end (or at 0 for short histories). For example, with 100 bars and
                    // startIndex 90, diff is 9, so from is 80. With startIndex 30, diff is 69, so
                    // the window starts at 30.
                    val from = if (diff < 20) {
                        if (it.openList.size - 20 > 0)
                            it.openList.size - 20
                        else
                            0
                    } else startIndex
                    // The right edge sits 2.4 past the last index, leaving room after the newest
                    // bar. With 100 bars and from 80, the range is 80 to 101.4.
                    binding.ixveVio.xAxes[0].visibleRange =
                        DoubleRange(from.toDouble(), dataSize + 2.4)
                    val formatWithLocale = DateLabelFormatterWithLocale(
                        Utils.getCurrentLocale(context),
                        "    HH:mm\ndd.MM.yyyy",
                        resolution.resolutionPeriod
                    )
                    // Date labels use the current locale, and the resolution period is passed to
                    // the formatter.
                    binding.ixveVio.xAxes[0].labelProvider =
                        TradeChartAxisLabelProvider(formatWithLocale)
                    // Seeds lastPrice with the newest bar so that later live bars can be matched
                    // against it.
                    lastPrice = PriceBar(
                        it.timeList.last(),
                        it.openList.last(),
                        it.highList.last(),
                        it.lowList.last(),
                        it.closeList.last(),
                        it.vList.last().toLong()
                    )
                    binding.ixveVio.setRenderSurface(RenderSurface(activity))
                    // Switches from the skeleton to the chart once data is in place.
                    changeViewState(ViewState.MainViewState)
                }
            }
        }
    }

    private fun showMessageIsNull() {
        binding.llContainer.removeAllViews()
        binding.llContainer.addView(
            layoutInflater.inflate(R.layout.layout_chart_data_null, null)
        )
    }

    private fun initChartView(pair: CurrencyPair) {
        changeViewState(ViewState.SkeletonViewState)
        // Shows the skeleton while the chart is built. A render surface is attached here and
        // attached again when the first data arrives.
        binding.ixveVio.setRenderSurface(RenderSurface(activity))

        // All three series are built and added, but only the one matching vm.currentChart is left
        // visible at the end of this method.
        rLineSeries = ixveVioBuilder.newLineSeries()
            .withDataSeries(lineChartDataSeries)
            .withStrokeStyle(LINE_COLOR, 1.5f, true)
            .build()

        rCandlestickSeries = ixveVioBuilder.newCandlestickSeries()
            .withStrokeUp(STROKE_UP_COLOR)
            .withFillUpColor(STROKE_UP_COLOR)
            .withStrokeDown(STROKE_DOWN_COLOR)
            .withFillDownColor(STROKE_DOWN_COLOR)
            .withDataSeries(ohlcDataSeries)
            .build()

        // The bars series reads the same ohlcDataSeries as the candlesticks, so switching chart
        // type needs no data copy.
        rBarsSeries = ixveVioBuilder.newOhlcSeries()
            .withStrokeUp(STROKE_UP_COLOR, STROKE_THICKNESS)
            .withStrokeDown(STROKE_DOWN_COLOR, STROKE_THICKNESS)
            .withStrokeStyle(STROKE_UP_COLOR)
            .withDataSeries(ohlcDataSeries)
            .build()

        val gridLinesPaintStyle = PenStyleBuilder.SolidPenStyleBuilder(activity)
            .withColor(GRID_LINES_COLOR)
            .withAntiAliasing(true)
            .withStrokeDashArray(floatArrayOf(10f, 5f, 10f, 5f))
            .withThickness(0.5f).build()
        // The growBy pair is passed unchanged to the category date axis. The cast assumes the
        // builder returns a CategoryDateAxis.
        val xAxis = ixveVioBuilder.newCategoryDateAxis()
            .withAutoRangeMode(AutoRange.Always)
            .withDrawMinorGridLines(false)
            .withDrawMinorTicks(false)
            .withGrowBy(0.0, 0.0002666666666666667)
            .build() as CategoryDateAxis
        xAxis.majorGridLineStyle = gridLinesPaintStyle
        // Limits on how far the x axis can be zoomed in or out, passed through to the axis.
        xAxis.maximumZoomConstrain = 100.0
        xAxis.minimalZoomConstrain = 15.0
        xAxis.maxAutoTicks = 6

        // Price labels use as many decimals as the pair has digits. A negative digit count falls
        // back to 2, so 5 digits gives "%.5f" and -1 gives "%.2f". ENGLISH keeps the decimal point
        // a dot.
        val yAxis = ixveVioBuilder.newNumericAxis()
            .withDrawMinorGridLines(false)
            .withDrawMinorTicks(false)
            .withGrowBy(DoubleRange(0.1, 0.1))
            .withAutoRangeMode(AutoRange.Always)
            .withLabelProvider(NumericLabelProviderWithLocale(
                Locale.ENGLISH,
                "%.${pair.digits.takeIf { it >= 0 } ?: 2}f"
            ))
            .build()

        yAxis.majorGridLineStyle = gridLinesPaintStyle
        yAxis.minimalZoomConstrain = 0.0001
        // Series, axes and modifiers are added in one suspended batch. Index 0 of xAxes is the
        // axis that initializeFirstDataChart and onNewPrice later read.
        UpdateSuspender.using(binding.ixveVio) {
            Collections.addAll(binding.ixveVio.renderableSeries, rLineSeries)
            Collections.addAll(binding.ixveVio.renderableSeries, rCandlestickSeries)
            Collections.addAll(binding.ixveVio.renderableSeries, rBarsSeries)
            Collections.addAll(binding.ixveVio.xAxes, xAxis)
            Collections.addAll(binding.ixveVio.yAxes, yAxis)
            // Add pinch zoom and zoom pan modifiers
            val chartModifiers = binding.ixveVio.chartModifiers
            // Both pinch zoom and panning act only along X. Panning is clipped at the data extents
            // and still reacts to events other modifiers have handled.
            chartModifiers.add(
                ixveVioBuilder.newModifierGroup()
                    .withPinchZoomModifier()
                    .withXyDirection(Direction2D.XDirection)
                    .build()
                    .withZoomPanModifier()
                    .withXyDirection(Direction2D.XDirection)
                    .withClipModeX(ClipMode.ClipAtExtents)
                    .withReceiveHandledEvents(true)
                    .build()
                    .build()
            )
        }
        binding.ixveVio.setTheme(R.style.IxveVioWhite)
        hideOtherRenderableSeries(vm.currentChart)
    }

    /**
     * Leaves visible only the series that matches the chosen type and hides the rest.
     */
    private fun hideOtherRenderableSeries(charts: ChartTypeButtons.Charts) {
        rCandlestickSeries?.isVisible = charts == ChartTypeButtons.Charts.CANDLE_STICK
        rBarsSeries?.isVisible = charts == ChartTypeButtons.Charts.BARS
        rLineSeries?.isVisible = charts == ChartTypeButtons.Charts.LINE
    }

    @Synchronized
    private fun onNewPrice(): Action1<PriceBar> {
        // Three cases. A bar with the same date as lastPrice overwrites the last point. A later
        // date appends a point. A bar with an earlier date, or any bar while lastPrice is null, is
        // ignored.
        return Action1 { priceBar ->
            // Skip updates while the chart is suspended
            if (UpdateSuspender.getIsSuspended(binding.ixveVio)) {
                return@Action1
            }

            if (lastPrice != null && lastPrice?.date == priceBar.date) {

                // If last bar is updated, e.g. Close = 121 now (was 120 before) then update last point
                ohlcDataSeries.update(
                    ohlcDataSeries.count - 1,
                    priceBar.open,
                    priceBar.high,
                    priceBar.low,
                    priceBar.close
                )
                // The line series is written at the same last index so it matches the OHLC series.
                lineChartDataSeries.updateYAt(ohlcDataSeries.count - 1, priceBar.close)
                lastPrice = priceBar

            } else if (lastPrice != null && lastPrice!!.date.compareTo(priceBar.date) < 0) {

                // If new bar then append a new point
                ohlcDataSeries.append(
                    priceBar.date,
                    priceBar.open,
                    priceBar.high,
                    priceBar.low,
                    priceBar.close
                )

                lineChartDataSeries.append(priceBar.date, priceBar.close)
                val xAxis = binding.ixveVio.xAxes[0]
                val xRange = xAxis.visibleRange
                val max = xRange.maxAsDouble
                // Counted after the append, this scrolls the window by one bar only when its right
                // edge is already past the data. For example, the count goes from 100 to 101, and
                // a range of 80 to 101.4 becomes 81 to 102.4. If the user has panned back so that
                // max is at or below the count, the window stays put.
                if (max > ohlcDataSeries.count) {
                    val min = xRange.minAsDouble
                    xRange.setMinMaxDouble(min + 1, max + 1)
                }
                lastPrice = priceBar
            }

            return@Action1
        }
    }

    /**
     * Creates both data series with one builder instance, stores the builder, then runs call. The
     * data series must exist before call because initChartView wires them into the renderable
     * series.
     */
    private fun initArguments(call: () -> Unit) {
        val builder: IxveVioBuilder = IxveVioBuilder.instance()
        try {
            ohlcDataSeries = builder.newOhlcDataSeries(Date::class.java, Double::class.java)
                .withAcceptsUnsortedData()
                .build()
        } catch (ignored: NullPointerException) {

        }
        try {
            lineChartDataSeries = builder.newXyDataSeries(Date::class.java, Double::class.java)
                .withAcceptsUnsortedData()
                .build()
        } catch (ignored: NullPointerException) {

        }
        // Assigned before the callback because initChartView reads ixveVioBuilder.
        ixveVioBuilder = builder
        call.invoke()
    }

    private fun setupSegmentedButton() {
        binding.typeChart.setTypeSelectedListener { chart ->
            vm.currentChart = chart
            hideOtherRenderableSeries(chart)
        }
    }

    private fun setupResolutions() {
        binding.rvResolution.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        binding.rvResolution.adapter = resolutionAdapter
    }

    /**
     * Scrolls only when the selected resolution is the first or last item. A non-empty list with
     * nothing selected gives -1 and does not scroll.
     */
    private fun scrollIfNeed(resolutions: List<Resolution>) {
        val selectedPosition = resolutions.indexOfFirst { it.isSelected }
        if (selectedPosition == 0 || selectedPosition == resolutions.size - 1) {
            binding.rvResolution.scrollToPosition(selectedPosition)
        }
    }

    private fun setupCountdown(date: Date) {
        timer = object : CountDownTimer(MINUTES_IN_YEAR, 10_000) {
            override fun onTick(millisUntilFinished: Long) {
                if (date.time > Date().time) {
                    val milliUntilTimer = date.time - Date().time
                    val minutes = (milliUntilTimer / 60000) % 60
                    val hoursTemp = (milliUntilTimer / 3600000) % 24
                    val hours = hoursTemp.toString()
                    val minute = minutes.toString()
                    binding.countdown.setDate(hours, minute)
                } else {
                    onFinish()
                    cancel()
                }
            }

            override fun onFinish() {
                goneCountdown()
            }
        }.start()
    }

    private fun goneCountdown() {
        binding.tvCountdown.gone()
        binding.countdown.gone()
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.clContainer)
        constraintSet.connect(
            R.id.tvBidValue,
            ConstraintSet.TOP,
            R.id.tvSubtitle,
            ConstraintSet.BOTTOM,
            dpToPx(10)
        )
        constraintSet.connect(
            R.id.tvAskValue,
            ConstraintSet.TOP,
            R.id.tvSubtitle,
            ConstraintSet.BOTTOM,
            dpToPx(10)
        )
        constraintSet.connect(
            R.id.tvChangeValue,
            ConstraintSet.TOP,
            R.id.tvSubtitle,
            ConstraintSet.BOTTOM,
            dpToPx(10)
        )
        constraintSet.connect(
            R.id.tvSpreadValue,
            ConstraintSet.TOP,
            R.id.tvSubtitle,
            ConstraintSet.BOTTOM,
            dpToPx(10)
        )
        constraintSet.applyTo(binding.clContainer)
    }

    override fun onDestroyView() {
        // The timer is cancelled before the binding is cleared, because its callbacks write into
        // the binding.
        timer?.cancel()
        super.onDestroyView()
        _binding = null
    }
}
