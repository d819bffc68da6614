/*
 * Base view group for chart surfaces: it owns a service container, gates redrawing behind update
 * suspension and forwards motion events to registered dispatchers. invalidateElement marks the
 * surface invalidated and calls drawSurface at once unless getIsSuspended reports a suspension;
 * otherwise resumeUpdates redraws later if the flag is still set. Each constructor creates the
 * container, opens a suspender and registers default services, and that suspender is disposed the
 * first time the view is attached to a window. Touch and generic motion events go to the view
 * itself and then to every dispatcher, under a lock shared with adding and removing dispatchers.
 */
package com.ixvevio.charting.visuals;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.themes.ThemeManager;
import com.ixvevio.charting.utility.DisplayMetricsTransformer;
import com.ixvevio.charting.utility.IDisplayMetricsTransformer;
import com.ixvevio.charting.visuals.layout.LayoutableViewGroup;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.ServiceContainer;
import com.ixvevio.core.framework.IHitTestable;
import com.ixvevio.core.framework.IUpdateSuspender;
import com.ixvevio.core.framework.UpdateSuspender;
import com.ixvevio.core.utility.Guard;
import com.ixvevio.core.utility.IxveVioDebugLogger;
import com.ixvevio.core.utility.ViewUtil;
import com.ixvevio.core.utility.messaging.EventAggregator;
import com.ixvevio.core.utility.messaging.IEventAggregator;
import com.ixvevio.core.utility.touch.IMotionEventDispatcher;
import com.ixvevio.core.utility.touch.IMotionEventManager;
import com.ixvevio.core.utility.touch.IPublishMotionEvents;
import com.ixvevio.core.utility.touch.MotionEventManager;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class IxveVioSurfaceBase extends LayoutableViewGroup implements IIxveVioSurfaceBase {

    /**
     * Created in each constructor before initialize, because registerServices fills it there.
     */
    public final ServiceContainer services;

    private final AtomicInteger updateSuspenderCount = new AtomicInteger();
    private final ArrayList<IMotionEventDispatcher> motionEventDispatchers = new ArrayList<IMotionEventDispatcher>();
    /**
     * The suspender opened during construction, held until onAttachedToWindow disposes it and null
     * afterwards.
     */
    private IUpdateSuspender suspender;

    private int themeId = ThemeManager.DEFAULT_THEME;

    /**
     * volatile, so a write on one thread is visible to a reader on another. invalidateElement sets
     * it, and it is cleared after every drawSurface attempt.
     */
    private volatile boolean invalidated = false;

    public abstract void drawSurface();

    public IxveVioSurfaceBase(final Context context) {
        super(context);
        this.services = new ServiceContainer();
        this.initialize(context);
    }

    public IxveVioSurfaceBase(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.services = new ServiceContainer();
        this.initialize(context);
    }

    public IxveVioSurfaceBase(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        this.services = new ServiceContainer();
        this.initialize(context);
    }

    public IxveVioSurfaceBase(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.services = new ServiceContainer();
        this.initialize(context);
    }

    /**
     * Called from the constructors, so an override of registerServices runs before the subclass's
     * own field initializers and constructor body.
     */
    private void initialize(Context context) {
        suspender = this.suspendUpdates();
        this.registerServices(services, context);
    }

    @Override
    public final void addMotionEventDispatcher(IMotionEventDispatcher dispatcher) {
        Guard.notNull(dispatcher, "dispatcher");

        synchronized (motionEventDispatchers) {
            motionEventDispatchers.add(dispatcher);
        }
    }

    @Override
    public void applyThemeProvider(IThemeProvider themeProvider) {
        this.themeId = themeProvider.getThemeId();
        setBackgroundResource(themeProvider.getIxveVioSurfaceBackground());
    }

    /**
     * Registers this surface under IIxveVioSurfaceBase and IPublishMotionEvents, plus one new
     * event aggregator, motion event manager and display metrics transformer for each surface.
     */
    public void registerServices(IServiceContainer services, Context context) {
        services.registerService(IIxveVioSurfaceBase.class, this);
        services.registerService(IPublishMotionEvents.class, this);
        services.registerService(IEventAggregator.class, new EventAggregator());
        services.registerService(IMotionEventManager.class, new MotionEventManager());
        services.registerService(IDisplayMetricsTransformer.class, new DisplayMetricsTransformer(context));
    }

    @Override
    public final boolean getBoundsRelativeTo(Rect bounds, IHitTestable ancestor) {
        return ViewUtil.getBoundsRelativeTo(this, ancestor, bounds);
    }

    @Override
    public final boolean getBoundsRelativeTo(RectF bounds, IHitTestable ancestor) {
        return ViewUtil.getBoundsRelativeTo(this, ancestor, bounds);
    }

    @Override
    public final boolean getIsSuspended() {
        return UpdateSuspender.getIsSuspended(this);
    }

    @Override
    public final IServiceContainer getServices() {
        return services;
    }

    @Override
    public final int getTheme() {
        return themeId;
    }

    @Override
    public final View getView() {
        return this;
    }

    @Override
    public void decrementSuspend() {
    }

    @Override
    public final AtomicInteger getUpdateSuspenderCount() {
        return updateSuspenderCount;
    }

    /**
     * The flag is set before the check, so a call made while suspended is not lost: resumeUpdates
     * sees the flag and redraws.
     */
    @Override
    public void invalidateElement() {
        invalidated = true;

        if (!getIsSuspended()) {
            redrawIfInvalidated();
        } else {
            IxveVioDebugLogger.instance().writeLine("IxveVioSurfaceBase", "IsSuspended=true. Ignoring InvalidateElement() call");
        }
    }

    @Override
    public final boolean isPointWithinBounds(float pointX, float pointY, IHitTestable ancestor) {
        return ViewUtil.isPointWithinBounds(this, pointX, pointY, ancestor);
    }

    /**
     * Disposes the suspender opened during construction once; nulling it stops later attachments
     * from disposing it again.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (suspender != null) {
            suspender.dispose();
            suspender = null;
        }
    }

    /**
     * The view's own handling runs first. Then every dispatcher gets the event, since |= does not
     * short-circuit, and the result is true if any of them returned true.
     */
    @Override
    public boolean onGenericMotionEvent(final MotionEvent event) {
        boolean result = super.onGenericMotionEvent(event);

        synchronized (motionEventDispatchers) {
            for (IMotionEventDispatcher motionEventDispatcher : motionEventDispatchers) {
                result |= motionEventDispatcher.onGenericMotionEvent(event);
            }
        }

        return result;
    }

    /**
     * Same fan-out as onGenericMotionEvent, applied to touch events.
     */
    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        boolean result = super.onTouchEvent(event);

        synchronized (motionEventDispatchers) {
            for (IMotionEventDispatcher touchEventDispatcher : motionEventDispatchers) {
                result |= touchEventDispatcher.onTouchEvent(event);
            }
        }

        return result;
    }

    @Override
    public final void removeMotionEventDispatcher(IMotionEventDispatcher dispatcher) {
        synchronized (motionEventDispatchers) {
            motionEventDispatchers.remove(dispatcher);
        }
    }

    /**
     * finally clears the flag even if drawSurface throws, so a failed draw is not repeated by the
     * next resumeUpdates.
     */
    private void redrawIfInvalidated() {
        try {
            drawSurface();
        } finally {
            invalidated = false;
        }
    }

    /**
     * Redraws only when an invalidation arrived since the last draw attempt.
     */
    @Override
    public void resumeUpdates(IUpdateSuspender suspender) {
        if (invalidated) {
            redrawIfInvalidated();
        }
    }

    /**
     * Skipped when theme equals the recorded themeId. Otherwise the theme is applied while a
     * suspender from suspendUpdates is held open. Try-with-resources closes it even when
     * applyTheme throws, and any exception, including one from closing, is logged rather than
     * propagated.
     */
    public final void setTheme(int theme) {
        if (themeId != theme) {
            try (IUpdateSuspender ignored = suspendUpdates()) {
                ThemeManager.applyTheme(this, theme, getContext());
            } catch (Exception e) {
                IxveVioDebugLogger.instance().handleException(e);
            }
        }
    }

    @Override
    public final IUpdateSuspender suspendUpdates() {
        return new UpdateSuspender(this);
    }

    @Override
    public final boolean translatePoint(PointF point, IHitTestable ancestor) {
        return ViewUtil.translatePoint(this, point, ancestor);
    }

    @Override
    public final boolean isPointWithinBounds(float pointX, float pointY) {
        return ViewUtil.isPointWithinBounds(this, pointX, pointY);
    }
}
