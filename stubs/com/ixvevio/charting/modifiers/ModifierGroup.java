// Stands in for the IxveVio charting library (com/ixvevio stays out of the build: its core, native renderer and licence code are not in the tree).
package com.ixvevio.charting.modifiers;

import java.util.ArrayList;
import java.util.List;

public class ModifierGroup extends ChartModifierBase {
    public final List<ChartModifierBase> childModifiers = new ArrayList<>();
}
