/*
 * Reveals an XY line progressively along its length. prepare saves the full x and y arrays, and
 * attachTo and onDataChanged measure the total path length. resetState shrinks the live arrays to
 * the first point. Each onTransform then appends whole points, or one interpolated end point,
 * until the drawn length reaches totalLength times the current transformation value. lastIndex and
 * drawnLength carry progress between calls, and onDetach puts the saved arrays back.
 */
package com.ixvevio.charting.visuals.animations;

import com.ixvevio.charting.visuals.renderableSeries.data.XyRenderPassData;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.model.FloatValues;
import com.ixvevio.drawing.utility.PointUtil;

public class SweepXyTransformation<T extends XyRenderPassData> extends BaseRenderPassDataTransformation<T>
{
    /**
     * This is the index of the last saved point copied in full; onTransform resumes at the segment
     * after it.
     */
    private int lastIndex;
    private float drawnLength;
    private float totalLength;
    private final FloatValues savedXCoords = new FloatValues();
    private final FloatValues savedYCoords = new FloatValues();
    /**
     * When true, every segment is measured by its x difference alone, so the sweep advances evenly
     * along x.
     */
    private boolean animateXOnly = false;

    public SweepXyTransformation(final Class<T> renderPassDataClass)
    {
        super(renderPassDataClass);
    }

    public SweepXyTransformation(final Class<T> renderPassDataClass, boolean animateXOnly)
    {
        super(renderPassDataClass);
        this.animateXOnly = animateXOnly;
    }


    @Override
    public void attachTo(final IServiceContainer services)
    {
        super.attachTo(services);
        if (!renderPassData.isValid())
        {
            return;
        }
        computeTotalLength();
    }

    @Override
    public final void onTransform()
    {
        if (!renderPassData.isValid())
        {
            return;
        }
        // Example: totalLength 100 and value 0.3 give 30. With segments of 20 and 20, the first is
        // copied whole (drawnLength 20), and the second is drawn (30 - 20) / 20 = 0.5 of the way.
        final float maxDrawnLength = totalLength * getCurrentTransformationValue();
        for (int i = lastIndex + 1, n = savedXCoords.size(); i < n; i++)
        {
            float segmentLength = PointUtil.distance(savedXCoords.get(i - 1), savedYCoords.get(i - 1), savedXCoords.get(i), savedYCoords.get(i));
            // A NaN distance falls back to the x difference, the same rule computeTotalLength
            // uses, so the two length sums agree.
            if (Double.isNaN(segmentLength) || animateXOnly)
            {
                segmentLength = savedXCoords.get(i) - savedXCoords.get(i - 1);
            }
            if (drawnLength + segmentLength > maxDrawnLength)
            {
                final float segmentInterpolation = (maxDrawnLength - drawnLength) / segmentLength;
                // lastIndex is not advanced here, so the next call measures this segment again and
                // overwrites the partial point.
                interpolateSegment(segmentInterpolation, i);
                return;
            }
            copyPoint(i);
            drawnLength += segmentLength;
            lastIndex = i;
        }
    }

    @Override
    public void onDetach()
    {
        TransformationHelpers.copyData(savedXCoords, renderPassData.xCoords);
        TransformationHelpers.copyData(savedYCoords, renderPassData.yCoords);
    }

    @Override
    public final void onDataChanged()
    {
        resetState();
        computeTotalLength();
        onTransform();
    }

    @Override
    public final void transformWithLock()
    {
        super.transformWithLock();

        if (!renderPassData.isValid())
        {
            return;
        }
        resetState();
    }

    @Override
    public void prepare()
    {
        if (!renderPassData.isValid())
        {
            return;
        }
        TransformationHelpers.copyData(renderPassData.xCoords, savedXCoords);
        TransformationHelpers.copyData(renderPassData.yCoords, savedYCoords);
    }

    public void interpolateSegment(final float segmentInterpolation, final int index)
    {
        final float x0 = savedXCoords.get(index - 1);
        final float y0 = savedYCoords.get(index - 1);
        final float x = x0 + (savedXCoords.get(index) - x0) * segmentInterpolation;
        final float y = y0 + (savedYCoords.get(index) - y0) * segmentInterpolation;
        setPoint(index, x, y);

    }

    public void copyPoint(final int index)
    {
        setPoint(index, savedXCoords.get(index), savedYCoords.get(index));
    }

    public void resetState()
    {
        lastIndex = 0;
        drawnLength = 0f;
        renderPassData.xCoords.clear();
        renderPassData.yCoords.clear();
        renderPassData.xCoords.add(savedXCoords.get(0));
        renderPassData.yCoords.add(savedYCoords.get(0));
    }

    private void setPoint(final int index, final float x, final float y)
    {
        // Points are revealed in order. The live arrays are therefore either exactly index long,
        // which appends, or already hold a partial point at index, which is overwritten.
        if (renderPassData.xCoords.size() == index)
        {
            renderPassData.xCoords.add(x);
            renderPassData.yCoords.add(y);
        }
        else
        {
            renderPassData.xCoords.set(index, x);
            renderPassData.yCoords.set(index, y);
        }
    }

    private void computeTotalLength()
    {
        // Example: points (0,0), (3,4) and (6,4) give 5 + 3 = 8, or 3 + 3 = 6 when animateXOnly is
        // set.
        totalLength = 0f;
        for (int i = 1, n = savedXCoords.size(); i < n; i++)
        {
            final float x0 = savedXCoords.get(i - 1);
            final float y0 = savedYCoords.get(i - 1);
            final float x = savedXCoords.get(i);
            final float y = savedYCoords.get(i);
            float segmentLength = PointUtil.distance(x0, y0, x, y);
            if (Double.isNaN(segmentLength) || animateXOnly)
            {
                totalLength += x - x0;
            }
            else
            {
                totalLength += segmentLength;
            }
        }
    }

    public void setAnimateXOnly(boolean animateXOnly)
    {
        this.animateXOnly = animateXOnly;
    }
}
