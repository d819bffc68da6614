/*
 * Base view for chart annotations. It keeps two data-space corner points (X1/Y1 and X2/Y2) as
 * observable properties and converts them to surface pixels through the chosen axes' coordinate
 * calculators. It then hands the resulting AnnotationCoordinates to a placement strategy, which
 * positions the view and draws its selection adorner. Changing a point, axis id, surface or
 * coordinate mode calls refresh, which does work only when the window and a service container are
 * both attached and updates are not suspended. attachTo must run first: it sets the chart surface,
 * builds the strategy and adds the view to the surface chosen by annotationSurfaceProperty. The
 * nested Cartesian strategy supplies default grip hit-testing, drag clamping, bounds testing and
 * selection drawing.
 */
package com.ixvevio.charting.visuals.annotations;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.ixvevio.charting.Direction2D;
import com.ixvevio.charting.layoutManagers.ILayoutable;
import com.ixvevio.charting.model.AxisCollection;
import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.strategyManager.IStrategyManager;
import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.themes.ThemeManager;
import com.ixvevio.charting.visuals.IIxveVioSurface;
import com.ixvevio.charting.visuals.IIxveVioSurfaceProvider;
import com.ixvevio.charting.visuals.axes.AxisAlignment;
import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.charting.visuals.axes.IAxisCore;
import com.ixvevio.charting.visuals.layout.CanvasLayout;
import com.ixvevio.core.AttachableServiceContainer;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.cpp.NativeCredentials;
import com.ixvevio.core.framework.IDisposable;
import com.ixvevio.core.framework.IHitTestable;
import com.ixvevio.core.framework.IPropertyChangeListener;
import com.ixvevio.core.framework.IUpdateSuspender;
import com.ixvevio.core.framework.IView;
import com.ixvevio.core.framework.IViewContainer;
import com.ixvevio.core.framework.NotifiableSmartProperty;
import com.ixvevio.core.framework.ObservableSmartProperty;
import com.ixvevio.core.framework.ObservableSmartPropertyBoolean;
import com.ixvevio.core.framework.ObservableSmartPropertyInteger;
import com.ixvevio.core.framework.SmartProperty;
import com.ixvevio.core.framework.SmartPropertyBoolean;
import com.ixvevio.core.framework.UpdateSuspender;
import com.ixvevio.core.licensing.Credentials;
import com.ixvevio.core.licensing.ILicenseProvider;
import com.ixvevio.core.observable.CollectionChangedEventArgs;
import com.ixvevio.core.utility.ComparableUtil;
import com.ixvevio.core.utility.Dispatcher;
import com.ixvevio.core.utility.IxveVioDebugLogger;
import com.ixvevio.core.utility.ViewUtil;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Serves as the annotation, its own interaction service and its own surface provider. All four
 * constructors wire the same property listeners in the same order, so a change to one listener has
 * to be repeated in each constructor.
 */
public abstract class AnnotationBase extends FrameLayout
		implements IAnnotation, IAnnotationContainer, IAnnotationInteractionService, IIxveVioSurfaceProvider {

	/**
	 * Base point indices as two bits: bit 1 clear means X1 and set means X2; bit 0 clear means Y1
	 * and set means Y2. getResizingGripPosition and setBasePointValues both rely on this layout.
	 */
	public static final int X1Y1Index = 0;
	public static final int X1Y2Index = 1;
	public static final int X2Y1Index = 2;
	public static final int X2Y2Index = 3;

	/**
	 * Selection state. Turning it on adds this view to the adorner layer so its outline and grips
	 * get drawn; turning it off removes it again.
	 */
	public final ObservableSmartPropertyBoolean selectedProperty;
	/**
	 * Posted through Dispatcher so that visibility changes reach the view on the UI thread; each
	 * runnable is created once per instance and reused.
	 */
	private final Runnable invisibleRunnable;
	private final Runnable visibleRunnable;
	public final NotifiableSmartProperty coordinateModeProperty;
	public final ObservableSmartProperty annotationSurfaceProperty;
	/**
	 * Pixel-space cache of the two corner points, the surface layout rect and the calculator
	 * offsets. computeCoordinates rewrites it; placement, bounds checks, grip drawing and hit
	 * testing read it.
	 */
	public final AnnotationCoordinates annotationCoordinates;

	/**
	 * Corner values are held as Comparable so that any axis value type fits. In a relative
	 * coordinate mode they hold fractions of the surface size instead. Every change calls refresh
	 * through refreshListener.
	 */
	public final NotifiableSmartProperty x1Property;
	public final NotifiableSmartProperty x2Property;
	public final NotifiableSmartProperty y1Property;
	public final NotifiableSmartProperty y2Property;
	/**
	 * Gates moveAnnotation, moveBasePointTo and selection by touch; an annotation is read-only
	 * until this is set.
	 */
	public final SmartPropertyBoolean isEditableProperty;
	/**
	 * Both axis ids default to "DefaultAxisId"; changing one re-resolves and re-caches the
	 * matching axis.
	 */
	public final ObservableSmartProperty xAxisIdProperty;
	public final ObservableSmartProperty yAxisIdProperty;
	public final SmartProperty dragDirectionsProperty;
	public final SmartProperty resizeDirectionsProperty;
	/**
	 * One grip object is used both to draw the four resize handles and to hit-test them.
	 * applyThemeProvider sets it with setWeakValue, while setResizingGrip uses setStrongValue.
	 */
	public final NotifiableSmartProperty resizingGripProperty;
	public final SmartProperty selectionDrawableProperty;
	/**
	 * Each change is copied into layoutParams.zIndex, followed by a layout request.
	 */
	public final ObservableSmartPropertyInteger zIndexProperty;
	public final Dispatcher.InvalidateRunnable invalidateRunnable;
	public final ObservableSmartPropertyBoolean hiddenProperty;

	/**
	 * True between onAttachedToWindow and onDetachedFromWindow. refresh requires both this flag
	 * and the service container to be attached.
	 */
	private boolean isAttachedToWindow;

	/**
	 * Returned by getUpdateSuspenderCount for the suspension bookkeeping; nothing in this class
	 * changes it directly.
	 */
	private final AtomicInteger updateSuspenderCount;

	/**
	 * Holds this annotation's own services and links to the parent chart's services once attachTo
	 * runs. Its attached state is what isAttached reports, and it gates the findXAxis and
	 * findYAxis lookups.
	 */
	private final AttachableServiceContainer serviceContainer;
	/**
	 * Chart surface taken from the parent services in attachTo and cleared in detach. While it is
	 * null, getSurfaceFor and getAdornerLayer return null.
	 */
	private IIxveVioSurface surface;

	/**
	 * Built by the subclass factory when a strategy manager is present and set to null otherwise.
	 * Placement, bounds checks, drags, moves and adorner drawing all call into it, so those paths
	 * need attachTo to have run first.
	 */
	private IAnnotationPlacementStrategy placementStrategy;

	private OnAnnotationIsHiddenChangeListener isHiddenChangeListener;
	private OnAnnotationSelectionChangeListener selectionChangeListener;
	private OnAnnotationDragListener dragListener;
	/**
	 * Written by AnnotationLicenseProvider.validate. While false, getSurfaceFor returns null, so
	 * the view is never added to a surface and updateAnnotation does nothing.
	 */
	private boolean licensed;

	/**
	 * Returns null before attachTo and after detach. For that reason a selection made before
	 * attaching is applied again in attachTo.
	 */
	public final IAdornerLayer getAdornerLayer() {
		return surface != null ? surface.getAdornerLayer() : null;
	}

	/**
	 * This runs after FrameLayout's constructor and after the field initializers, so
	 * refreshListener and layoutParams already exist when the properties below capture them.
	 */
	public AnnotationBase(Context context) {
		super(context);
		// On selection the view joins the adorner layer before listeners are told; on deselection
		// it leaves first. With no adorner layer yet, only the notification happens.
		selectedProperty = new ObservableSmartPropertyBoolean(new ObservableSmartPropertyBoolean.IPropertyChangeListener() {
			@Override
			public void onPropertyChanged(boolean oldValue, boolean newValue) {
				if (newValue) {
					addToAdornerLayer();
					notifySelected();
				} else {
					removeFromAdornerLayer();
					notifyUnselected();
				}
			}
		}, false);
		// Does nothing while detached, not even the listener notification. updateAnnotation later
		// reads isHidden directly, so a value set before attaching still takes effect.
		hiddenProperty = new ObservableSmartPropertyBoolean(new ObservableSmartPropertyBoolean.IPropertyChangeListener() {
			@Override
			public void onPropertyChanged(boolean wasHidden, boolean isHidden) {
				if (AnnotationBase.this.isAttached()) {
					if (isHidden) {
						makeInvisible();
					} else {
						// Coordinates are recomputed before showing, so placeAndUpdate uses the
						// current axis ranges. If a calculator or the surface is missing, the last
						// cached coordinates are placed instead.
						IAxisCore xAxis = getXAxis();
						ICoordinateCalculator xCoordinateCalculator = xAxis != null ? xAxis.getCurrentCoordinateCalculator() : null;
						IAxisCore yAxis = getYAxis();
						ICoordinateCalculator yCoordinateCalculator = yAxis != null ? yAxis.getCurrentCoordinateCalculator() : null;
						IAnnotationSurface surface = getSurface();
						if (xCoordinateCalculator != null && yCoordinateCalculator != null && surface != null) {
							computeCoordinates(annotationCoordinates, surface, xCoordinateCalculator, yCoordinateCalculator);
						}

						makeVisible();

						placeAndUpdate();
						refresh();
					}

					notifyIsHiddenChanged();
				}
			}
		}, false);
		// Drag and resize are allowed along both axes by default.
		dragDirectionsProperty = new SmartProperty<Direction2D>(Direction2D.XyDirection);
		resizeDirectionsProperty = new SmartProperty<Direction2D>(Direction2D.XyDirection);
		resizingGripProperty = new NotifiableSmartProperty<IResizingGrip>(new IPropertyChangeListener() {
			@Override
			public void onPropertyChanged() {
				if (AnnotationBase.this.isSelected()) {
					IView adornerLayer = getAdornerLayer();
					if (adornerLayer != null) {
						adornerLayer.postInvalidate();
					}
				}
			}
		});
		// Default outline drawn around a selected annotation; setAnnotationSelectionDrawable can
		// replace it with any IAnnotationSelectionDrawable.
		selectionDrawableProperty = new SmartProperty<IAnnotationSelectionDrawable>(new DefaultAnnotationSelectionDrawable(Color.RED, 0.4f, 20f));
		zIndexProperty = new ObservableSmartPropertyInteger(new ObservableSmartPropertyInteger.IPropertyChangeListener() {
			@Override
			public void onPropertyChanged(int oldValue, int newValue) {
				// layoutParams is the same object placeAndUpdate passes to the strategy, so the
				// new z-index takes effect with the layout requested here.
				layoutParams.zIndex = newValue;
				requestLayout();
			}
		}, 0);

		invisibleRunnable = new Dispatcher.InvisibleRunnable(this);
		visibleRunnable = new Dispatcher.VisibleRunnable(this);
		invalidateRunnable = new Dispatcher.InvalidateRunnable(this);
		serviceContainer = new AttachableServiceContainer();
		updateSuspenderCount = new AtomicInteger();
		annotationCoordinates = new AnnotationCoordinates();
		// A mode change alters how every stored point converts to pixels, so it goes through the
		// shared refresh listener.
		coordinateModeProperty = new NotifiableSmartProperty<AnnotationCoordinateMode>(refreshListener, AnnotationCoordinateMode.Absolute);
		annotationSurfaceProperty = new ObservableSmartProperty<AnnotationSurfaceEnum>(new ObservableSmartProperty.IPropertyChangeListener() {
			@Override
			public void onPropertyChanged(Object oldValue, Object newValue) {
				// Moves the view from the container of the old surface value to the container of
				// the new one, and only when attached. Before that, attachTo adds the view to the
				// current surface itself.
				if (AnnotationBase.this.isAttached()) {
					IViewContainer oldSurface = getSurfaceFor((AnnotationSurfaceEnum) oldValue);
					if (oldSurface != null) {
						oldSurface.safeRemove(AnnotationBase.this);
					}
					IViewContainer newSurface = getSurfaceFor((AnnotationSurfaceEnum) newValue);
					if (newSurface != null) {
						newSurface.safeAdd(AnnotationBase.this);
					}
					AnnotationBase.this.refresh();
				}
			}
		}, AnnotationSurfaceEnum.AboveChart);

		isEditableProperty = new SmartPropertyBoolean(false);

		// Corner values start as null. toCoordinateValue turns a null value into NaN until it is
		// set.
		x1Property = new NotifiableSmartProperty<Comparable>(refreshListener, null);
		x2Property = new NotifiableSmartProperty<Comparable>(refreshListener, null);
		y1Property = new NotifiableSmartProperty<Comparable>(refreshListener, null);
		y2Property = new NotifiableSmartProperty<Comparable>(refreshListener, null);
		xAxisIdProperty = new ObservableSmartProperty<String>(
				new ObservableSmartProperty.IPropertyChangeListener() {
					@Override
					public void onPropertyChanged(Object oldValue, Object newValue) {
						// The new axis is looked up before the attach check. While detached,
						// findXAxis returns null, which clears the cache so that getXAxis falls
						// back to an id lookup later.
						IAxis newValueAxis = findXAxis((String) newValue);
						AnnotationSurfaceEnum annotationSurfaceEnum = getAnnotationSurface();
						if (AnnotationBase.this.isAttached()) {
							// Only an annotation placed on an X axis's modifier surface has to
							// change containers when the X axis id changes. The overlay and
							// underlay surfaces don't depend on the axis.
							if (annotationSurfaceEnum == AnnotationSurfaceEnum.XAxis) {
								IAxis oldValueAxis = findXAxis((String) oldValue);

								IViewContainer oldValueAxisModifierSurface = oldValueAxis != null ? oldValueAxis.getAxisModifierSurface() : null;
								if (oldValueAxisModifierSurface != null) {
									oldValueAxisModifierSurface.safeRemove(AnnotationBase.this);
								}
								IViewContainer newValueAxisModifierSurface = newValueAxis != null ? newValueAxis.getAxisModifierSurface() : null;
								if (newValueAxisModifierSurface != null) {
									newValueAxisModifierSurface.safeAdd(AnnotationBase.this);
								}
							}
						}

						// The cache is set whether or not the view moved, and the subclass hook
						// runs before the refresh so it can react to the new axis first.
						cachedXAxis = newValueAxis;
						onXAxisResolved();
						refresh();
					}
				},
				"DefaultAxisId");

		yAxisIdProperty = new ObservableSmartProperty<String>(
				new ObservableSmartProperty.IPropertyChangeListener() {
					@Override
					public void onPropertyChanged(Object oldValue, Object newValue) {
						// Mirrors the X axis listener for the Y axis: the view changes modifier
						// surface only when it is attached and placed on the Y axis.
						IAxis newValueAxis = findYAxis((String) newValue);
						AnnotationSurfaceEnum annotationSurfaceEnum = getAnnotationSurface();
						if (AnnotationBase.this.isAttached()) {
							if (annotationSurfaceEnum == AnnotationSurfaceEnum.YAxis) {
								IAxis oldValueAxis = findYAxis((String) oldValue);
								IViewContainer oldValueAxisModifierSurface = oldValueAxis != null ? oldValueAxis.getAxisModifierSurface() : null;
								if (oldValueAxisModifierSurface != null) {
									oldValueAxisModifierSurface.safeRemove(AnnotationBase.this);
								}
								IViewContainer newValueAxisModifierSurface = newValueAxis != null ? newValueAxis.getAxisModifierSurface() : null;
								if (newValueAxisModifierSurface != null) {
									newValueAxisModifierSurface.safeAdd(AnnotationBase.this);
								}
							}
						}

						cachedYAxis = newValueAxis;
						onYAxisResolved();
						refresh();
					}
				},
				"DefaultAxisId");

		// Runs after serviceContainer exists, because it registers into it. It also applies
		// layoutParams to the view and runs the first license check.
		registerServices();
	}

	/**
	 * Same wiring as the single-argument constructor; XML attributes are passed on to FrameLayout.
	 */
	public AnnotationBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		selectedProperty = new ObservableSmartPropertyBoolean(new ObservableSmartPropertyBoolean.IPropertyChangeListener() {
			@Override
			public void onPropertyChanged(boolean oldValue, boolean newValue) {
				if (newValue) {
					addToAdornerLayer();
					notifySelected();
				} else {
					removeFromAdornerLayer();
					notifyUnselected();
				}
			}
		}, false);
		hiddenProperty = new ObservableSmartPropertyBoolean(new ObservableSmartPropertyBoolean.IPropertyChangeListener() {
			@Override
			public void onPropertyChanged(boolean wasHidden, boolean isHidden) {
				if (isAttached()) {
					if (isHidden) {
						makeInvisible();
					} else {
						IAxisCore xAxis = getXAxis();
						ICoordinateCalculator xCoordinateCalculator = xAxis != null ? xAxis.getCurrentCoordinateCalculator() : null;
						IAxisCore yAxis = getYAxis();
						ICoordinateCalculator yCoordinateCalculator = yAxis != null ? yAxis.getCurrentCoordinateCalculator() : null;
						IAnnotationSurface surface = getSurface();
						if (xCoordinateCalculator != null && yCoordinateCalculator != null && surface != null) {
							computeCoordinates(annotationCoordinates, surface, xCoordinateCalculator, yCoordinateCalculator);
						}

						makeVisible();

						placeAndUpdate();
						refresh();
					}

					notifyIsHiddenChanged();
				}
			}
		}, false);
		dragDirectionsProperty = new SmartProperty<>(Direction2D.XyDirection);
		resizeDirectionsProperty = new SmartProperty<>(Direction2D.XyDirection);
		resizingGripProperty = new NotifiableSmartProperty<IResizingGrip>(new IPropertyChangeListener() {
			@Override
			public void onPropertyChanged() {
				if (AnnotationBase.this.isSelected()) {
					IView adornerLayer = getAdornerLayer();
					if (adornerLayer != null) {
						adornerLayer.postInvalidate();
					}
				}
			}
		});
		selectionDrawableProperty = new SmartProperty<IAnnotationSelectionDrawable>(new DefaultAnnotationSelectionDrawable(Color.RED, 0.4f, 20f));
		zIndexProperty = new ObservableSmartPropertyInteger(new ObservableSmartPropertyInteger.IPropertyChangeListener() {
			@Override
			public void onPropertyChanged(int oldValue, int newValue) {
				layoutParams.zIndex = newValue;
				requestLayout();
			}
		}, 0);

		invisibleRunnable = new Dispatcher.InvisibleRunnable(this);
		visibleRunnable = new Dispatcher.VisibleRunnable(this);
		invalidateRunnable = new Dispatcher.InvalidateRunnable(this);
		serviceContainer = new AttachableServiceContainer();
		updateSuspenderCount = new AtomicInteger();
		annotationCoordinates = new AnnotationCoordinates();
		coordinateModeProperty = new NotifiableSmartProperty<AnnotationCoordinateMode>(refreshListener, AnnotationCoordinateMode.Absolute);
		annotationSurfaceProperty = new ObservableSmartProperty<AnnotationSurfaceEnum>(new ObservableSmartProperty.IPropertyChangeListener() {
			@Override
			public void onPropertyChanged(Object oldValue, Object newValue) {
				if (isAttached()) {
					IViewContainer oldSurface = getSurfaceFor((AnnotationSurfaceEnum) oldValue);
					if (oldSurface != null) {
						oldSurface.safeRemove(AnnotationBase.this);
					}
					IViewContainer newSurface = getSurfaceFor((AnnotationSurfaceEnum) newValue);
					if (newSurface != null) {
						newSurface.safeAdd(AnnotationBase.this);
					}
					refresh();
				}
			}
		}, AnnotationSurfaceEnum.AboveChart);

		isEditableProperty = new SmartPropertyBoolean(false);

		x1Property = new NotifiableSmartProperty<Comparable>(refreshListener, null);
		x2Property = new NotifiableSmartProperty<Comparable>(refreshListener, null);
		y1Property = new NotifiableSmartProperty<Comparable>(refreshListener, null);
		y2Property = new NotifiableSmartProperty<Comparable>(refreshListener, null);
		xAxisIdProperty = new ObservableSmartProperty<String>(
				new ObservableSmartProperty.IPropertyChangeListener() {
					@Override
					public void onPropertyChanged(Object oldValue, Object newValue) {
						IAxis newValueAxis = findXAxis((String) newValue);
						AnnotationSurfaceEnum annotationSurfaceEnum = getAnnotationSurface();
						if (isAttached()) {
							if (annotationSurfaceEnum == AnnotationSurfaceEnum.XAxis) {
								IAxis oldValueAxis = findXAxis((String) oldValue);

								IViewContainer oldValueAxisModifierSurface = oldValueAxis != null ? oldValueAxis.getAxisModifierSurface() : null;
								if (oldValueAxisModifierSurface != null) {
									oldValueAxisModifierSurface.safeRemove(AnnotationBase.this);
								}
								IViewContainer newValueAxisModifierSurface = newValueAxis != null ? newValueAxis.getAxisModifierSurface() : null;
								if (newValueAxisModifierSurface != null) {
									newValueAxisModifierSurface.safeAdd(AnnotationBase.this);
								}
							}
						}

						cachedXAxis = newValueAxis;
						onXAxisResolved();
						refresh();
					}
				},
				"DefaultAxisId");

		yAxisIdProperty = new ObservableSmartProperty<String>(
				new ObservableSmartProperty.IPropertyChangeListener() {
					@Override
					public void onPropertyChanged(Object oldValue, Object newValue) {
						IAxis newValueAxis = findYAxis((String) newValue);
						AnnotationSurfaceEnum annotationSurfaceEnum = getAnnotationSurface();
						if (isAttached()) {
							if (annotationSurfaceEnum == AnnotationSurfaceEnum.YAxis) {
								IAxis oldValueAxis = findYAxis((String) oldValue);
								IViewContainer oldValueAxisModifierSurface = oldValueAxis != null ? oldValueAxis.getAxisModifierSurface() : null;
								if (oldValueAxisModifierSurface != null) {
									oldValueAxisModifierSurface.safeRemove(AnnotationBase.this);
								}
								IViewContainer newValueAxisModifierSurface = newValueAxis != null ? newValueAxis.getAxisModifierSurface() : null;
								if (newValueAxisModifierSurface != null) {
									newValueAxisModifierSurface.safeAdd(AnnotationBase.this);
								}
							}
						}

						cachedYAxis = newValueAxis;
						onYAxisResolved();
						refresh();
					}
				},
				"DefaultAxisId");

		registerServices();
	}

	/**
	 * Same wiring as the single-argument constructor, also passing a default style attribute to
	 * FrameLayout.
	 */
	public AnnotationBase(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		selectedProperty = new ObservableSmartPropertyBoolean(new ObservableSmartPropertyBoolean.IPropertyChangeListener() {
			@Override
			public void onPropertyChanged(boolean oldValue, boolean newValue) {
				if (newValue) {
					addToAdornerLayer();
					notifySelected();
				} else {
					removeFromAdornerLayer();
					notifyUnselected();
				}
			}
		}, false);
		hiddenProperty = new ObservableSmartPropertyBoolean(new ObservableSmartPropertyBoolean.IPropertyChangeListener() {
			@Override
			public void onPropertyChanged(boolean wasHidden, boolean isHidden) {
				if (isAttached()) {
					if (isHidden) {
						makeInvisible();
					} else {
						IAxisCore xAxis = getXAxis();
						ICoordinateCalculator xCoordinateCalculator = xAxis != null ? xAxis.getCurrentCoordinateCalculator() : null;
						IAxisCore yAxis = getYAxis();
						ICoordinateCalculator yCoordinateCalculator = yAxis != null ? yAxis.getCurrentCoordinateCalculator() : null;
						IAnnotationSurface surface = getSurface();
						if (xCoordinateCalculator != null && yCoordinateCalculator != null && surface != null) {
							computeCoordinates(annotationCoordinates, surface, xCoordinateCalculator, yCoordinateCalculator);
						}

						makeVisible();

						placeAndUpdate();
						refresh();
					}

					notifyIsHiddenChanged();
				}
			}
		}, false);
		dragDirectionsProperty = new SmartProperty<Direction2D>(Direction2D.XyDirection);
		resizeDirectionsProperty = new SmartProperty<Direction2D>(Direction2D.XyDirection);
		resizingGripProperty = new NotifiableSmartProperty<IResizingGrip>(new IPropertyChangeListener() {
			@Override
			public void onPropertyChanged() {
				if (AnnotationBase.this.isSelected()) {
					IView adornerLayer = getAdornerLayer();
					if (adornerLayer != null) {
						adornerLayer.postInvalidate();
					}
				}
			}
		});
		selectionDrawableProperty = new SmartProperty<IAnnotationSelectionDrawable>(new DefaultAnnotationSelectionDrawable(Color.RED, 0.4f, 20f));
		zIndexProperty = new ObservableSmartPropertyInteger(new ObservableSmartPropertyInteger.IPropertyChangeListener() {
			@Override
			public void onPropertyChanged(int oldValue, int newValue) {
				layoutParams.zIndex = newValue;
				requestLayout();
			}
		}, 0);

		invisibleRunnable = new Dispatcher.InvisibleRunnable(this);
		visibleRunnable = new Dispatcher.VisibleRunnable(this);
		invalidateRunnable = new Dispatcher.InvalidateRunnable(this);
		serviceContainer = new AttachableServiceContainer();
		updateSuspenderCount = new AtomicInteger();
		annotationCoordinates = new AnnotationCoordinates();
		coordinateModeProperty = new NotifiableSmartProperty<AnnotationCoordinateMode>(refreshListener, AnnotationCoordinateMode.Absolute);
		annotationSurfaceProperty = new ObservableSmartProperty<AnnotationSurfaceEnum>(new ObservableSmartProperty.IPropertyChangeListener() {
			@Override
			public void onPropertyChanged(Object oldValue, Object newValue) {
				if (isAttached()) {
					IViewContainer oldSurface = getSurfaceFor((AnnotationSurfaceEnum) oldValue);
					if (oldSurface != null) {
						oldSurface.safeRemove(AnnotationBase.this);
					}
					IViewContainer newSurface = getSurfaceFor((AnnotationSurfaceEnum) newValue);
					if (newSurface != null) {
						newSurface.safeAdd(AnnotationBase.this);
					}
					refresh();
				}
			}
		}, AnnotationSurfaceEnum.AboveChart);

		isEditableProperty = new SmartPropertyBoolean(false);

		x1Property = new NotifiableSmartProperty<Comparable>(refreshListener, null);
		x2Property = new NotifiableSmartProperty<Comparable>(refreshListener, null);
		y1Property = new NotifiableSmartProperty<Comparable>(refreshListener, null);
		y2Property = new NotifiableSmartProperty<Comparable>(refreshListener, null);
		xAxisIdProperty = new ObservableSmartProperty<String>(
				new ObservableSmartProperty.IPropertyChangeListener() {
					@Override
					public void onPropertyChanged(Object oldValue, Object newValue) {
						IAxis newValueAxis = findXAxis((String) newValue);
						AnnotationSurfaceEnum annotationSurfaceEnum = getAnnotationSurface();
						if (isAttached()) {
							if (annotationSurfaceEnum == AnnotationSurfaceEnum.XAxis) {
								IAxis oldValueAxis = findXAxis((String) oldValue);

								IViewContainer oldValueAxisModifierSurface = oldValueAxis != null ? oldValueAxis.getAxisModifierSurface() : null;
								if (oldValueAxisModifierSurface != null) {
									oldValueAxisModifierSurface.safeRemove(AnnotationBase.this);
								}
								IViewContainer newValueAxisModifierSurface = newValueAxis != null ? newValueAxis.getAxisModifierSurface() : null;
								if (newValueAxisModifierSurface != null) {
									newValueAxisModifierSurface.safeAdd(AnnotationBase.this);
								}
							}
						}

						cachedXAxis = newValueAxis;
						onXAxisResolved();
						refresh();
					}
				},
				"DefaultAxisId");

		yAxisIdProperty = new ObservableSmartProperty<String>(
				new ObservableSmartProperty.IPropertyChangeListener() {
					@Override
					public void onPropertyChanged(Object oldValue, Object newValue) {
						IAxis newValueAxis = findYAxis((String) newValue);
						AnnotationSurfaceEnum annotationSurfaceEnum = getAnnotationSurface();
						if (isAttached()) {
							if (annotationSurfaceEnum == AnnotationSurfaceEnum.YAxis) {
								IAxis oldValueAxis = findYAxis((String) oldValue);
								IViewContainer oldValueAxisModifierSurface = oldValueAxis != null ? oldValueAxis.getAxisModifierSurface() : null;
								if (oldValueAxisModifierSurface != null) {
									oldValueAxisModifierSurface.safeRemove(AnnotationBase.this);
								}
								IViewContainer newValueAxisModifierSurface = newValueAxis != null ? newValueAxis.getAxisModifierSurface() : null;
								if (newValueAxisModifierSurface != null) {
									newValueAxisModifierSurface.safeAdd(AnnotationBase.this);
								}
							}
						}

						cachedYAxis = newValueAxis;
						onYAxisResolved();
						refresh();
					}
				},
				"DefaultAxisId");

		registerServices();
	}

	/**
	 * Same wiring as the single-argument constructor, also passing a default style attribute and a
	 * default style resource to FrameLayout.
	 */
	public AnnotationBase(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		selectedProperty = new ObservableSmartPropertyBoolean(new ObservableSmartPropertyBoolean.IPropertyChangeListener() {
			@Override
			public void onPropertyChanged(boolean oldValue, boolean newValue) {
				if (newValue) {
					addToAdornerLayer();
					notifySelected();
				} else {
					removeFromAdornerLayer();
					notifyUnselected();
				}
			}
		}, false);
		hiddenProperty = new ObservableSmartPropertyBoolean(new ObservableSmartPropertyBoolean.IPropertyChangeListener() {
			@Override
			public void onPropertyChanged(boolean wasHidden, boolean isHidden) {
				if (isAttached()) {
					if (isHidden) {
						makeInvisible();
					} else {
						IAxisCore xAxis = getXAxis();
						ICoordinateCalculator xCoordinateCalculator = xAxis != null ? xAxis.getCurrentCoordinateCalculator() : null;
						IAxisCore yAxis = getYAxis();
						ICoordinateCalculator yCoordinateCalculator = yAxis != null ? yAxis.getCurrentCoordinateCalculator() : null;
						IAnnotationSurface surface = getSurface();
						if (xCoordinateCalculator != null && yCoordinateCalculator != null && surface != null) {
							computeCoordinates(annotationCoordinates, surface, xCoordinateCalculator, yCoordinateCalculator);
						}

						makeVisible();

						placeAndUpdate();
						refresh();
					}

					notifyIsHiddenChanged();
				}
			}
		}, false);
		dragDirectionsProperty = new SmartProperty<Direction2D>(Direction2D.XyDirection);
		resizeDirectionsProperty = new SmartProperty<Direction2D>(Direction2D.XyDirection);
		resizingGripProperty = new NotifiableSmartProperty<IResizingGrip>(new IPropertyChangeListener() {
			@Override
			public void onPropertyChanged() {
				if (AnnotationBase.this.isSelected()) {
					IView adornerLayer = getAdornerLayer();
					if (adornerLayer != null) {
						adornerLayer.postInvalidate();
					}
				}
			}
		});
		selectionDrawableProperty = new SmartProperty<IAnnotationSelectionDrawable>(new DefaultAnnotationSelectionDrawable(Color.RED, 0.4f, 20f));
		zIndexProperty = new ObservableSmartPropertyInteger(new ObservableSmartPropertyInteger.IPropertyChangeListener() {
			@Override
			public void onPropertyChanged(int oldValue, int newValue) {
				layoutParams.zIndex = newValue;
				requestLayout();
			}
		}, 0);

		invisibleRunnable = new Dispatcher.InvisibleRunnable(this);
		visibleRunnable = new Dispatcher.VisibleRunnable(this);
		invalidateRunnable = new Dispatcher.InvalidateRunnable(this);
		serviceContainer = new AttachableServiceContainer();
		updateSuspenderCount = new AtomicInteger();
		annotationCoordinates = new AnnotationCoordinates();
		coordinateModeProperty = new NotifiableSmartProperty<AnnotationCoordinateMode>(refreshListener, AnnotationCoordinateMode.Absolute);
		annotationSurfaceProperty = new ObservableSmartProperty<AnnotationSurfaceEnum>(new ObservableSmartProperty.IPropertyChangeListener() {
			@Override
			public void onPropertyChanged(Object oldValue, Object newValue) {
				if (isAttached()) {
					IViewContainer oldSurface = getSurfaceFor((AnnotationSurfaceEnum) oldValue);
					if (oldSurface != null) {
						oldSurface.safeRemove(AnnotationBase.this);
					}
					IViewContainer newSurface = getSurfaceFor((AnnotationSurfaceEnum) newValue);
					if (newSurface != null) {
						newSurface.safeAdd(AnnotationBase.this);
					}
					refresh();
				}
			}
		}, AnnotationSurfaceEnum.AboveChart);

		isEditableProperty = new SmartPropertyBoolean(false);

		x1Property = new NotifiableSmartProperty<Comparable>(refreshListener, null);
		x2Property = new NotifiableSmartProperty<Comparable>(refreshListener, null);
		y1Property = new NotifiableSmartProperty<Comparable>(refreshListener, null);
		y2Property = new NotifiableSmartProperty<Comparable>(refreshListener, null);
		xAxisIdProperty = new ObservableSmartProperty<String>(
				new ObservableSmartProperty.IPropertyChangeListener() {
					@Override
					public void onPropertyChanged(Object oldValue, Object newValue) {
						IAxis newValueAxis = findXAxis((String) newValue);
						AnnotationSurfaceEnum annotationSurfaceEnum = getAnnotationSurface();
						if (isAttached()) {
							if (annotationSurfaceEnum == AnnotationSurfaceEnum.XAxis) {
								IAxis oldValueAxis = findXAxis((String) oldValue);

								IViewContainer oldValueAxisModifierSurface = oldValueAxis != null ? oldValueAxis.getAxisModifierSurface() : null;
								if (oldValueAxisModifierSurface != null) {
									oldValueAxisModifierSurface.safeRemove(AnnotationBase.this);
								}
								IViewContainer newValueAxisModifierSurface = newValueAxis != null ? newValueAxis.getAxisModifierSurface() : null;
								if (newValueAxisModifierSurface != null) {
									newValueAxisModifierSurface.safeAdd(AnnotationBase.this);
								}
							}
						}

						cachedXAxis = newValueAxis;
						onXAxisResolved();
						refresh();
					}
				},
				"DefaultAxisId");

		yAxisIdProperty = new ObservableSmartProperty<String>(
				new ObservableSmartProperty.IPropertyChangeListener() {
					@Override
					public void onPropertyChanged(Object oldValue, Object newValue) {
						IAxis newValueAxis = findYAxis((String) newValue);
						AnnotationSurfaceEnum annotationSurfaceEnum = getAnnotationSurface();
						if (isAttached()) {
							if (annotationSurfaceEnum == AnnotationSurfaceEnum.YAxis) {
								IAxis oldValueAxis = findYAxis((String) oldValue);
								IViewContainer oldValueAxisModifierSurface = oldValueAxis != null ? oldValueAxis.getAxisModifierSurface() : null;
								if (oldValueAxisModifierSurface != null) {
									oldValueAxisModifierSurface.safeRemove(AnnotationBase.this);
								}
								IViewContainer newValueAxisModifierSurface = newValueAxis != null ? newValueAxis.getAxisModifierSurface() : null;
								if (newValueAxisModifierSurface != null) {
									newValueAxisModifierSurface.safeAdd(AnnotationBase.this);
								}
							}
						}

						cachedYAxis = newValueAxis;
						onYAxisResolved();
						refresh();
					}
				},
				"DefaultAxisId");

		registerServices();
	}

	@Override
	public void applyThemeProvider(IThemeProvider themeProvider) {
		// Called from attachTo when the surface's theme resolves to a provider; the resizing grip
		// is the only value this base class takes from the theme.
		resizingGripProperty.setWeakValue(themeProvider.getDefaultAnnotationGrip());
	}

	/**
	 * Refreshes at once because refresh does nothing while the view is off-window. An annotation
	 * already attached to the chart's services gets its first placement here.
	 */
	private void markAttached() {
		isAttachedToWindow = true;
		refresh();
	}

	private void notifyIsHiddenChanged() {
		if (isHiddenChangeListener != null) {
			isHiddenChangeListener.onIsHiddenChanged(this);
		}
	}

	/**
	 * The subclass hook runs before the external listener, so the listener sees any state the hook
	 * changes.
	 */
	private void notifySelected() {
		onAnnotationSelected();

		if (selectionChangeListener != null) {
			selectionChangeListener.onSelected(this);
		}
	}

	private void notifyUnselected() {
		onAnnotationUnselected();

		if (selectionChangeListener != null) {
			selectionChangeListener.onUnselected(this);
		}
	}

	@Override
	public void onAnnotationSelected() {
		// derived classes should override to customize business properties
	}

	@Override
	public void onAnnotationUnselected() {
		// derived classes should override to customize business properties
	}

	/**
	 * No-op by default; subclasses may react when an axis moves to another side.
	 */
	@Override
	public void onAxisAlignmentChanged(IAxis axis, AxisAlignment oldAlignment, AxisAlignment newAlignment) {
	}

	/**
	 * Null-safe: before attachTo there is no adorner layer and nothing is added.
	 */
	private void addToAdornerLayer() {
		IAdornerLayer adornerLayer = getAdornerLayer();
		if (adornerLayer != null) {
			adornerLayer.safeAddAdorner(this);
		}
	}

	private void removeFromAdornerLayer() {
		IAdornerLayer adornerLayer = getAdornerLayer();
		if (adornerLayer != null) {
			adornerLayer.safeRemoveAdorner(this);
		}
	}

	private void markDetached() {
		isAttachedToWindow = false;
	}

	/**
	 * Final so that subclasses can't skip markAttached. The super call comes first so the view is
	 * fully attached before the refresh runs.
	 */
	@Override
	public final void onAttachedToWindow() {
		super.onAttachedToWindow();
		markAttached();
	}

	@Override
	public final void onDetachedFromWindow() {
		// The flag is cleared before the super call, so any refresh triggered during detachment
		// returns without doing work.
		markDetached();
		super.onDetachedFromWindow();
	}

	@Override
	public void attachTo(IServiceContainer parentServices) {
		// The license check comes first so the licensed flag is current before getSurface is used
		// below.
		new AnnotationLicenseProvider().validate(this);

		// The child container is attached before the IStrategyManager lookup; this class registers
		// only IAnnotation and IAnnotationInteractionService itself.
		serviceContainer.attachTo(parentServices);

		// The parent services must provide a surface, because surface.getTheme() below
		// dereferences it.
		surface = parentServices.getService(IIxveVioSurface.class);

		IStrategyManager strategyManager = serviceContainer.getService(IStrategyManager.class);
		onStrategyManagerChanged(strategyManager);

		IThemeProvider themeProvider = ThemeManager.getThemeProvider(surface.getTheme());
		if (themeProvider != null) {
			applyThemeProvider(themeProvider);
		}

		IViewContainer parentSurface = getSurface();
		if (parentSurface != null) {
			// Made invisible before it is added so it doesn't show at an old position.
			// updateAnnotation makes it visible once its coordinates are in bounds and it isn't
			// hidden.
			makeInvisible();
			parentSurface.safeAdd(this);
		}

		// Applies a selection made before attaching, when there was no adorner layer to join.
		if (isSelected()) {
			addToAdornerLayer();
		}
	}

	@Override
	public void detach() {
		// Undoes attachTo in reverse order. The adorner layer and parent surface are reachable
		// only while surface is still set, so the view leaves them before surface is cleared.
		if (isSelected()) {
			removeFromAdornerLayer();
		}

		IViewContainer parentSurface = getSurface();
		if (parentSurface != null) {
			parentSurface.safeRemove(this);
		}

		onStrategyManagerChanged(null);

		surface = null;

		serviceContainer.detach();
	}

	@Override
	public void onStrategyManagerChanged(IStrategyManager strategyManager) {
		// Each non-null manager gets a fresh strategy from the subclass factory; a null manager,
		// as passed by detach, drops the strategy.
		if (strategyManager != null) {
			strategyManager.getCurrentCoordinateSystem();

			placementStrategy = createPlacementStrategy();
		} else {
			placementStrategy = null;
		}
	}

	/**
	 * Subclasses return the strategy that places, bounds-checks, drags and draws this annotation.
	 */
	public abstract IAnnotationPlacementStrategy createPlacementStrategy();

	/**
	 * Checks whether a coordinate lies within the surface it's being drawn to
	 *
	 * @param coordinate The coordinate to check e.g. X1 or Y2
	 * @param length     The width or height of the surface based on if its X or Y
	 */
	public boolean isCoordinateValid(float coordinate, int length) {
		// A coordinate equal to the length is already outside, and a NaN coordinate fails both
		// comparisons, so it is invalid too.
		return coordinate >= 0 && coordinate < length;
	}

	public boolean isPointWithinBounds(float x, float y) {
		return ViewUtil.isPointWithinBounds(this, x, y);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Events outside the annotation's bounds are reported as unhandled and never reach
		// children; the short-circuit skips FrameLayout's dispatch.
		return isPointWithinBounds(event.getX(), event.getY()) && super.dispatchTouchEvent(event);
	}

	@Override
	public final boolean dispatchGenericPointerEvent(MotionEvent event) {
		// Same bounds filter as dispatchTouchEvent, applied to hover and other generic pointer
		// events.
		return isPointWithinBounds(event.getX(), event.getY()) && super.dispatchGenericPointerEvent(event);
	}

	@Override
	public void update(IAxis xAxis, IAxis yAxis) {
		cachedXAxis = xAxis;
		cachedYAxis = yAxis;
		ICoordinateCalculator xCoordinateCalculator = xAxis.getCurrentCoordinateCalculator();
		ICoordinateCalculator yCoordinateCalculator = yAxis.getCurrentCoordinateCalculator();

		updateAnnotation(xCoordinateCalculator, yCoordinateCalculator);
	}

	@Override
	public final boolean isEditable() {
		return isEditableProperty.getValue();
	}

	@Override
	public final boolean getIsEditable() {
		return isEditableProperty.getValue();
	}

	@Override
	public void invalidateElement() {
		// Posted to the UI thread so it can be called from any thread.
		Dispatcher.runOnUiThread(invalidateRunnable);
	}

	@Override
	public void updateAdorner() {
		// Redraws the whole adorner layer, which holds the selection outline and grips; it does
		// nothing before attachTo.
		IAdornerLayer adornerLayer = getAdornerLayer();
		if (adornerLayer != null) {
			adornerLayer.postInvalidate();
		}
	}

	private IAxis cachedXAxis;

	@Override
	public IAxis getXAxis() {
		// The cache is filled by update, by axis id changes and by axis collection events. An
		// empty cache falls back to an id lookup, which yields null while detached.
		if (this.cachedXAxis != null) {
			return this.cachedXAxis;
		}

		return findXAxis((String) xAxisIdProperty.getValue());
	}

	private IAxis cachedYAxis;

	@Override
	public IAxis getYAxis() {
		if (this.cachedYAxis != null) {
			return this.cachedYAxis;
		}

		return findYAxis((String) yAxisIdProperty.getValue());
	}

	@Override
	public void onXAxesCollectionChanged(CollectionChangedEventArgs<IAxis> args) {
		// Re-resolves from the stored id whenever the X axes collection changes, so the cache
		// never holds an axis that was removed or replaced.
		cachedXAxis = findXAxis(getXAxisId());
	}

	@Override
	public void onXAxesDrasticallyChanged() {
		cachedXAxis = findXAxis(getXAxisId());
	}

	@Override
	public void onYAxesCollectionChanged(CollectionChangedEventArgs<IAxis> args) {
		cachedYAxis = findYAxis(getYAxisId());
	}

	@Override
	public void onYAxesDrasticallyChanged() {
		cachedYAxis = findYAxis(getYAxisId());
	}

	public boolean hitTest(float x, float y, IHitTestable hitTestable) {
		// Delegates to ViewUtil, using the given hit-testable as the reference for x and y.
		return ViewUtil.isPointWithinBounds(this, x, y, hitTestable);
	}

	@Override
	public final boolean onTrySelectAnnotationContainer() {
		boolean selected = false;
		// Selection goes through the chart's annotation collection and only for editable, attached
		// annotations. The collection's answer decides whether the touch counts as handled.
		if (getIsEditable() && surface != null) {
			selected = surface.getAnnotations().trySelectAnnotation(this);
		}

		return selected;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// An editable annotation that gets selected consumes the touch; otherwise FrameLayout's
		// default handling decides.
		return onTrySelectAnnotationContainer() || super.onTouchEvent(event);
	}

	@Override
	public void onDrawAdorner(Canvas canvas) {
		// Needs a placement strategy, which exists only between attachTo and detach.
		placementStrategy.drawAdorner(canvas);
	}

	@Override
	public boolean onDragStarted(float x, float y, IAdornerLayer adornerLayer) {
		// The strategy returns a resize action when a grip is hit, a drag action when the body is
		// hit, or null. The action is kept for the following delta and end calls.
		adornerAction = placementStrategy.selectAdornerActionForPoint(x, y, adornerLayer);
		boolean result = adornerAction != null;
		if (result) {
			adornerAction.onAdornerDragStarted(x, y);

			if (dragListener != null) {
				dragListener.onDragStarted(this);
			}
		}

		return result;
	}

	@Override
	public final boolean onDragDelta(float deltaX, float deltaY) {
		// Deltas arriving without an action from onDragStarted are ignored and reported as
		// unhandled.
		boolean result = adornerAction != null;
		if (result) {
			adornerAction.onAdornerDragDelta(deltaX, deltaY);

			if (dragListener != null) {
				dragListener.onDragDelta(this, deltaX, deltaY);
			}
		}

		return result;
	}

	@Override
	public final void onDragEnded() {
		// The action is cleared in finally, so a throwing action or listener can't leave a stale
		// action for the next drag.
		try {
			if (adornerAction != null) {
				adornerAction.onAdornedDragEnded();

				if (dragListener != null) {
					dragListener.onDragEnded(this);
				}
			}
		} finally {
			adornerAction = null;
		}
	}

	private IAnnotationAdornerAction adornerAction;

	/**
	 * Hooks called after an axis id change re-caches the axis and before the refresh that follows.
	 */
	public void onXAxisResolved() {}

	public void onYAxisResolved() {}

	public void refreshWith(ICoordinateCalculator xCalc, ICoordinateCalculator yCalc) {
		// Skips the update when either axis has no calculator, as happens when an axis id doesn't
		// resolve to an axis.
		boolean isValid =
				xCalc != null &&
						yCalc != null;

		if (isValid) {
			updateAnnotation(xCalc, yCalc);
		}
	}

	@Override
	public final IServiceContainer getServices() {
		return serviceContainer;
	}

	@Override
	public final boolean getIsSuspended() {
		return UpdateSuspender.getIsSuspended(this);
	}

	@Override
	public final IUpdateSuspender suspendUpdates() {
		// Each call returns a new suspender for this target; moveAnnotation and moveBasePointTo
		// dispose theirs in a finally block.
		return new UpdateSuspender(this);
	}

	@Override
	public void decrementSuspend() {

	}

	@Override
	public void resumeUpdates(IUpdateSuspender updateSuspender) {
		// Refreshes once when the suspender asks for it, catching up on changes whose refresh
		// calls were dropped during suspension.
		if (updateSuspender.getResumeTargetOnClose()) {
			refresh();
		}
	}

	@Override
	public final AtomicInteger getUpdateSuspenderCount() {
		return updateSuspenderCount;
	}

	@Override
	public final IIxveVioSurface getParentSurface() {
		return surface;
	}

	@Override
	public final boolean isAttached() {
		// Reports attachment to the chart's services, not to the window; refresh needs both.
		return serviceContainer.isAttached();
	}

	@Override
	public final boolean isSelected() {
		return selectedProperty.getValue();
	}

	@Override
	public final void setSelected(boolean selected) {
		// Goes through the observable property so the listener adds the view to, or removes it
		// from, the adorner layer.
		selectedProperty.setStrongValue(selected);
	}

	@Override
	public final Comparable getX1() {
		return (Comparable) x1Property.getValue();
	}

	@Override
	public final void setX1(Comparable x1) {
		// A strong set fires refreshListener, so each corner setter can relayout the annotation
		// unless updates are suspended.
		x1Property.setStrongValue(x1);
	}

	@Override
	public final Comparable getY1() {
		return (Comparable) y1Property.getValue();
	}

	@Override
	public final void setY1(Comparable y1) {
		y1Property.setStrongValue(y1);
	}

	@Override
	public final Comparable getX2() {
		return (Comparable) x2Property.getValue();
	}

	@Override
	public final void setX2(Comparable x2) {
		x2Property.setStrongValue(x2);
	}

	@Override
	public final Comparable getY2() {
		return (Comparable) y2Property.getValue();
	}

	@Override
	public final void setY2(Comparable y2) {
		y2Property.setStrongValue(y2);
	}

	@Override
	public final void setXAxisId(String xAxisId) {
		xAxisIdProperty.setStrongValue(xAxisId);
	}

	@Override
	public final String getXAxisId() {
		return (String) xAxisIdProperty.getValue();
	}

	@Override
	public final void setYAxisId(String yAxisId) {
		yAxisIdProperty.setStrongValue(yAxisId);
	}

	@Override
	public final String getYAxisId() {
		return (String) yAxisIdProperty.getValue();
	}

	@Override
	public final Direction2D getDragDirections() {
		return (Direction2D) dragDirectionsProperty.getValue();
	}

	@Override
	public final void setDragDirections(Direction2D dragDirections) {
		dragDirectionsProperty.setStrongValue(dragDirections);
	}

	@Override
	public final Direction2D getResizeDirections() {
		return (Direction2D) resizeDirectionsProperty.getValue();
	}

	@Override
	public final void setResizeDirections(Direction2D resizeDirections) {
		resizeDirectionsProperty.setStrongValue(resizeDirections);
	}

	@Override
	public final void show() {
		// show and hide go through hiddenProperty so that its listener recomputes, places and
		// notifies.
		hiddenProperty.setStrongValue(false);
	}

	@Override
	public final void hide() {
		hiddenProperty.setStrongValue(true);
	}

	@Override
	public final boolean isHidden() {
		return hiddenProperty.getValue();
	}

	@Override
	public final AnnotationSurfaceEnum getAnnotationSurface() {
		return (AnnotationSurfaceEnum) annotationSurfaceProperty.getValue();
	}

	@Override
	public final void setAnnotationSurface(AnnotationSurfaceEnum annotationSurface) {
		annotationSurfaceProperty.setStrongValue(annotationSurface);
	}

	@Override
	public void setOnAnnotationIsHiddenChangeListener(OnAnnotationIsHiddenChangeListener listener) {
		isHiddenChangeListener = listener;
	}

	@Override
	public final void setIsHidden(boolean isHidden) {
		hiddenProperty.setStrongValue(isHidden);
	}

	@Override
	public void setOnAnnotationSelectionChangeListener(OnAnnotationSelectionChangeListener listener) {
		this.selectionChangeListener = listener;
	}

	@Override
	public void setOnAnnotationDragListener(OnAnnotationDragListener listener) {
		dragListener = listener;
	}

	public final void setZIndex(int zIndex) {
		zIndexProperty.setStrongValue(zIndex);
	}

	public final int getZIndex() {
		return zIndexProperty.getValue();
	}

	@Override
	public final void setIsEditable(boolean isEditable) {
		isEditableProperty.setStrongValue(isEditable);
	}

	public final AnnotationCoordinateMode getCoordinateMode() {
		return (AnnotationCoordinateMode) coordinateModeProperty.getValue();
	}

	public final void setCoordinateMode(AnnotationCoordinateMode coordinateMode) {
		coordinateModeProperty.setStrongValue(coordinateMode);
	}

	public final IResizingGrip getResizingGrip() {
		return (IResizingGrip) resizingGripProperty.getValue();
	}

	public void getResizingGripPosition(int gripIndex, PointF result) {
		// Decodes the index bits. For example, index 2 (X2Y1) has bit 1 set and bit 0 clear, so
		// the result is (pt2.x, pt1.y); index 1 (X1Y2) gives (pt1.x, pt2.y).
		final boolean isLeftEdge = (gripIndex & 0x2) == 0;
		final boolean isTopEdge = (gripIndex & 0x1) == 0;
		final AnnotationCoordinates coordinates = annotationCoordinates;
		final PointF xPoint = isLeftEdge ? coordinates.pt1 : coordinates.pt2;
		final PointF yPoint = isTopEdge ? coordinates.pt1 : coordinates.pt2;
		result.set(xPoint.x, yPoint.y);
	}

	public final void setResizingGrip(IResizingGrip resizingGrip) {
		resizingGripProperty.setStrongValue(resizingGrip);
	}

	public final IAnnotationSelectionDrawable getAnnotationSelectionDrawable() {
		return (IAnnotationSelectionDrawable) selectionDrawableProperty.getValue();
	}

	public final void setAnnotationSelectionDrawable(IAnnotationSelectionDrawable annotationSelectionDrawable) {
		selectionDrawableProperty.setStrongValue(annotationSelectionDrawable);
	}

	/**
	 * Moves the annotation by the given offset in screen space.
	 *
	 * @param pixelDeltaX The RELATIVE horizontal change in screen space coordinates, in pixels
	 * @param pixelDeltaY The RELATIVE vertical change in screen space coordinates, in pixels
	 */
	@Override
	public final void moveAnnotation(float pixelDeltaX, float pixelDeltaY) {
		// Read-only annotations are left unchanged. Otherwise the coordinates are recomputed
		// first, so the strategy adds the pixel delta to current positions rather than stale ones;
		// in the Cartesian strategy this ends in setBasePoint calls made under the suspender.
		final AnnotationCoordinates coordinates = annotationCoordinates;
		if (!isEditableProperty.getValue()) {
			return;
		}
		final IDisposable suspender = suspendUpdates();
		try {
			// Both axes must resolve here, because their calculators are dereferenced without a
			// null check.
			ICoordinateCalculator xCoordinateCalculator = getXAxis().getCurrentCoordinateCalculator();
			ICoordinateCalculator yCoordinateCalculator = getYAxis().getCurrentCoordinateCalculator();
			IAnnotationSurface surface = getSurface();
			computeCoordinates(coordinates, surface, xCoordinateCalculator, yCoordinateCalculator);
			placementStrategy.moveAnnotationTo(coordinates, pixelDeltaX, pixelDeltaY, surface);
		} finally {
			suspender.dispose();
		}
	}

	/**
	 * Moves one base point of the annotation to the given position.
	 *
	 * @param pixelDeltaX    The absolute horizontal position in screen space, in pixels.
	 * @param pixelDeltaY    The absolute vertical position in screen space, in pixels.
	 * @param basePointIndex Either X1Y1Index, X1Y2Index, X2Y1Index or X2Y2Index
	 */
	@Override
	public final void moveBasePointTo(float pixelDeltaX, float pixelDeltaY, int basePointIndex) {
		// The arguments are absolute surface pixels despite their names. The strategy converts
		// them into data values for the chosen corner.
		if (!getIsEditable()) {
			return;
		}

		final IDisposable suspender = suspendUpdates();
		try {
			placementStrategy.moveBasePointTo(pixelDeltaX, pixelDeltaY, basePointIndex);
		} finally {
			suspender.dispose();
		}
	}

	@SuppressWarnings("unchecked")
	public final void setBasePoint(float x, float y, int basePointIndex, IAxis xAxis, IAxis yAxis) {
		// When the X axis is vertical, screen y belongs to the X axis and screen x to the Y axis,
		// so the pixel values are swapped before conversion.
		Comparable xAxisValue, yAxisValue;
		if (xAxis.isHorizontalAxis()) {
			xAxisValue = toComparable(xAxis, x);
			yAxisValue = toComparable(yAxis, y);
		} else {
			xAxisValue = toComparable(xAxis, y);
			yAxisValue = toComparable(yAxis, x);
		}
		setBasePointValues(xAxisValue, yAxisValue, basePointIndex);
	}

	@SuppressWarnings("unchecked")
	public void setBasePointValues(Comparable xAxisValue, Comparable yAxisValue, int basePointIndex) {
		// Each index writes one X value and one Y value. An index outside 0..3 matches no case and
		// changes nothing.
		switch (basePointIndex) {
			case X1Y1Index:
				setX1(xAxisValue);
				setY1(yAxisValue);
				break;
			case X1Y2Index:
				setX1(xAxisValue);
				setY2(yAxisValue);
				break;
			case X2Y1Index:
				setX2(xAxisValue);
				setY1(yAxisValue);
				break;
			case X2Y2Index:
				setX2(xAxisValue);
				setY2(yAxisValue);
				break;
		}
	}

	@SuppressWarnings("unchecked")
	public Comparable toComparable(IAxis axis, float annotationSurfaceCoordinateValue) {
		Direction2D direction2D;
		// The axis orientation, not its role as X or Y, decides which relative mode applies.
		if (axis.isHorizontalAxis()) {
			direction2D = Direction2D.XDirection;
		} else {
			direction2D = Direction2D.YDirection;
		}

		final AnnotationCoordinateMode mode = getCoordinateMode();
		// Converts through the axis unless the mode makes this direction relative: Relative covers
		// both directions, RelativeX only horizontal and RelativeY only vertical. For example,
		// RelativeX on a vertical axis still takes the axis branch.
		if (mode != AnnotationCoordinateMode.Relative
			&& !(mode == AnnotationCoordinateMode.RelativeX && direction2D == Direction2D.XDirection)
			&& !(mode == AnnotationCoordinateMode.RelativeY && direction2D == Direction2D.YDirection)) {
			return axis.getDataValue(annotationSurfaceCoordinateValue);
		} else {
			ILayoutable surface = getSurface();
			final int size = axis.isHorizontalAxis() ? surface.getLayoutWidth() : surface.getLayoutHeight();
			// A relative value is the fraction of the surface size: 150 px on a 600 px wide
			// surface gives 0.25. The division happens in float before widening, and a zero size
			// gives an infinite or NaN result.
			return (double) (annotationSurfaceCoordinateValue / size);
		}
	}

	public float toCoordinateValue(Comparable dataValue, int size, ICoordinateCalculator coordinateCalculator, Direction2D direction2D) {
		// A missing value becomes NaN, and since NaN fails every comparison, isInBounds never
		// rejects it.
		if (dataValue == null) {
			return Float.NaN;
		}

		final AnnotationCoordinateMode mode = getCoordinateMode();
		if (mode != AnnotationCoordinateMode.Relative
			&& !(mode == AnnotationCoordinateMode.RelativeX && direction2D == Direction2D.XDirection)
			&& !(mode == AnnotationCoordinateMode.RelativeY && direction2D == Direction2D.YDirection)) {
			return coordinateCalculator.getCoordinate(ComparableUtil.toDouble(dataValue));
		} else {
			// Inverse of the relative branch in toComparable: 0.25 on a 600 px surface maps back
			// to 150.
			return (float) (ComparableUtil.toDouble(dataValue) * size);
		}
	}

	public void updateAnnotation(ICoordinateCalculator xCoordinateCalculator, ICoordinateCalculator yCoordinateCalculator) {
		IAnnotationSurface parentSurface = getSurface();
		if (parentSurface != null) {
			AnnotationCoordinates coordinates = annotationCoordinates;
			// Cleared first so that no value from the previous pass survives into this one.
			coordinates.clear();
			computeCoordinates(coordinates, parentSurface, xCoordinateCalculator, yCoordinateCalculator);

			// An annotation lying wholly off the surface is hidden without being placed. A hidden
			// annotation that is in bounds is neither placed nor shown.
			if (!isInSurfaceBounds(coordinates, parentSurface)) {
				makeInvisible();
				return;
			}

			if (!isHidden()) {
				// Placed before being made visible, so it appears at its new position rather than
				// its old one.
				placeAndUpdate();
				makeVisible();
			}
		}
	}

	@SuppressWarnings("unchecked")
	public void computeCoordinates(AnnotationCoordinates coordinates, IAnnotationSurface parentSurface, ICoordinateCalculator xCoordinateCalculator, ICoordinateCalculator yCoordinateCalculator) {
		// The surface rect is kept for clipping the adorner and for offsetting grips into
		// adorner-layer coordinates.
		coordinates.annotationsSurfaceBounds.set(parentSurface.getLayoutRect());

		final Comparable v1 = (Comparable) x1Property.getValue();
		final Comparable v2 = (Comparable) y1Property.getValue();
		final Comparable v3 = (Comparable) x2Property.getValue();
		final Comparable v4 = (Comparable) y2Property.getValue();

		final PointF pt1 = coordinates.pt1;
		final PointF pt2 = coordinates.pt2;

		final float x1 = toCoordinate(v1, parentSurface, xCoordinateCalculator);
		final float y1 = toCoordinate(v2, parentSurface, yCoordinateCalculator);
		// With a vertical X axis the X value lands on screen y, so the pair is swapped to keep
		// pt.x horizontal. Without an X calculator the X value is 0 and no swap happens.
		if (xCoordinateCalculator == null || xCoordinateCalculator.isHorizontalAxisCalculator()) {
			pt1.set(x1, y1);
		} else {
			pt1.set(y1, x1);
		}

		final float x2 = toCoordinate(v3, parentSurface, xCoordinateCalculator);
		final float y2 = toCoordinate(v4, parentSurface, yCoordinateCalculator);
		if (xCoordinateCalculator == null || xCoordinateCalculator.isHorizontalAxisCalculator()) {
			pt2.set(x2, y2);
		} else {
			pt2.set(y2, x2);
		}

		// Offsets are read from both calculators, so both must be non-null when this line runs;
		// every caller in this class checks or dereferences them before calling.
		coordinates.offset.set(xCoordinateCalculator.getCoordinatesOffset(), yCoordinateCalculator.getCoordinatesOffset());
	}

	public final void placeAndUpdate() {
		// Needs a placement strategy; the strategy receives the shared layoutParams along with the
		// freshly computed coordinates.
		placementStrategy.placeAnnotation(annotationCoordinates, layoutParams);
		updateAdorner();
	}

	@Override
	public void makeVisible() {
		Dispatcher.runOnUiThread(visibleRunnable);
	}

	@Override
	public void makeInvisible() {
		Dispatcher.runOnUiThread(invisibleRunnable);
	}

	private boolean isInSurfaceBounds(AnnotationCoordinates coordinates, IAnnotationSurface surface) {
		return placementStrategy.isInBounds(coordinates, surface);
	}

	public final IAnnotationSurface getSurface() {
		return getSurfaceFor(getAnnotationSurface());
	}

	private IAnnotationSurface getSurfaceFor(AnnotationSurfaceEnum surface) {
		// No surface means either not attached or not licensed; every caller checks for null.
		if (this.surface == null || !licensed) {
			return null;
		}
		switch (surface) {
			case AboveChart:
				return this.surface.getAnnotationOverlaySurface();
			case BelowChart:
				return this.surface.getAnnotationUnderlaySurface();
			case XAxis: {
				IAxis xAxis = getXAxis();
				return xAxis != null ? xAxis.getAxisModifierSurface() : null;
			}
			case YAxis: {
				IAxis yAxis = getYAxis();
				return yAxis != null ? yAxis.getAxisModifierSurface() : null;
			}
			default:
				// Any enum value not handled above throws.
				throw new IllegalArgumentException("Cannot get an annotation surface for " + surface.name());
		}
	}

	private float toCoordinate(Comparable dataValue, IAnnotationSurface parentSurface, ICoordinateCalculator coordinateCalculator) {
		// A missing calculator yields 0 rather than NaN, so the point collapses to the surface
		// edge.
		if (coordinateCalculator == null)
			return 0f;

		final Direction2D direction;
		final int size;

		// The calculator's orientation decides whether width or height scales relative values.
		if (coordinateCalculator.isHorizontalAxisCalculator()) {
			direction = Direction2D.XDirection;
			size = parentSurface.getLayoutWidth();
		} else {
			direction = Direction2D.YDirection;
			size = parentSurface.getLayoutHeight();
		}

		return toCoordinateValue(dataValue, size, coordinateCalculator, direction);
	}

	/**
	 * Shared by the corner and coordinate mode properties. It is declared as a field so it exists
	 * before the constructor bodies pass it in.
	 */
	public final IPropertyChangeListener refreshListener = new IPropertyChangeListener() {
		@Override
		public void onPropertyChanged() {
			AnnotationBase.this.refresh();
		}
	};

	@Override
	public final void refresh() {
		final IAxisCore xAxis;
		final IAxisCore yAxis;

		// While suspended, calls are dropped with a debug log rather than queued; resumeUpdates
		// refreshes afterwards.
		if (getIsSuspended()) {
			IxveVioDebugLogger.instance().writeLine("Annotation", "IsSuspended=true. Ignoring refresh() call");
			return;
		}

		// Needs both window attachment and chart attachment; otherwise there are no axes to read
		// and nowhere to place the view.
		if (isAttachedToWindow && serviceContainer.isAttached()) {
			xAxis = getXAxis();
			yAxis = getYAxis();

			refreshWith(xAxis != null ? xAxis.getCurrentCoordinateCalculator() : null, yAxis != null ? yAxis.getCurrentCoordinateCalculator() : null);
		}
	}

	private void registerServices() {
		serviceContainer.registerService(IAnnotation.class, this);
		serviceContainer.registerService(IAnnotationInteractionService.class, this);

		// The same params object is later filled by placement and z-index changes.
		setLayoutParams(layoutParams);
		new AnnotationLicenseProvider().validate(this);
	}

	public final IAxis findXAxis(String id) {
		IAxis result = null;
		// Returns null until the service container is attached; within attachTo the container is
		// attached before surface is set.
		if (serviceContainer.isAttached()) {
			AxisCollection collection = surface.getXAxes();
			result = collection != null ? collection.getAxisById(id) : null;
		}

		return result;
	}

	public final IAxis findYAxis(String id) {
		IAxis result = null;
		if (serviceContainer.isAttached()) {
			AxisCollection collection = surface.getYAxes();
			result = collection != null ? collection.getAxisById(id) : null;
		}

		return result;
	}

	/**
	 * Wrap-content params applied in registerServices, passed to the placement strategy in
	 * placeAndUpdate and updated with the z-index.
	 */
	private final CanvasLayout.LayoutParams layoutParams = new CanvasLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	/**
	 * Run during construction and again in attachTo. It writes the instance's licensed flag from a
	 * native check combined with a credentials check.
	 */
	public static final class AnnotationLicenseProvider extends Credentials implements ILicenseProvider {
		private AnnotationLicenseProvider() {
		}

		@Override
		public void validate(Object object) {
			// Objects that aren't AnnotationBase are ignored.
			if (object instanceof AnnotationBase) {
				final AnnotationBase base = (AnnotationBase) object;
				base.licensed = NativeCredentials.checkLicenseValid() && Credentials.b(Credentials.b);
			}
		}
	}

	/**
	 * Default strategy for annotations defined by two corner points. It provides four corner
	 * grips, drag clamping that keeps a part of the annotation on the surface, and a rectangular
	 * selection outline.
	 */
	public abstract static class CartesianAnnotationPlacementStrategyBase<T extends AnnotationBase> extends AnnotationPlacementStrategyBase<T> {
		/**
		 * The Path filled by buildSelectionPath; it is rewound after each draw call.
		 */
		public final Path selectionPath;

		/**
		 * When true, drawAdorner clips the outline and grips to the annotation surface bounds.
		 */
		private final boolean clipToSurface;

		public CartesianAnnotationPlacementStrategyBase(T annotation, boolean clipToSurface) {
			super(annotation);
			selectionPath = new Path();
			this.clipToSurface = clipToSurface;
		}

		/**
		 * Grips are tested in a fixed order: X1Y1, X2Y1, X2Y2, X1Y2. The first hit wins, so a
		 * zero-size annotation always reports X1Y1. Returns -1 when no grip is hit.
		 */
		public int getHitGripIndex(float x, float y, AnnotationCoordinates coordinates) {
			final PointF p1 = coordinates.pt1;
			final PointF p2 = coordinates.pt2;

			final float x1 = p1.x;
			final float x2 = p2.x;

			final float y1 = p1.y;
			final float y2 = p2.y;

			final IResizingGrip resizingGrip = this.annotation.getResizingGrip();

			if (resizingGrip.isHit(x, y, x1, y1))
				return X1Y1Index;

			if (resizingGrip.isHit(x, y, x2, y1))
				return X2Y1Index;

			if (resizingGrip.isHit(x, y, x2, y2))
				return X2Y2Index;

			if (resizingGrip.isHit(x, y, x1, y2))
				return X1Y2Index;

			return -1;
		}

		@Override
		public IAnnotationAdornerAction selectAdornerActionForPoint(float x, float y, IAdornerLayer adornerLayer) {
			final T annotation = this.annotation;
			final AnnotationCoordinates coordinates = annotation.annotationCoordinates;
			final Rect surfaceBounds = coordinates.annotationsSurfaceBounds;

			// grips are hit-tested relative to the surface bounds, the body in adorner layer coordinates
			final int index = getHitGripIndex(x - surfaceBounds.left, y - surfaceBounds.top, coordinates);
			IAnnotationAdornerAction action = null;
			if (index != -1) {
				action = createResizeAction(index);
			} else if (annotation.hitTest(x, y, adornerLayer)) {
				action = createDragAction();
			}
			return action;
		}

		public IAnnotationAdornerAction createDragAction() {
			return new DragAction(this.annotation);
		}
		public IAnnotationAdornerAction createResizeAction(int index) {
			return new ResizeAction(this.annotation, index);
		}

		@Override
		public void moveBasePointTo(float x, float y, int basePointIndex) {
			final T annotation = this.annotation;
			// Converts absolute pixels through the annotation's current axes and writes one
			// corner.
			annotation.setBasePoint(x, y, basePointIndex, annotation.getXAxis(), annotation.getYAxis());
		}

		/**
		 * Moves both corners by the same delta, clamped so the annotation can't leave the surface
		 * entirely. Example with w = 500, x1 = 10, x2 = 60 and dX = -100: the new maximum x is
		 * -40, so dX becomes -60 and the right edge rests at 0.
		 */
		public void moveAnnotationBy(AnnotationCoordinates coordinates, float dX, float dY, IAnnotationSurface surface) {
			final PointF pt1 = coordinates.pt1;
			final PointF pt2 = coordinates.pt2;

			final float x1 = pt1.x;
			final float x2 = pt2.x;
			final float y1 = pt1.y;
			final float y2 = pt2.y;
			final float deltaX = dX;
			final float deltaY = dY;

			float newX1 = x1 + deltaX;
			float newX2 = x2 + deltaX;
			float newY1 = y1 + deltaY;
			float newY2 = y2 + deltaY;

			final int h = surface.getLayoutHeight();
			final int w = surface.getLayoutWidth();

			// Compensate out of bounds drag.
			if (!this.annotation.isCoordinateValid(newX1, w) ||
					!this.annotation.isCoordinateValid(newY1, h) ||
					!this.annotation.isCoordinateValid(newX2, w) ||
					!this.annotation.isCoordinateValid(newY2, h)
			) {
				// NaN positions are replaced only to compute the clamp limits; the final points
				// are rebuilt below from the original x1, x2, y1 and y2.
				newX1 = Float.isNaN(newX1) ? 0 : newX1;
				newX2 = Float.isNaN(newX2) ? newX1 : newX2;

				newY1 = Float.isNaN(newY1) ? 0 : newY1;
				newY2 = Float.isNaN(newY2) ? newY1 : newY2;

				final float maxX = Math.max(newX1, newX2);
				final float minX = Math.min(newX1, newX2);
				// Triggers only when both points are off the same side; a partly visible
				// annotation passes through unchanged even though this block was entered.
				if (maxX < 0) {
					dX -= maxX;//stuck on left side of chart, when moved out at left side
				}

				// Example with w = 500, x1 = 400, x2 = 450 and dX = 200: the new minimum x is 600,
				// so dX drops by 101 to 99, leaving x1 at 499, one pixel inside the edge.
				if (minX > w) {
					dX -= minX - (w - 1);//stuck on right side of chart, when moved out at right side
				}

				final float maxY = Math.max(newY1, newY2);
				final float minY = Math.min(newY1, newY2);
				if (maxY < 0) {
					dY -= maxY;//stuck on top of chart, when moved out at top
				}
				if (minY > h) {
					dY -= minY - (h - 1);//stuck on bottom of chart, when moved out at bottom
				}
			}

			// Recomputed from the adjusted deltas, so both corners shift by the same amount and
			// the size is kept.
			newX1 = x1 + dX;
			newX2 = x2 + dX;
			newY1 = y1 + dY;
			newY2 = y2 + dY;

			final IAxis xAxis = this.annotation.getXAxis();
			final IAxis yAxis = this.annotation.getYAxis();

			// Only the diagonal corners are written. The X1Y2 and X2Y1 corners follow, since they
			// share these X and Y values.
			this.annotation.setBasePoint(newX1, newY1, X1Y1Index, xAxis, yAxis);
			this.annotation.setBasePoint(newX2, newY2, X2Y2Index, xAxis, yAxis);
		}

		@Override
		public void moveAnnotationTo(AnnotationCoordinates coordinates, float dX, float dY, IAnnotationSurface surface) {
			moveAnnotationBy(coordinates, dX, dY, surface);
		}

		/**
		 * Updates the Path that will show up when the annotation is selected.
		 *
		 * @param path The Path to modify
		 */
		public void buildSelectionPath(Path path, AnnotationCoordinates coordinates) {
			final RectF r = new RectF();
			final AnnotationBase annotation = this.annotation;

			// The default outline is this view's rectangle in adorner-layer coordinates;
			// subclasses can override this for other shapes.
			ViewUtil.getBoundsRelativeTo(annotation, annotation.getAdornerLayer(), r);

			path.addRect(r, Path.Direction.CW);
		}

		@Override
		public final void drawAdorner(Canvas canvas) {
			final AnnotationCoordinates coordinates = annotation.annotationCoordinates;
			// save and restore confine the clip to this annotation's drawing, leaving the shared
			// adorner canvas unchanged.
			if (clipToSurface) {
				canvas.save();
				canvas.clipRect(coordinates.annotationsSurfaceBounds);
				drawSelection(canvas, coordinates);
				canvas.restore();
			} else {
				drawSelection(canvas, coordinates);
			}
		}

		public void drawResizingGrips(Canvas canvas, AnnotationCoordinates coordinates) {
			// Corners are stored in surface-local pixels, so the bounds offset moves them into
			// adorner-layer positions. This is the inverse of the subtraction in
			// selectAdornerActionForPoint.
			final Rect bounds = coordinates.annotationsSurfaceBounds;
			final float dX = bounds.left;
			final float dY = bounds.top;

			final PointF p0 = coordinates.pt1;
			final PointF p1 = coordinates.pt2;

			final float x1 = p0.x + dX;
			final float x2 = p1.x + dX;
			final float y1 = p0.y + dY;
			final float y2 = p1.y + dY;

			final IResizingGrip resizingGrip = this.annotation.getResizingGrip();

			// Drawn in the same corner order in which getHitGripIndex tests them.
			resizingGrip.onDraw(canvas, x1, y1);
			resizingGrip.onDraw(canvas, x2, y1);
			resizingGrip.onDraw(canvas, x2, y2);
			resizingGrip.onDraw(canvas, x1, y2);
		}

		public final void drawSelection(Canvas canvas, AnnotationCoordinates coordinates) {
			final T annotation = this.annotation;
			final Path selectionPath = this.selectionPath;

			// The outline is drawn and the path rewound in finally, so the reused path is empty
			// for the next frame even if building it throws.
			try {
				this.buildSelectionPath(selectionPath, coordinates);
			} finally {
				annotation.getAnnotationSelectionDrawable().onDraw(canvas, selectionPath);
				selectionPath.rewind();
			}

			// Grips are drawn after the outline, so they appear on top of it.
			drawResizingGrips(canvas, coordinates);
		}

		@Override
		public boolean isInBounds(AnnotationCoordinates coordinates, IAnnotationSurface surface) {
			final PointF p1 = coordinates.pt1;
			final float x1 = p1.x;
			final float y1 = p1.y;
			final PointF p2 = coordinates.pt2;
			final float x2 = p2.x;
			final float y2 = p2.y;
			final int w = surface.getLayoutWidth();
			final int h = surface.getLayoutHeight();

			// Out of bounds only when both points are beyond the same edge; for example, x1 = -5
			// and x2 = 20 still count as visible. Points equal to w or h are inside here, unlike
			// in isCoordinateValid.
			return !((x1 < 0.f && x2 < 0.f) ||
					(x1 > w && x2 > w) ||
					(y1 < 0.f && y2 < 0.f) ||
					(y1 > h && y2 > h)
			);
		}
	}
}
