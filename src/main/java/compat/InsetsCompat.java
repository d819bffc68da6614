package compat;

import android.graphics.Insets;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.ext.SdkExtensions;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsAnimationControlListener;
import android.view.WindowInsetsAnimationController;
import android.view.WindowInsetsController;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Wraps insets-animation and window-inset-controller APIs by platform level. */
public abstract class InsetsCompat {

    /**
     * Checks the installed extension version of the R SDK extensions.
     *
     * @return The installed extension version of the R SDK extensions.
     */
    public static int getExtensionVersion() {
        // SdkExtensions exists only from API 30, so callers must check the SDK level before
        // calling this.
        return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R);
    }

    /**
     * Creates an Animation of insets.
     *
     * @param typeMask      Bitmask of inset types for this animation.
     * @param interpolator  The interpolator for this animation.
     * @param durationMillis  The duration of this animation in milliseconds.
     * @return A new WindowInsetsAnimation.
     */
    public static WindowInsetsAnimation createInsetsAnimation(
            final int typeMask,
            final Interpolator interpolator,
            final long durationMillis
    ) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }

    /**
     * Casts a raw object to WindowInsetsAnimationControlListener.
     *
     * @param listener The raw listener object.
     * @return The listener as a typed WindowInsetsAnimationControlListener.
     */
    public static WindowInsetsAnimationControlListener asInsetsAnimationControlListener(
            Object listener
    ) {
        // This is an unchecked cast. Any other object type throws ClassCastException here, and
        // null comes back as null.
        return (WindowInsetsAnimationControlListener) listener;
    }

    /**
     * Applies `insets` with full alpha and an animation fraction of zero.
     *
     * @param controller The {@link WindowInsetsAnimationController} that is controlling the insets animation.
     * @param insets     The {@link Insets} to apply.
     */
    public static void applyInsetsAndAlpha(WindowInsetsAnimationController controller, Insets insets) {
        // Alpha 1f keeps the affected windows fully opaque. Fraction 0 reports the animation as
        // being at its start on every frame set through this method.
        controller.setInsetsAndAlpha(insets, 1f, 0);
    }

    /**
     * Modifies the appearance of the system bars.
     *
     * @param windowInsetsController The controller for the window insets.
     * @param appearance       Value pair of the appearance of system bars.
     */
    public static void applySystemBarsAppearance(
            @NonNull final android.view.WindowInsetsController windowInsetsController,
            final int appearance
    ) {
        // The mask limits the change to the light status bar bit and the light navigation bar bit.
        // Each of these is set if it is present in appearance and cleared if it is not. All other
        // appearance bits are left as they were. Example: appearance 8 gives light status bars
        // with non-light navigation bars, 24 makes both light, and 0 clears both.
        windowInsetsController.setSystemBarsAppearance(
                appearance,
                android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS |   // 8
                        android.view.WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS  // 16
        );
    }

    /**
     * Controls the behavior of the window inset animation and provides a listener for updates.
     *
     * @param windowInsetsController The controller for the window insets.
     * @param types            The types of window insets to be animated.
     * @param cancellationSignal A signal to cancel the animation.
     * @param listener         A listener for window inset animation control events.
     */
    public static void controlInsetsAnimation(
            @NonNull final android.view.WindowInsetsController windowInsetsController,
            final int types,
            @Nullable final CancellationSignal cancellationSignal,
            @NonNull final WindowInsetsAnimationControlListener listener
    ) {
        // A duration of -1 means the animation has no predetermined duration. The null
        // interpolator means it follows no interpolation curve. Progress is instead driven through
        // the controller handed to listener.
        windowInsetsController.controlWindowInsetsAnimation(
                types,
                -1,
                null, // no interpolator is passed
                cancellationSignal,
                listener
        );
    }
}
