// Stands in for the IxveVio charting library (com/ixvevio stays out of the build: its core, native renderer and licence code are not in the tree).
package com.ixvevio.charting.modifiers;

import com.ixvevio.charting.ClipMode;
import com.ixvevio.charting.Direction2D;

/** A touch behaviour of the chart; the settings the app gives it. */
public abstract class ChartModifierBase {
    public Direction2D direction = Direction2D.XyDirection;
    public ClipMode clipModeX = ClipMode.StretchAtExtents;
    public boolean receiveHandledEvents;
}
