/*
 * Stores a fixed grid of xSize by ySize Z values in one flat row-major list, where X varies
 * fastest. X and Y are never stored per cell: each is derived as start plus step times index.
 * Readers map visible coordinates to cell index ranges through getIndicesXRange and
 * getIndicesYRange, then read cells with getZValueAt. Writers replace single cells, runs of cells
 * or the whole grid under the shared write lock, and each write notifies observers. The grid size
 * is fixed at construction, so clearing and FIFO capacity are unsupported.
 */
package com.ixvevio.charting.model.dataSeries;

import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.utility.IReadWriteLock;
import com.ixvevio.core.model.IValues;
import com.ixvevio.core.utility.Guard;
import com.ixvevio.data.model.FifoBufferFactory;
import com.ixvevio.data.model.IRange;
import com.ixvevio.data.model.ISciList;
import com.ixvevio.data.model.IndexRange;
import com.ixvevio.data.model.RangeFactory;
import com.ixvevio.data.numerics.math.GenericMathFactory;
import com.ixvevio.data.numerics.math.IMath;

import java.util.List;

public class UniformHeatmapDataSeries<TX extends Comparable<TX>, TY extends Comparable<TY>, TZ extends Comparable<TZ>>
        extends
        DataSeries<TX, TY>
        implements
        IUniformHeatmapDataSeries<TX, TY, TZ>
{
    /**
     * Grid origin and cell spacing; the setters keep both steps above zero.
     */
    private TX startX;
    private TX stepX;
    private TY startY;
    private TY stepY;

    public final IMath<TZ> zMath;

    public final int xSize;
    public final int ySize;
    public final int pointCount;

    /**
     * Flat row-major storage of all pointCount cells.
     */
    private final ISciList<TZ> zValues;

    /**
     * Starts with the origin at zero and each step at xMath/yMath inc of zero. setSize fills the
     * buffer to pointCount, so every cell index can be read or set before any data is written.
     */
    public UniformHeatmapDataSeries(Class<TX> xType, Class<TY> yType, Class<TZ> zType, int xSize, int ySize)
    {
        super( xType, yType );

        startX = xMath.getZeroValue();
        stepX = xMath.inc( startX );
        startY = yMath.getZeroValue();
        stepY = yMath.inc( startY );
        zMath = GenericMathFactory.<TZ>create( zType );

        this.xSize = xSize;
        this.ySize = ySize;
        this.pointCount = xSize * ySize;

        zValues = FifoBufferFactory.<TZ>create( zType, pointCount );
        zValues.setSize( pointCount );
    }

    @Override
    public final void updateXRange( IRange<TX> rangeToUpdate )
    {
        // The max is getXValueAt(xSize), one full step past the last cell's start: startX 0, stepX
        // 2 and xSize 5 give [0, 10].
        rangeToUpdate.setMinMax( startX, getXValueAt( xSize ) );
    }

    @Override
    public final void updateYRange( IRange<TY> rangeToUpdate )
    {
        // Spans ySize steps from startY, as in updateXRange.
        rangeToUpdate.setMinMax( startY, getYValueAt( ySize ) );
    }

    @Override
    public void clear( boolean clearValuesOnly )
    {
        // The grid has a fixed shape, so it cannot be emptied.
        throw new UnsupportedOperationException( "This operation isn't supported by this type of data series" );
    }

    @Override
    public final int getCount()
    {
        return pointCount;
    }

    @Override
    public final DataSeriesType getDataSeriesType()
    {
        return DataSeriesType.Heatmap;
    }

    @Override
    public final Integer getFifoCapacity()
    {
        throw new UnsupportedOperationException( "This operation isn't supported by this type of data series" );
    }

    @Override
    public void getIndicesXRange( IndexRange outIndexRange, ICoordinateCalculator<TX> xCoordinateCalculator )
    {
        double startXDbl = xMath.toDouble( startX );
        double stepXDbl = xMath.toDouble( stepX );
        double xMinDbl = xCoordinateCalculator.getMinAsDouble();
        double xMaxDbl = xCoordinateCalculator.getMaxAsDouble();

        // Rounds outward so partly visible cells are included: startX 0, stepX 2 and a visible
        // range of 3..9 give floor(1.5)=1 and ceil(4.5)=5.
        int xMin = ( int ) Math.floor( ( xMinDbl - startXDbl ) / stepXDbl );
        int xMax = ( int ) Math.ceil( ( xMaxDbl - startXDbl ) / stepXDbl );

        // Clamps to valid columns; in the example above, xSize 4 turns 1..5 into 1..3.
        xMin = Math.max( 0, xMin );
        xMax = Math.min( xSize - 1, xMax );

        outIndexRange.setMinMax( xMin, xMax );
    }

    @Override
    public void getIndicesYRange( IndexRange outIndexRange, ICoordinateCalculator<TY> yCoordinateCalculator )
    {
        double startYDbl = yMath.toDouble( startY );
        double stepYDbl = yMath.toDouble( stepY );
        double yMinDbl = yCoordinateCalculator.getMinAsDouble();
        double yMaxDbl = yCoordinateCalculator.getMaxAsDouble();

        // Same outward rounding and clamping as getIndicesXRange, applied to rows.
        int yMin = ( int ) Math.floor( ( yMinDbl - startYDbl ) / stepYDbl );
        int yMax = ( int ) Math.ceil( ( yMaxDbl - startYDbl ) / stepYDbl );

        yMin = Math.max( 0, yMin );
        yMax = Math.min( ySize - 1, yMax );

        outIndexRange.setMinMax( yMin, yMax );
    }

    @Override
    public final TX getStartX()
    {
        return startX;
    }

    @Override
    public final TY getStartY()
    {
        return startY;
    }

    @Override
    public final TX getStepX()
    {
        return stepX;
    }

    @Override
    public TY getStepY()
    {
        return stepY;
    }

    @Override
    public IRange<TY> getWindowedYRange( IndexRange startEndIndices, boolean getPositiveRange )
    {
        // Copies the bounds of getYRange into a new range, so the index window and
        // getPositiveRange have no effect.
        IRange<TY> yRange = getYRange();
        TY min = yRange.getMin();
        TY max = yRange.getMax();
        return
                RangeFactory.<TY>newRange
                        (
                                yType,
                                min,
                                max
                        );
    }

    @Override
    public final int getXIndex( int dataIndex )
    {
        // Reverses the row-major layout: with xSize 4, data index 9 is column 1.
        return dataIndex % xSize;
    }

    @Override
    public final int getXSize()
    {
        return xSize;
    }

    @Override
    public TX getXValueAt( int xIndex )
    {
        TX step = xMath.mult( stepX, xIndex );
        return xMath.add( startX, step );
    }

    @Override
    public final int getYIndex( int dataIndex )
    {
        // With xSize 4, data index 9 is row 2.
        return dataIndex / xSize;
    }

    @Override
    public final int getYSize()
    {
        return ySize;
    }

    @Override
    public TY getYValueAt( int yIndex )
    {
        TY step = yMath.mult( stepY, yIndex );
        return yMath.add( startY, step );
    }

    @Override
    public final int getZIndex( int xIndex, int yIndex )
    {
        // Row-major index: column 1, row 2 with xSize 4 gives 1 + 2*4 = 9.
        return xIndex + yIndex * xSize;
    }

    @Override
    public TZ getZValueAt( int xIndex, int yIndex )
    {
        int zIndex = getZIndex( xIndex, yIndex );
        return zValues.get( zIndex );
    }

    @Override
    public final ISciList<TZ> getZValues()
    {
        return zValues;
    }

    @Override
    public final void setFifoCapacity( Integer fifoCapacity )
    {
        throw new UnsupportedOperationException( "This operation isn't supported by this type of data series" );
    }

    @Override
    public final void setStartX( TX startX )
    {
        // Unchanged values return early, so observers are notified only on a real change.
        if ( xMath.compare( this.startX, startX ) == 0 )
        {
            return;
        }

        this.startX = startX;

        // The grid's X coordinates all derive from startX, so one change moves every cell.
        notifyObservers( 1 );
    }

    @Override
    public final void setStartY( TY startY )
    {
        if ( yMath.compare( this.startY, startY ) == 0 )
        {
            return;
        }

        this.startY = startY;

        notifyObservers( 1 );
    }

    @Override
    public final void setStepX( TX stepX )
    {
        if ( xMath.compare( this.stepX, stepX ) == 0 )
        {
            return;
        }

        // Checked only after the equality test, so a positive step is the only value that can be
        // stored. A step of zero or below would make the divisions in getIndicesXRange
        // meaningless.
        Guard.isTrue( xMath.compare( stepX, xMath.getZeroValue() ) > 0, "StepX should be greater than 0" );

        this.stepX = stepX;

        notifyObservers( 1 );
    }

    @Override
    public final void setStepY( TY stepY )
    {
        if ( yMath.compare( this.stepY, stepY ) == 0 )
        {
            return;
        }

        // Same guard as setStepX, for the divisions in getIndicesYRange.
        Guard.isTrue( yMath.compare( stepY, yMath.getZeroValue() ) > 0, "StepY should be greater than 0" );

        this.stepY = stepY;

        notifyObservers( 1 );
    }

    @Override
    public void updateRangeZAt( int startXIndex, int startYIndex, IValues<TZ> zValues )
    {
        IReadWriteLock lock = this.lock;
        lock.writeLock();
        try
        {
            // setRange writes one contiguous run from this flat index. Values past the end of a
            // row therefore continue at the start of the next row.
            int zIndex = getZIndex( startXIndex, startYIndex );

            this.zValues.setRange( zIndex, zValues );

            // Observers are notified while the write lock is still held.
            notifyObservers( 1 );
        }
        finally
        {
            lock.writeUnlock();
        }
    }

    @Override
    public void updateZAt( int xIndex, int yIndex, TZ zValue )
    {
        IReadWriteLock lock = this.lock;
        lock.writeLock();
        try
        {
            int zIndex = getZIndex( xIndex, yIndex );
            zValues.set( zIndex, zValue );
            notifyObservers( 1 );
        }
        finally
        {
            lock.writeUnlock();
        }
    }

    @Override
    public void updateZValues( IValues<TZ> zValues )
    {
        IReadWriteLock lock = this.lock;
        lock.writeLock();
        try
        {
            // Overwrites cells from index 0 in row-major order.
            this.zValues.setRange( 0, zValues );
            notifyObservers( 1 );
        }
        finally
        {
            lock.writeUnlock();
        }
    }

    @Override
    public IRange<TY> getWindowedYRange( ICoordinateCalculator<TX> xCoordinateCalculator, boolean fullFIFORecalculate )
    {
        IRange<TY> yRange = getYRange();
        TY min = yRange.getMin();
        TY max = yRange.getMax();
        return
                RangeFactory.<TY>newRange
                        (
                                yType,
                                min,
                                max
                        );
    }

    @Override
    public final boolean isDataSortedAscending()
    {
        // Coordinates are start plus step times index with a positive step, so they always ascend
        // and are evenly spaced.
        return true;
    }

    @Override
    public final boolean isDataEvenlySpaced()
    {
        return true;
    }

    @Override
    public final boolean isFifo()
    {
        return false;
    }

    @Override
    public void updateZValues(List<TZ> zValues)
    {
        IReadWriteLock lock = this.lock;
        lock.writeLock();
        try
        {
            this.zValues.setRange(0, zValues);
            notifyObservers(1);
        }
        finally
        {
            lock.writeUnlock();
        }
    }

    @Override
    public void updateRangeZAt(int startXIndex, int startYIndex, List<TZ> zValues)
    {
        IReadWriteLock lock = this.lock;
        lock.writeLock();
        try
        {
            int zIndex = getZIndex(startXIndex, startYIndex);

            this.zValues.setRange(zIndex, zValues);

            notifyObservers(1);
        }
        finally
        {
            lock.writeUnlock();
        }
    }

    @Override
    public void updateZValues(TZ[] zValues)
    {
        IReadWriteLock lock = this.lock;
        lock.writeLock();
        try
        {
            // Array overload of updateZValues; it writes from index 0 the same way.
            this.zValues.setRange(0, zValues);
            notifyObservers(1);
        }
        finally
        {
            lock.writeUnlock();
        }
    }

    @Override
    public void updateRangeZAt(int startXIndex, int startYIndex, TZ[] zValues)
    {
        IReadWriteLock lock = this.lock;
        lock.writeLock();
        try
        {
            // Array overload; it writes the same row-wrapping run as the other updateRangeZAt
            // overloads.
            int zIndex = getZIndex(startXIndex, startYIndex);

            this.zValues.setRange(zIndex, zValues);

            notifyObservers(1);
        }
        finally
        {
            lock.writeUnlock();
        }
    }
}
