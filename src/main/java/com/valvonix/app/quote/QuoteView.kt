/*
 * Shows one trading pair: header prices from vm.pair, a horizontal resolution picker, and one
 * chart that can draw the same bars as a line, candlesticks or OHLC bars. onViewCreated registers
 * the ViewModel observers and then calls initArguments, which builds both data series before the
 * view, resolution list and chart are set up. vm.firstDataChart replaces the series contents and
 * seeds lastPrice; vm.quotesChart then feeds each bar through onNewPrice, which either rewrites
 * the last bar or appends a newer one. The chosen chart type is kept in vm.currentChart. A
 * CountDownTimer drives the header countdown and is cancelled in onDestroyView.
 */
package com.valvonix.app.quote

import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.valvonix.R
import com.valvonix.app.home.HomeViewDirections
import com.valvonix.data.enums.ScreenStatus
import com.valvonix.data.model.QuotesChart
import com.valvonix.data.model.Resolution
import com.valvonix.data.ixvevio.PriceBar
import com.valvonix.data.storage.PreferenceStorage
import com.valvonix.ext.decimal
import com.valvonix.ext.dpToPx
import com.valvonix.ext.gone
import com.valvonix.ext.toggleVisibility
import com.valvonix.ext.visible
import com.valvonix.ui.adapters.base.BaseAdapterDelegate
import com.valvonix.ui.delegates.resolutionDelegate
import com.valvonix.ui.views.ChartTypeButtons.Charts
import com.valvonix.unclassifiedcommonmodels.AppFailure
import com.valvonix.unclassifiedcommonmodels.BaseFragment
import com.valvonix.util.utils.Utils
import com.ixvevio.charting.ClipMode
import com.ixvevio.charting.Direction2D
import com.ixvevio.charting.model.dataSeries.IOhlcDataSeries
import com.ixvevio.charting.model.dataSeries.XyDataSeries
import com.ixvevio.charting.numerics.labelProviders.TradeChartAxisLabelProvider
import com.ixvevio.charting.visuals.axes.AutoRange
import com.ixvevio.charting.visuals.renderableSeries.FastCandlestickRenderableSeries
import com.ixvevio.charting.visuals.renderableSeries.FastLineRenderableSeries
import com.ixvevio.charting.visuals.renderableSeries.FastOhlcRenderableSeries
import com.ixvevio.core.common.Action1
import com.ixvevio.core.framework.UpdateSuspender
import com.ixvevio.data.model.DoubleRange
import com.ixvevio.drawing.canvas.RenderSurface
import com.ixvevio.extensions.builders.PenStyleBuilder
import com.ixvevio.extensions.builders.IxveVioBuilder
import kotlinx.android.synthetic.main.view_quote.*
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class QuoteView : BaseFragment(R.layout.view_quote) {

    override val vm: QuoteVM by viewModel()
    private val args: QuoteViewArgs by navArgs()
    private val preferenceStorage: PreferenceStorage by inject()
    /**
     * Lazy, so the adapter is built on first use by setupResolutions or the resolutions observer;
     * tapping a row passes that row's item to vm.selectResolution.
     */
    private val resolutionAdapter by lazy {
        BaseAdapterDelegate.create {
            delegate { resolutionDelegate { vm.selectResolution(it) } }
        }
    }

    /**
     * Most recent bar on the chart. It stays null until initializeFirstDataChart has run, and
     * while it is null onNewPrice ignores every bar.
     */
    private var lastPrice: PriceBar? = null
    private lateinit var ixveVioBuilder: IxveVioBuilder
    /**
     * Both series are assigned in initArguments and must exist before initChartView or any chart
     * observer touches them.
     */
    private lateinit var ohlcDataSeries: IOhlcDataSeries<Date, Double>
    private lateinit var lineChartDataSeries: XyDataSeries<Date, Double>
    /**
     * Null until initChartView builds them, so hideOtherRenderableSeries is a no-op before that.
     */
    private var rLineSeries: FastLineRenderableSeries? = null
    private var rCandlestickSeries: FastCandlestickRenderableSeries? = null
    private var rBarsSeries: FastOhlcRenderableSeries? = null
    private var timer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Copies the navigation argument into the ViewModel so the pair observer in onViewCreated
        // can fill the header.
        vm.pair.value = args.pair
    }

    /**
     * Creates the builder and two series with Date x values and Double y values; javaObjectType
     * yields the boxed java classes the builder expects. call runs only after both series have
     * been assigned.
     */
    private fun initArguments(call: () -> Unit) {
        ixveVioBuilder = IxveVioBuilder.instance()

        ixveVioBuilder.run {
            try {
                ohlcDataSeries = newOhlcDataSeries(Date::class.javaObjectType, Double::class.javaObjectType)
                    .withAcceptsUnsortedData()
                    .build()
            } catch (ignore: NullPointerException) {
            }

            try {
                lineChartDataSeries = newXyDataSeries(Date::class.javaObjectType, Double::class.javaObjectType)
                    .withAcceptsUnsortedData()
                    .build()
            } catch (ignore: NullPointerException) {
            }
        }

        call.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The error stub starts hidden; handleFailure shows it for failures that are neither null
        // data nor network errors.
        stubContainer.toggleVisibility(false)

        observe(vm.state) { handleState(it) }
        observe(vm.pair) {
            it ?: return@observe

            tvTitle.text = it.name
            tvSubtitle.text = it.description
            // A server-supplied label wins over the numeric bid formatted with the pair's digits;
            // the ask line below does the same.
            tvBidValue.text = Utils.restyleSymbols(source = it.bidLabel ?: it.bid.decimal(precision = it.digits), 16, 14)
            tvAskValue.text = Utils.restyleSymbols(source = it.askLabel ?: it.ask.decimal(precision = it.digits), 16, 14)
            tvChangeValue.text = paintPercent((it.changePercent))
            tvSpreadValue.text = it.spreadLabel ?: it.spread.decimal(2)
        }

        observe(vm.resolutions) {
            // A null list is treated as empty, which clears the adapter.
            val resolutions = it ?: listOf()
            resolutionAdapter.setCollection(resolutions)
            scrollIfNeed(resolutions)
        }
        observe(vm.firstDataChart) { initializeFirstDataChart(it) }
        observe(vm.quotesChart) {
            it ?: return@observe

            // openList sets the count, and the other lists are read at the same index, so they
            // must be at least as long; volume is cut to a Long for PriceBar.
            if (it.openList.isNotEmpty()) {
                it.openList.forEachIndexed { index, _ ->
                    onNewPrice().execute(PriceBar(it.timeList[index], it.openList[index], it.highList[index], it.lowList[index], it.closeList[index], it.vList[index].toLong() ))
                }
            }
        }

        initArguments {
            setupView()
            setupSegmentedButton()
            setupResolutions()
            initChartView()
        }

        // Target is 16 minutes from now: 16 * 60 * 1000 = 960000 ms.
        setupCountdown(Date(Date().time + 16 * 60 * 1000))
    }

    override fun onResume() {
        super.onResume()

        // RESUME is posted after a 1000 ms delay, while PAUSE in onPause is sent at once.
        postDelayed(1000) { vm.screenStatusRepository.updateScreenStatus(ScreenStatus.RESUME) }
    }

    override fun onPause() {
        super.onPause()

        vm.screenStatusRepository.updateScreenStatus(ScreenStatus.PAUSE)
    }

    private fun setupView() {
        btnStartDemo.setOnClickListener { navigateToDemo() }
        ivBack.setOnClickListener { back() }
        // Restores the chart type from the ViewModel, which outlives the view.
        typeChart.selectChart(vm.currentChart)
    }

    private fun navigateToDemo() {
        // Acts only when the graph id is R.id.home. The two conditions are complements, so on that
        // graph exactly one runs: an unregistered user with a stub session goes to demo
        // registration, anyone else to the demo view.
        when {
            !preferenceStorage.isDemoRegistered
                    && preferenceStorage.userSession.stub
                    && navController.graph.id == R.id.home ->
                navController.navigate(HomeViewDirections.actionGlobalToDemoRegistrationView())
            (preferenceStorage.isDemoRegistered || !preferenceStorage.userSession.stub)
                    && navController.graph.id == R.id.home ->
                navController.navigate(HomeViewDirections.actionGlobalToDemoView())
        }
    }

    /**
     * Formats to two decimals plus " %" and colors the whole text: red for negative values, green
     * for zero or positive, so 0.0 is shown green.
     */
    private fun paintPercent(value: Double): SpannableString {
        val string = SpannableString("${value.decimal(2)} %")
        val green = ContextCompat.getColor(requireActivity(), R.color.green1)
        val red = ContextCompat.getColor(requireActivity(), R.color.red1)

        if (value < 0) {
            string.setSpan(
                ForegroundColorSpan(red),
                0,
                string.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            string.setSpan(
                ForegroundColorSpan(green),
                0,
                string.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return string
    }

    /**
     * Null data or an empty openList returns early and leaves the progress overlay showing.
     */
    private fun initializeFirstDataChart(quotesChart: QuotesChart?) {
        quotesChart ?: return
        if (quotesChart.openList.isEmpty()) {
            return
        }

        // Inside one suspended update, both series are cleared and refilled with the full lists,
        // so a new first load replaces old bars rather than adding to them.
        UpdateSuspender.using(ixveVio) {
            ohlcDataSeries.clear()
            lineChartDataSeries.clear()

            ohlcDataSeries.append(
                quotesChart.timeList, quotesChart.openList, quotesChart.highList,
                quotesChart.lowList, quotesChart.closeList
            )

            lineChartDataSeries.append(
                quotesChart.timeList,
                quotesChart.closeList
            )

            flChartProgress.gone()

            // The view opens on the last 50 bars with spare room on the right. With 120 bars the
            // range is 70 to 121.4; with 30 bars minSize is -20, clamped to 0, giving 0 to 31.4.
            val maxSize = quotesChart.openList.lastIndex
            var minSize = quotesChart.openList.size - 50

            if (minSize <= 0) {
                minSize = 0
            }
            ixveVio.xAxes[0].visibleRange = DoubleRange(minSize.toDouble(), maxSize + 2.4)
            // Seeds lastPrice with the final bar so onNewPrice can compare dates.
            lastPrice = PriceBar(
                quotesChart.timeList.last(),
                quotesChart.openList.last(),
                quotesChart.highList.last(),
                quotesChart.lowList.last(),
                quotesChart.closeList.last(),
                quotesChart.vList.last().toLong()

            )
            ixveVio.setRenderSurface(RenderSurface(activity))
        }
    }

    /**
     * The line series draws from lineChartDataSeries, while the candlestick and OHLC series share
     * ohlcDataSeries. All three are added at once, and hideOtherRenderableSeries then shows only
     * the current type. The progress overlay stays until initializeFirstDataChart hides it.
     */
    private fun initChartView() {
        flChartProgress.visible()
        val activity = this.activity

        ixveVio.setRenderSurface(RenderSurface(activity))

        rLineSeries = ixveVioBuilder.newLineSeries()
            .withDataSeries(lineChartDataSeries)
            .withStrokeStyle(LINE_COLOR, STROKE_THICKNESS, true)
            .build()

        rCandlestickSeries = ixveVioBuilder.newCandlestickSeries()
            .withStrokeUp(STROKE_UP_COLOR)
            .withFillUpColor(STROKE_UP_COLOR)
            .withStrokeDown(STROKE_DOWN_COLOR)
            .withFillDownColor(STROKE_DOWN_COLOR)
            .withDataSeries(ohlcDataSeries)
            .build()

        rBarsSeries = ixveVioBuilder.newOhlcSeries()
            .withStrokeUp(STROKE_UP_COLOR, STROKE_THICKNESS)
            .withStrokeDown(STROKE_DOWN_COLOR, STROKE_THICKNESS)
            .withStrokeStyle(STROKE_UP_COLOR)
            .withDataSeries(ohlcDataSeries)
            .build()

        // Dashed pen, 10 px drawn and 5 px skipped, shared by the major grid lines of both axes.
        val majorGridLineStyle = PenStyleBuilder.SolidPenStyleBuilder(activity)
            .withColor(GRID_LINES_COLOR)
            .withAntiAliasing(true)
            .withStrokeDashArray(floatArrayOf(10f, 5f, 10f, 5f))
            .withThickness(0.5f)
            .build()

        // A category axis places bars by index, not by time, so x ranges elsewhere in this class
        // are bar indices. Labels use HH:mm in the English locale.
        val xAxis = ixveVioBuilder.newCategoryDateAxis()
            .withAutoRangeMode(AutoRange.Always)
            .withDrawMinorGridLines(false)
            .withDrawMinorTicks(false)
            .withGrowBy(0.0, 2.6666666666666666E-4)

            .withLabelProvider(TradeChartAxisLabelProvider(DateLabelFormatterWithLocale(Locale.ENGLISH, "HH:mm")))
            .build()
            .apply {
                this.majorGridLineStyle = majorGridLineStyle
                this.maximumZoomConstrain = 100.0
                this.minimalZoomConstrain = 15.0
                this.maxAutoTicks = 6
            }
        // Y auto-ranges with 10% padding above and below, and labels show two decimals in the
        // English locale.
        val yAxis = ixveVioBuilder.newNumericAxis()
            .withDrawMinorGridLines(false)
            .withDrawMinorTicks(false)
            .withGrowBy(DoubleRange(0.1, 0.1))
            .withAutoRangeMode(AutoRange.Always)

            .withLabelProvider(NumericLabelProviderWithLocale(Locale.ENGLISH, "%.2f"))
            .build()
            .apply {
                this.majorGridLineStyle = majorGridLineStyle
                this.minimalZoomConstrain = 0.0001
            }

        UpdateSuspender.using(ixveVio) {
            ixveVio.renderableSeries.add(rLineSeries)
            ixveVio.renderableSeries.add(rCandlestickSeries)
            ixveVio.renderableSeries.add(rBarsSeries)
            ixveVio.xAxes.add(xAxis)
            ixveVio.yAxes.add(yAxis)

            // Pinch zoom and pan act only along X, and panning is clipped at the data extents.
            ixveVio.chartModifiers.add(
                ixveVioBuilder.newModifierGroup()
                    .withPinchZoomModifier().withXyDirection(Direction2D.XDirection).build()
                    .withZoomPanModifier()
                        .withXyDirection(Direction2D.XDirection).withClipModeX(ClipMode.ClipAtExtents)
                        .withReceiveHandledEvents(true).build()
                        .build()
            )
        }
        ixveVio.setTheme(R.style.IxveVioWhite)

        hideOtherRenderableSeries(vm.currentChart)
    }

    /**
     * Exactly one series matching charts is made visible; a value that matches none of the three
     * hides them all.
     */
    private fun hideOtherRenderableSeries(charts: Charts) {
        rCandlestickSeries?.setIsVisible(charts == Charts.CANDLE_STICK)
        rBarsSeries?.setIsVisible(charts == Charts.BARS)
        rLineSeries?.setIsVisible(charts == Charts.LINE)
    }

    // Updates the last bar when the date matches, appends a newer bar otherwise.
    @Synchronized
    private fun onNewPrice(): Action1<PriceBar> {
        // A new Action1 is returned on each call. A bar with the same date as lastPrice rewrites
        // the last index of both series; that index comes from ohlcDataSeries, so both series must
        // have the same length. A newer date appends. An older date, or any bar while lastPrice is
        // null, is dropped.
        return Action1<PriceBar> { priceBar ->
            when {
                (lastPrice != null && lastPrice?.date == priceBar.date) -> {
                    ohlcDataSeries.update(
                        ohlcDataSeries.count - 1,
                        priceBar.open, priceBar.high, priceBar.low, priceBar.close
                    )

                    lineChartDataSeries.updateYAt(ohlcDataSeries.count - 1, priceBar.close)

                    lastPrice = priceBar
                }
                lastPrice != null && lastPrice!!.date < priceBar.date -> {
                    ohlcDataSeries.append(
                        priceBar.date,
                        priceBar.open, priceBar.high, priceBar.low, priceBar.close
                    )

                    lineChartDataSeries.append(priceBar.date, priceBar.close)

                    // Auto-scroll keeps the newest bar in view only if it was already in view.
                    // With range 70..121.4, appending bar 121 makes the count 121; since 121.4 >
                    // 121 the range shifts to 71..122.4. If the user has panned back so max is
                    // 100, nothing moves.
                    val visibleRange = ixveVio.xAxes[0].visibleRange

                    val lastVisible = visibleRange.maxAsDouble
                    val isLastBarVisible = lastVisible > ohlcDataSeries.count

                    if (isLastBarVisible) {
                        val incr = 1.0

                        visibleRange.setMinMaxDouble(
                            visibleRange.minAsDouble + incr,
                            visibleRange.maxAsDouble + incr
                        )
                    }
                    lastPrice = priceBar
                }
            }
        }
    }

    private fun setupSegmentedButton() {
        // Stores the choice in the ViewModel so it survives view recreation, then switches the
        // visible series.
        typeChart.setTypeSelectedListener {
            vm.currentChart = it
            hideOtherRenderableSeries(it)
        }
    }

    private fun setupResolutions() {
        rvResolution.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        rvResolution.adapter = resolutionAdapter
    }

    /**
     * Scrolls only when the selected item is the first or the last one; a selection in the middle
     * leaves the scroll position unchanged.
     */
    private fun scrollIfNeed(resolutions: List<Resolution>) {
        val selectedIndex = resolutions.indexOfFirst { it.isSelected }
        if (selectedIndex == 0) {
            rvResolution.scrollToPosition(selectedIndex)
        } else if (selectedIndex == resolutions.size - 1) {
            rvResolution.scrollToPosition(selectedIndex)
        }
    }

    /**
     * Requests chart data from the ViewModel; also passed as the refresh action when a network
     * error occurs.
     */
    override fun loadData() {
        vm.quotesChart()
    }

    /**
     * Hides progress first, then picks one of three displays: null data shows a placeholder in
     * llContainer, no connection shows a notice with a refresh action, and any other failure shows
     * the stub container.
     */
    override fun handleFailure(failure: AppFailure) {
        progressBar.gone()

        if (failure is AppFailure.NullDataError) {
            showMessageIsNull()
        } else if (failure is AppFailure.NetworkConnection) {
            notifyWithAction(R.string.no_internet_connection, R.string.action_refresh, ::loadData)
        } else {
            stubContainer.toggleVisibility(true)
        }
    }

    private fun showMessageIsNull() {
        // Clears llContainer before adding the placeholder, so repeated null-data failures do not
        // stack copies.
        llContainer.removeAllViews()
        val nullView = layoutInflater.inflate(R.layout.layout_chart_data_null, null)
        llContainer.addView(nullView)
    }

    private fun setupCountdown(date: Date) {
        // The timer runs for MINUTES_IN_YEAR minutes and ticks every 10 s; the real end comes from
        // comparing against date on each tick.
        timer = object : CountDownTimer(TimeUnit.MINUTES.toMillis(MINUTES_IN_YEAR), 10000.toLong()) {
            override fun onFinish() {
                goneCountdown()
            }

            override fun onTick(millisUntilFinished: Long) {
                if (date.time > Date().time) {
                    // Shows hours mod 24 and minutes mod 60 of the time left: 960000 ms gives 0
                    // hours and 16 minutes.
                    val diff = date.time - Date().time

                    val minutes = (diff / (60 * 1000) % 60).toString()
                    val hours = (diff / (60 * 60 * 1000) % 24).toString()
                    countdown.setDate(hours, minutes)
                } else {
                    // Once the target has passed, the countdown is hidden and the timer is
                    // cancelled so it stops ticking.
                    onFinish()
                    cancel()
                }
            }
        }.start()
    }

    /**
     * Hides both countdown views and reattaches the tops of tvTitle, tvChange, tvChangeValue and
     * tvAsk to the bottom of hLine1 with a 10 dp margin, cloning and applying the constraints of
     * clContainer.
     */
    private fun goneCountdown() {
        tvCountdown.gone()
        countdown.gone()

        ConstraintSet().run {
            clone(clContainer)
            connect(R.id.tvTitle, ConstraintSet.TOP, R.id.hLine1, ConstraintSet.BOTTOM, 10.dpToPx())
            connect(
                R.id.tvChange,
                ConstraintSet.TOP,
                R.id.hLine1,
                ConstraintSet.BOTTOM,
                10.dpToPx()
            )
            connect(
                R.id.tvChangeValue,
                ConstraintSet.TOP,
                R.id.hLine1,
                ConstraintSet.BOTTOM,
                10.dpToPx()
            )
            connect(R.id.tvAsk, ConstraintSet.TOP, R.id.hLine1, ConstraintSet.BOTTOM, 10.dpToPx())

            applyTo(clContainer)
        }
    }

    /**
     * Colors are packed ARGB ints used directly by the chart builders. MINUTES_IN_YEAR is 365 * 24
     * * 60.
     */
    companion object {
        const val GRID_LINES_COLOR = -0x383839
        const val STROKE_UP_COLOR = -11751600
        const val STROKE_DOWN_COLOR = -2208495
        const val LINE_COLOR = -16743169
        const val STROKE_THICKNESS = 1.5f
        const val MINUTES_IN_YEAR = 525600L

    }

    override fun onDestroyView() {
        // Cancels the timer before the view is torn down so no later tick reaches the countdown
        // views.
        timer?.cancel()
        super.onDestroyView()
    }
}
