// Stands in for the IxveVio charting library (com/ixvevio stays out of the build: its core, native renderer and licence code are not in the tree).
package com.ixvevio.charting.modifiers;

import java.util.ArrayList;

public class ChartModifierCollection extends ArrayList<ChartModifierBase> {
}
