/*
 * Shows a small copy of a parent chart's series with a shaded window that mirrors, and can drive,
 * the visible range of the parent's first X axis. setParentSurface registers an observer on the
 * parent's series collection and calls setupOverview, which rebuilds this surface's axes, cloned
 * series and annotations, then listens to the parent axis. Parent range changes flow through
 * setVisibleRangeFromParent into the overview axis helper, which repositions the selected area,
 * shades and grips. Touch drags on the grips or the window write back into the parent range object
 * the helper holds. The numeric or date helper chosen in setupOverview decides how range values
 * are read and moved.
 */
package com.ixvevio.charting.visuals.overview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.ixvevio.charting.R;
import com.ixvevio.charting.model.AnnotationCollection;
import com.ixvevio.charting.model.dataSeries.IXyDataSeries;
import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.visuals.IxveVioSurface;
import com.ixvevio.charting.visuals.annotations.AnnotationBase;
import com.ixvevio.charting.visuals.annotations.AnnotationCoordinateMode;
import com.ixvevio.charting.visuals.annotations.BoxAnnotation;
import com.ixvevio.charting.visuals.annotations.VerticalLineAnnotation;
import com.ixvevio.charting.visuals.axes.AutoRange;
import com.ixvevio.charting.visuals.axes.CategoryDateAxis;
import com.ixvevio.charting.visuals.axes.DateAxis;
import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.charting.visuals.axes.IAxisCore;
import com.ixvevio.charting.visuals.axes.IndexDateAxis;
import com.ixvevio.charting.visuals.axes.NumericAxis;
import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.core.framework.UpdateSuspender;
import com.ixvevio.core.observable.CollectionChangedEventArgs;
import com.ixvevio.core.observable.ICollectionObserver;
import com.ixvevio.core.observable.ObservableCollection;
import com.ixvevio.data.model.DateRange;
import com.ixvevio.data.model.DoubleRange;
import com.ixvevio.data.model.IRange;
import com.ixvevio.drawing.common.SolidPenStyle;

import java.lang.reflect.Constructor;
import java.util.Collections;
import java.util.Date;

@SuppressWarnings({ "unchecked", "rawtypes" })
public class IxveVioOverview extends IxveVioSurface {
	// Surface being summarised; null until setParentSurface, and any change in its series
	// collection rebuilds this overview.
	private IxveVioSurface parentSurface;
	// Hidden X axis of this overview, recreated by setupOverview to match the type of the parent's
	// first X axis.
	private IAxis xAxis;

	// Full-height boxes: the two shades gray out the parts outside the parent's visible range, and
	// selectedArea marks the visible window, which is also the drag target for panning.
	public final BoxAnnotation leftShade;
	public final BoxAnnotation rightShade;
	public final BoxAnnotation selectedArea;

	// Kept as a field so the same instance can be removed from a previous parent in
	// setParentSurface.
	private ICollectionObserver collectionObserver;

	// Numeric or date helper that stores parent and overview spans and places the annotations;
	// null until setupOverview recognises the parent axis type.
	private IIxveVioOverviewAxis overviewAxis;

	private VerticalLineAnnotation leftGrip;
	private VerticalLineAnnotation rightGrip;

	// Pixel distance from a grip line within which a touch counts as grabbing that grip; 20 unless
	// changed.
	private double gripThreshold;

	// Applied to each cloned series before it is added; returning null skips that series. The
	// default returns the series unchanged.
	private IIxveVioOverviewTransformation transformation;

	public IxveVioOverview(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		leftShade = createBoxAnnotation(R.drawable.example_grayed_out_box_annotation_background);
		rightShade = createBoxAnnotation(R.drawable.example_grayed_out_box_annotation_background);
		// Background 0 leaves the selected window without a drawable, so only the shades are
		// grayed.
		selectedArea = createBoxAnnotation(0);
		leftGrip = createGripAnnotation();
		rightGrip = createGripAnnotation();
		gripThreshold = 20;
		transformation = new IIxveVioOverviewTransformation() {
			@Override
			public IRenderableSeries transformRenderableSeries(IRenderableSeries renderableSeries) {
				return renderableSeries;
			}
		};
		initCollectionObserver();
	}

	// Any change to the parent's series list rebuilds the whole overview from scratch.
	private void onParentCollectionChanged(ObservableCollection collection, CollectionChangedEventArgs eventArgs) {
		if (parentSurface != null) {
			setupOverview(parentSurface);
		}
	}

	// In RelativeY mode Y1 and Y2 are fractions of the surface height, so the grip spans its
	// middle 40 percent. X1 and X2 are placeholders that updateOverviewGrip overwrites in data
	// units.
	private VerticalLineAnnotation createGripAnnotation() {
		VerticalLineAnnotation gripAnnotation = new VerticalLineAnnotation(getContext());
		gripAnnotation.setX1(0);
		gripAnnotation.setX2(0.8d);
		gripAnnotation.setY1(0.3d);
		gripAnnotation.setY2(0.7d);
		gripAnnotation.setCoordinateMode(AnnotationCoordinateMode.RelativeY);
		gripAnnotation.setVerticalGravity(Gravity.CENTER_VERTICAL);
		gripAnnotation.setStroke(new SolidPenStyle(0xff808080, true, 20, null));
		return gripAnnotation;
	}

	private void initCollectionObserver() {
		this.collectionObserver = this::onParentCollectionChanged;
	}

	public IxveVioSurface getParentSurface() {
		return parentSurface;
	}

	public IAxis getxAxis() {
		return xAxis;
	}

	public void setGripThreshold(double gripThreshold) {
		this.gripThreshold = gripThreshold;
	}

	// Runs inside UpdateSuspender so removing the old grips and adding the new ones is applied as
	// one update.
	public void setGrips(final VerticalLineAnnotation leftGrip, final VerticalLineAnnotation rightGrip) {
		UpdateSuspender.using(this, new Runnable() {
			@Override
			public void run() {
				replaceGrips(leftGrip, rightGrip);
			}
		});
	}

	public void setOverviewTransformation(IIxveVioOverviewTransformation transformation) {
		this.transformation = transformation;
	}

	// The new parent must be non-null, since its series collection is dereferenced directly.
	// Detaching from the previous parent first stops its series changes from rebuilding this
	// overview.
	public void setParentSurface(IxveVioSurface parentSurface) {
		if (this.parentSurface != null) {
			this.parentSurface.getRenderableSeries().removeObserver(collectionObserver);
		}
		this.parentSurface = parentSurface;
		parentSurface.getRenderableSeries().addObserver(collectionObserver);
		setupOverview(parentSurface);
	}

	// Builds a new instance of the source's class through its no-argument constructor and copies
	// the data series, stroke, palette provider and point marker, so the overview shares the data
	// but owns its series object. If the class has no such constructor or creation throws, the
	// source itself is returned.
	private IRenderableSeries cloneSeries(IRenderableSeries source) {
		try {
			Constructor<? extends IRenderableSeries> c = (Constructor<? extends IRenderableSeries>) source.getClass()
					.getDeclaredConstructor(null);

			IRenderableSeries destination = (IRenderableSeries) c.newInstance(null);
			destination.setDataSeries(source.getDataSeries());
			destination.setStrokeStyle(source.getStrokeStyle());
			destination.setPaletteProvider(source.getPaletteProvider());
			destination.setPointMarker(source.getPointMarker());
			return destination;
		} catch (Exception e) {
			return source;
		}
	}

	// Registered on the parent's first X axis in setupOverview, so every parent visible range
	// change repositions the window.
	private void onAxisRangeChanged(final IAxisCore parentAxis, IRange oldVisibleRange,
			IRange newVisibleRange, boolean isAnimated) {
		this.setVisibleRangeFromParent(newVisibleRange);
	}

	// New grips take over the position of the current ones, so the window does not jump; each old
	// grip is removed from the annotations before its replacement is added.
	@SuppressWarnings({ "unchecked" })
	private void replaceGrips(VerticalLineAnnotation leftGrip, VerticalLineAnnotation rightGrip) {

		leftGrip.setX1(this.leftGrip.getX1());
		leftGrip.setX2(this.leftGrip.getX2());
		leftGrip.setY1(this.leftGrip.getY1());
		leftGrip.setY2(this.leftGrip.getY2());
		this.getAnnotations().remove(this.leftGrip);
		this.leftGrip = leftGrip;
		this.getAnnotations().add(this.leftGrip);

		rightGrip.setX1(this.rightGrip.getX1());
		rightGrip.setX2(this.rightGrip.getX2());
		rightGrip.setY1(this.rightGrip.getY1());
		rightGrip.setY2(this.rightGrip.getY2());
		this.getAnnotations().remove(this.rightGrip);
		this.rightGrip = rightGrip;
		this.getAnnotations().add(this.rightGrip);
	}

	// Y runs from 0 to 1 in RelativeY mode, so every box covers the full height while X stays in
	// data units.
	@SuppressWarnings("unchecked")
	private BoxAnnotation createBoxAnnotation(int background) {
		BoxAnnotation boxAnnotation = new BoxAnnotation(getContext());
		boxAnnotation.setBackgroundResource(background);
		boxAnnotation.setCoordinateMode(AnnotationCoordinateMode.RelativeY);
		boxAnnotation.setY1(0);
		boxAnnotation.setY2(1);

		return boxAnnotation;
	}

	// Strips grid lines, ticks and bands so only series and annotations are drawn.
	private void disableGridsAndTicks(IAxis... axes) {
		for (IAxisCore axis : axes) {
			axis.setDrawMajorGridLines(false);
			axis.setDrawMajorTicks(false);
			axis.setDrawMajorBands(false);
			axis.setDrawMinorGridLines(false);
			axis.setDrawMinorTicks(false);
		}
	}

	// Null maps to 0; a value that is not a Number throws ClassCastException.
	private double toDouble(Comparable value) {
		return value == null ? 0d : ((Number) value).doubleValue();
	}

	// Copies the parent's new visible min and max into the parent range object held by the helper,
	// then redraws the annotations. While the overview's own visible range still equals its
	// initial value, (0, 10) for numbers or two zero dates, the values are set as they are;
	// otherwise setMinMaxWithLimit receives the overview range as its limit.
	private void setVisibleRangeFromParent(IRange newVisibleRange) {

		// nothing to sync while the parent data range is still empty
		if (overviewAxis instanceof IxveVioOverviewNumericAxis ? (double) overviewAxis.getParentRange() == 0d
				: overviewAxis instanceof IxveVioOverviewDateAxis && new Date(0).equals(overviewAxis.getParentRange())) {
			return;
		}

		if(overviewAxis instanceof IxveVioOverviewNumericAxis){
			double minValue = newVisibleRange.getMinAsDouble();
			double maxValue = newVisibleRange.getMaxAsDouble();

			if(overviewAxis.getOverviewXAxisVisibleRange().equals(new DoubleRange(0d, 10d))){
			 overviewAxis.getParentXAxisVisibleRange().setMinMax(minValue, maxValue);
			}
			else{
				overviewAxis.getParentXAxisVisibleRange().setMinMaxWithLimit(minValue, maxValue, overviewAxis.getOverviewXAxisVisibleRange());
			}
		}

		else if (overviewAxis instanceof IxveVioOverviewDateAxis){
			double minValue = newVisibleRange.getMinAsDouble();
			double maxValue = newVisibleRange.getMaxAsDouble();
			if(overviewAxis.getOverviewXAxisVisibleRange().equals(new DateRange(new Date(0), new Date(0)))){
				overviewAxis.getParentXAxisVisibleRange().setMinMax(minValue, maxValue);
			}
			else{
				overviewAxis.getParentXAxisVisibleRange().setMinMaxWithLimit(minValue, maxValue, overviewAxis.getOverviewXAxisVisibleRange());
			}

		}

		// Recomputes window, shades and grips from the parent range just written.
		overviewAxis.updateOverviewGrip(overviewAxis.getParentXAxisVisibleRange(),
				overviewAxis.getOverviewXAxisVisibleRange(),
				selectedArea,
				leftGrip,
				leftShade,
				rightGrip,
				rightShade);
	}

	// Rebuilds the overview from the parent's first X axis and returns early when the parent has
	// none. The overview X axis fits its range once and stays hidden, while a hidden Y axis refits
	// always to the cloned series.
	@SuppressLint("ClickableViewAccessibility")
	private void setupOverview(final IxveVioSurface parentSurface) {
		final IxveVioOverview self = this;
		if (parentSurface.getXAxes().isEmpty()) {
			return;
		}
		// Only the first parent X axis is mirrored; for an axis of another type, xAxis and
		// overviewAxis keep their previous values.
		final IAxis axis = parentSurface.getXAxes().get(0);
		if (axis instanceof NumericAxis) {
			xAxis = new NumericAxis(getContext());
			overviewAxis = new IxveVioOverviewNumericAxis();
		} else if (axis instanceof CategoryDateAxis) {
			xAxis = new CategoryDateAxis(getContext());
			overviewAxis = new IxveVioOverviewDateAxis();
			((CategoryDateAxis) xAxis).setBarTimeFrame(300d);
		} else if (axis instanceof IndexDateAxis) {
			xAxis = new IndexDateAxis(getContext());
			overviewAxis = new IxveVioOverviewDateAxis();
		} else if (axis instanceof DateAxis) {
			xAxis = new DateAxis(getContext());
			overviewAxis = new IxveVioOverviewDateAxis();
		}


		xAxis.setAutoRange(AutoRange.Once);
		xAxis.setDrawMinorGridLines(false);
		xAxis.setVisibility(View.GONE);

		// The helper keeps the range objects returned by both axes; touch drags and
		// setVisibleRangeFromParent write into the parent one.
		overviewAxis.setParentXAxisVisibleRange(axis.getVisibleRange());
		overviewAxis.setOverviewXAxisVisibleRange(xAxis.getVisibleRange());
		final NumericAxis yAxis = new NumericAxis(getContext());
		yAxis.setAutoRange(AutoRange.Always);
		yAxis.setVisibility(View.INVISIBLE);

		disableGridsAndTicks(xAxis, yAxis);

		final IxveVioSurface surface = parentSurface;
		// Clearing and refilling inside UpdateSuspender applies the rebuild as one batched update.
		UpdateSuspender.using(this, new Runnable() {
			@Override
			public synchronized void run() {
				getXAxes().clear();
				getYAxes().clear();
				getRenderableSeries().clear();
				getAnnotations().clear();
				getChartModifiers().clear();

				Collections.addAll(self.getXAxes(), xAxis);

				Collections.addAll(self.getYAxes(), yAxis);

				// First pass: each parent series is cloned and transformed, then its first and
				// last X values widen the parent span. A series with no points or with non-XY data
				// leaves the span unchanged. First and last are taken as min and max, so X values
				// are expected in ascending order.
				for (IRenderableSeries source : surface.getRenderableSeries()) {
					IRenderableSeries clone = transformation.transformRenderableSeries(cloneSeries(source));
					if (clone != null) {
						Collections.addAll(self.getRenderableSeries(), clone);
						if (clone.getDataSeries() instanceof IXyDataSeries) {
							IXyDataSeries dataSeries = (IXyDataSeries) clone.getDataSeries();

							if (dataSeries.getCount() > 0) {
								if (dataSeries.getXValues().get(0) instanceof Number) {
									Number minXNumeric = (Number) (dataSeries.getXValues().get(0));
									Number maxXNumeric = (Number) (dataSeries.getXValues().get(dataSeries.getCount() - 1));
									double minX = minXNumeric.doubleValue();
									double maxX = maxXNumeric.doubleValue();
									overviewAxis.setMinMaxParentRange(minX, maxX);
								}

								else if (dataSeries.getXValues().get(0) instanceof Date) {
									Date minXDate = (Date) (dataSeries.getXValues().get(0));
									Date maxXDate = (Date) (dataSeries.getXValues().get(dataSeries.getCount() - 1));
									overviewAxis.setMinMaxParentRange(minXDate, maxXDate);
								}
							}

						}
					}
				}

				// Second pass over the added clones widens the overview range the same way, so it
				// follows the data the overview actually draws after transformation.
				for (IRenderableSeries source : self.getRenderableSeries()) {
					if (source.getDataSeries() instanceof IXyDataSeries) {

						IXyDataSeries dataSeries = (IXyDataSeries) source.getDataSeries();

						if (dataSeries.getCount() > 0) {
							if (dataSeries.getXValues().get(0) instanceof Number) {
								Number minXNumeric = (Number) (dataSeries.getXValues().get(0));
								Number maxXNumeric = (Number) (dataSeries.getXValues().get(dataSeries.getCount() - 1));
								double minX = minXNumeric.doubleValue();
								double maxX = maxXNumeric.doubleValue();
								overviewAxis.setMinMaxOverviewRange(minX, maxX);
							}

							else if (dataSeries.getXValues().get(0) instanceof Date) {
								Date minXDate = (Date) (dataSeries.getXValues().get(0));
								Date maxXDate = (Date) (dataSeries.getXValues().get(dataSeries.getCount() - 1));
								overviewAxis.setMinMaxOverviewRange(minXDate, maxXDate);
							}
						}
					}
				}

				AnnotationCollection annotations = self.getAnnotations();
				// The window is added first and the grips last.
				Collections.addAll(annotations, selectedArea, leftShade, rightShade, leftGrip, rightGrip);

				// Adds no modifiers, so the overview has none after the rebuild.
				Collections.addAll(self.getChartModifiers());
			}
		});

		// Clears earlier listeners on the surface and grips before the drag handler is installed.
		setOnTouchListener(null);

		leftGrip.setOnTouchListener(null);

		rightGrip.setOnTouchListener(null);


		setOnTouchListener(new OnTouchListener() {
			// Grip grabbed at ACTION_DOWN and the X of the previous event; each move applies only
			// the pixel change since the last event.
			private int touchMode = GRIP_NONE;
			private float touchStartX = 0;

			// Left is tested before right and the window, so where grips overlap the left one
			// wins.
			private int resolveGripAt(float x, float y) {
				if (isGripHit(GRIP_LEFT, x, y)) {
					return GRIP_LEFT;
				}
				if (isGripHit(GRIP_RIGHT, x, y)) {
					return GRIP_RIGHT;
				}
				if (isGripHit(GRIP_CENTER, x, y)) {
					return GRIP_CENTER;
				}
				return GRIP_NONE;
			}

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				float x = event.getX();
				float y = event.getY();
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						// Returning false when nothing is hit leaves the touch unconsumed.
						touchMode = resolveGripAt(x, y);
						if (touchMode != GRIP_NONE) {
							touchStartX = event.getX();
							return true;
						}
						return false;
					// When no grip is active, ACTION_UP falls through to the move case, which
					// finds GRIP_NONE and returns false.
					case MotionEvent.ACTION_UP:
						if (touchMode != GRIP_NONE) {
							touchMode = GRIP_NONE;
							touchStartX = 0;
							return true;
						}
					case MotionEvent.ACTION_MOVE:
						if (touchMode != GRIP_NONE) {
							float diff = event.getX() - touchStartX;
							int width = self.getWidth();

							if(overviewAxis instanceof IxveVioOverviewNumericAxis){
								double totalValue = 0;
								// Converts pixels to data units through the parent span: with a
								// span of 200 on a 400 pixel wide overview, a 10 pixel drag moves
								// the range by 5.
								totalValue = ((double) overviewAxis.getParentRange() * diff / width);

								IRange range = overviewAxis.getParentXAxisVisibleRange();
								switch (touchMode) {

									case GRIP_LEFT:
										range.setMin((double) range.getMin() + totalValue);
										break;
									case GRIP_RIGHT:
										range.setMax((double) range.getMax() + totalValue);
										break;
									// Shifts both ends by the same amount so the window width
									// stays fixed.
									case GRIP_CENTER:
										range.setMinMax((double) range.getMin() + totalValue, (double) range.getMax() + totalValue);
										break;
								}
							}
							// DATE AXIS
							else if (overviewAxis instanceof IxveVioOverviewDateAxis ){

								// Date drags use the overview axis calculator: the left and right
								// grips jump to the date under the finger, while a window drag
								// shifts both ends by the millisecond difference between the
								// current and previous touch.
								ICoordinateCalculator xCalc = xAxis.getCurrentCoordinateCalculator();

								long dateDiff = (long) (xCalc.getDataValue(event.getX()) - xCalc.getDataValue(touchStartX));
								Date touchedDate = (Date) xAxis.getDataValue(event.getX());

								IRange range = overviewAxis.getParentXAxisVisibleRange();

								switch (touchMode) {

									case GRIP_LEFT:
										range.setMin(touchedDate);
										break;
									case GRIP_RIGHT:
										range.setMax(touchedDate);
										break;
									case GRIP_CENTER:
										range.setMinMax(new Date(((Date)range.getMin()).getTime() +  dateDiff), new Date(((Date)range.getMax()).getTime() +  dateDiff));
										break;
								}
							}
							// Resets the reference so the next move uses only the new delta.
							touchStartX = x;
							return true;
						}
						break;
				}

				return false;
			}

			// A grip counts as hit when the touch is within gripThreshold pixels of its X1 line,
			// measured on screen through the overview's X calculator; the window counts as hit
			// when the touch's data value lies between its X1 and X2 inclusive. Returns false when
			// this surface has no axes.
			private boolean isGripHit(int gripKind, float x, float y) {
				AnnotationBase thumbAnnotation = selectedArea;
				IxveVioSurface surface = self;
				if (surface.getXAxes().isEmpty() || surface.getYAxes().isEmpty()) {
					return false;
				}
				ICoordinateCalculator xCalc = ((IAxisCore) surface.getXAxes().get(0)).getCurrentCoordinateCalculator();
				((IAxisCore) surface.getYAxes().get(0)).getCurrentCoordinateCalculator();


				//Handle Grip Gestures For Numeric Overview Axis
				if(overviewAxis instanceof IxveVioOverviewNumericAxis){
					double hitX = xCalc.getDataValue(x);
					switch (gripKind) {
						case GRIP_LEFT:
							return Math.abs((double) x - xCalc.getCoordinate(toDouble(leftGrip.getX1()))) < gripThreshold;
						case GRIP_RIGHT:
							return Math.abs((double) x - xCalc.getCoordinate(toDouble(rightGrip.getX1()))) < gripThreshold;
						case GRIP_CENTER:

							return hitX >= toDouble(thumbAnnotation.getX1())
									&& hitX <= toDouble(thumbAnnotation.getX2());
					}
				}

				//Handle Grip Gestures For Date Overview Axis
				else if(overviewAxis instanceof IxveVioOverviewDateAxis){
					Date dateValue = new Date((long) xCalc.getDataValue(x));
					switch (gripKind) {
						case GRIP_LEFT:

							// Because of the instanceof check, a grip whose X1 is not a Date never
							// counts as hit.
							return leftGrip.getX1() instanceof Date
									&& Math.abs((double) x - xCalc.getCoordinate(((Date) leftGrip.getX1()).getTime())) < gripThreshold;
						case GRIP_RIGHT:
							return rightGrip.getX1() instanceof Date
									&& Math.abs((double) x - xCalc.getCoordinate(((Date) rightGrip.getX1()).getTime())) < gripThreshold;

						case GRIP_CENTER:

							return thumbAnnotation.getX1() instanceof Date
									&& dateValue.compareTo((Date) thumbAnnotation.getX1()) >= 0
									&& dateValue.compareTo((Date) thumbAnnotation.getX2()) <= 0;

					}
				}
				return false;
			}
		});

		// Keeps the window in step with later parent range changes.
		axis.setVisibleRangeChangeListener(this::onAxisRangeChanged);

		// The first sync runs 100 ms later on the parent's message queue rather than immediately.
		parentSurface.postDelayed(new Runnable() {

			@Override
			public void run() {
				IRange range = (IRange) axis.getVisibleRange();
				setVisibleRangeFromParent(range);
			}
		}, 100);
	}

	// Touch modes; GRIP_NONE means no drag is active.
	private static final int GRIP_NONE = -2;
	private static final int GRIP_LEFT = -1;
	private static final int GRIP_CENTER = 0;
	private static final int GRIP_RIGHT = +1;

}
