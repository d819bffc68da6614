// Stands in for the IxveVio charting library (com/ixvevio stays out of the build: its core, native renderer and licence code are not in the tree).
package com.ixvevio.core.framework;

import com.ixvevio.charting.visuals.IxveVioSurface;

/** Holds a surface's redraws while a batch of changes runs, then redraws it once. */
public final class UpdateSuspender {
    private UpdateSuspender() {
    }

    public static void using(IxveVioSurface surface, Runnable block) {
        surface.suspendUpdates();
        try {
            block.run();
        } finally {
            surface.resumeUpdates();
        }
    }

    public static boolean getIsSuspended(IxveVioSurface surface) {
        return surface.isSuspended();
    }
}
