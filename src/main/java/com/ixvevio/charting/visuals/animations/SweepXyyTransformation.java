/*
 * Extends the XY sweep to series with a second y array, so y1Coords is revealed point by point in
 * step with x and y. The save, restore, reset, copy and interpolate steps are overridden to do the
 * same for y1 after calling the parent, so all three live arrays grow to the same length. Path
 * length is still measured from x and y alone.
 */
package com.ixvevio.charting.visuals.animations;

import com.ixvevio.charting.visuals.renderableSeries.data.XyyRenderPassData;
import com.ixvevio.core.model.FloatValues;

public class SweepXyyTransformation<T extends XyyRenderPassData> extends SweepXyTransformation<T>
{
    private final FloatValues savedY1Coords = new FloatValues();

    public SweepXyyTransformation(final Class<T> renderPassDataClass)
    {
        super(renderPassDataClass);
    }

    public SweepXyyTransformation(final Class<T> renderPassDataClass, boolean animateXOnly)
    {
        super(renderPassDataClass, animateXOnly);
    }

    @Override
    public final void onDetach()
    {
        super.onDetach();
        TransformationHelpers.copyData(savedY1Coords, renderPassData.y1Coords);
    }

    @Override
    public final void prepare()
    {
        super.prepare();
        TransformationHelpers.copyData(renderPassData.y1Coords, savedY1Coords);
    }

    @Override
    public final void interpolateSegment(final float segmentInterpolation, final int index)
    {
        super.interpolateSegment(segmentInterpolation, index);
          {
            // y1 uses the same fraction as x and y. Example: saved y1 values of 10 and 30 at
            // fraction 0.25 give 15.
            final float y10 = savedY1Coords.get(index - 1);
            final float y1 = y10 + (savedY1Coords.get(index) - y10) * segmentInterpolation;
            final int setIndex = index;

            setY1Point(setIndex, y1);
        }
    }

    @Override
    public final void copyPoint(final int index)
    {
        super.copyPoint(index);
        setY1Point(index, savedY1Coords.get(index));
    }

    @Override
    public final void resetState()
    {
        super.resetState();
        renderPassData.y1Coords.clear();
        renderPassData.y1Coords.add(savedY1Coords.get(0));
    }

    private void setY1Point(final int index, final float y1)
    {
        final FloatValues y1Coords = renderPassData.y1Coords;
        if (y1Coords.size() == index)
        {
            y1Coords.add(y1);
        }
        else
        {
            y1Coords.set(index, y1);
        }
    }
}
