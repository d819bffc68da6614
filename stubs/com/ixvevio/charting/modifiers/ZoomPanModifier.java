// Stands in for the IxveVio charting library (com/ixvevio stays out of the build: its core, native renderer and licence code are not in the tree).
package com.ixvevio.charting.modifiers;

public class ZoomPanModifier extends ChartModifierBase {
}
