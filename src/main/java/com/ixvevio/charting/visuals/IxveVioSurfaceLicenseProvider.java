/*
 * Checks licensing when a view group is validated and, if anything is amiss, paints a centred
 * warning message over it, plus a logo outside the layout editor. validate clears the view's
 * overlay, asks the native layer whether the license is valid and how many days remain, and builds
 * the message text case by case. It then hands that text to createLicenseDrawable, which returns
 * null for empty text. LicensingMessageDrawable lays the text out only at draw time, centred
 * across the canvas width and vertically. In the layout editor the message becomes the view
 * background instead of an overlay entry.
 */
package com.ixvevio.charting.visuals;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.ViewOverlay;

import com.ixvevio.charting.themes.ThemeManager;
import com.ixvevio.core.cpp.NativeCredentials;
import com.ixvevio.core.licensing.Credentials;
import com.ixvevio.core.licensing.ILicenseProvider;
import com.ixvevio.core.licensing.LicenseType;
import com.ixvevio.core.utility.LogoUtil;
import com.ixvevio.drawing.utility.ColorUtil;

import java.util.Locale;

final class IxveVioSurfaceLicenseProvider extends Credentials implements ILicenseProvider {

    @Override
    public void validate(Object o) {
        // Anything other than a ViewGroup is ignored without error.
        if (o instanceof ViewGroup) {
            final ViewGroup viewGroup = (ViewGroup)o;

            boolean isInEditMode = viewGroup.isInEditMode();

            final ViewOverlay overlay = viewGroup.getOverlay();

            IxveVioSurfaceLicenseProvider.onValidateIxveVioSurface(viewGroup.getContext());

            // The overlay is cleared on every call, so earlier message and logo drawables are
            // removed first. A non-trial license that passes both checks leaves the overlay empty.
            overlay.clear();

            LicenseType licenseType = a();
            boolean isTrial = (licenseType == LicenseType.LicenseTypeTrial);
            String licKey = b;

            // A message is built when the type is trial, when the native check fails, or when
            // b(licKey) is false; otherwise nothing more is shown.
            if (isTrial || !NativeCredentials.checkLicenseValid() || !b(licKey)) {
                final StringBuilder sb = new StringBuilder();

                final int daysRemaining = NativeCredentials.getLicenseDaysRemaining();

                // Branches are tried in order. The first covers a trial with under 7 days left: 1
                // day gives "1 day" with no plural s, and 3 gives "3 days". The second covers a
                // natively valid license where b fails, and the last picks a message by license
                // type. A trial with 7 or more days that passes both checks falls through to the
                // switch, which has no trial case, so sb stays empty.
                if (isTrial && daysRemaining < 7) {
                    sb.append(String.format(Locale.getDefault(), "You have %d day%s remaining of the trial.\n", daysRemaining, daysRemaining == 1 ? "" : "s"));
                } else if (NativeCredentials.checkLicenseValid() &&
                        !b(licKey)) {
                    sb.append("Sorry! You have set a License Key which does not support 2D Charts.\n2D Charts are only available in the 2D or SDK editions of IxveVio.\nPlease contact support with your OrderID if you believe this to be incorrect.\n");
                } else {
                    switch (licenseType) {
                        case LicenseTypeNoLicense:
                            sb.append("Sorry! You have not set a License Key .\nYou can request a free trial key from www.vendor.example/licensing-android or purchase at store.vendor.example.\n");
                            break;

                        case LicenseTypeInvalidLicense:
                            sb.append("Sorry! Your license token appears to be invalid.\nPlease contact support with your OrderID if you believe this to be incorrect.\n");
                            break;

                        case LicenseTypeSubscriptionExpired:
                            sb.append("Sorry! Your support subscription has expired.\nThis license key is only valid on earlier versions of IxveVio.\nPlease contact sales@vendor.example if you would like to renew your subscription.\n");
                            break;

                        case LicenseTypeTrialExpired:
                            sb.append("Sorry! Your trial of IxveVio has expired.\nPlease contact sales if you require an extension.\n");
                            break;

                        // Any other license type adds no text, leaving sb empty.
                        default:
                            break;
                    }
                }

                // This is null when sb is empty, in which case only the logo step below can add
                // anything.
                final Drawable licenseDrawable = IxveVioSurfaceLicenseProvider.createLicenseDrawable(sb, viewGroup.getContext());

                if (licenseDrawable != null) {
                    // Only this branch sets the background; elsewhere the message goes into the
                    // overlay, which is drawn on top of the children.
                    if (isInEditMode) {
                        viewGroup.setBackground(licenseDrawable);
                    } else {
                        overlay.add(licenseDrawable);
                    }
                }

                // Outside the layout editor a logo is always added, chosen by whether the
                // surface's theme reports itself dark, even when no message was built.
                if (!isInEditMode) {
                    // This cast assumes any ViewGroup reaching here is a IxveVioSurfaceBase. Any
                    // other ViewGroup would throw a ClassCastException.
                    if (ThemeManager.getThemeProvider(((IxveVioSurfaceBase) o).getTheme()).getIsDarkTheme()) {
                        overlay.add(LogoUtil.getPoweredByIxveVioLogoDrawable(true));
                    } else {
                        overlay.add(LogoUtil.getPoweredByIxveVioLogoDrawable(false));
                    }
                }

            }
        }
    }

    public IxveVioSurfaceLicenseProvider() {
    }

    /**
     * Text size is 18 sp converted to pixels. The paint is an anti-aliased, fake-bold fill with
     * alpha 175 of 255 and a black shadow of radius 6, aligned left so StaticLayout controls the
     * centring.
     */
    private static Drawable createLicenseDrawable(StringBuilder sb, Context context) {
        if (sb.length() > 0) {
            float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, context.getResources().getDisplayMetrics());

            final TextPaint paint = new TextPaint();
            paint.setColor(ColorUtil.argb(175, 255, 125, 125));
            paint.setTextSize(textSize);
            paint.setAntiAlias(true);
            paint.setFakeBoldText(true);
            paint.setShadowLayer(6.0f, 0, 0, Color.BLACK);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextAlign(Paint.Align.LEFT);

            final String s = sb.toString();
            return new LicensingMessageDrawable(s, paint);
        }

        return null;
    }

    /**
     * Only the text and paint are kept; nothing is measured until draw, so the layout follows
     * whatever canvas size it is drawn on.
     */
    public static final class LicensingMessageDrawable extends Drawable {

        private final String text;
        private final TextPaint paint;

        public LicensingMessageDrawable(String text, TextPaint paint) {
            this.text = text;
            this.paint = paint;
        }

        @Override public void draw(Canvas canvas) {
            // A new StaticLayout is built on every draw, wrapping the text to the canvas width and
            // centring each line. top then centres the block vertically: a 1000 px canvas with a
            // 300 px layout gives top = 350.
            final Layout layout = new StaticLayout(text, paint, canvas.getWidth(), Layout.Alignment.ALIGN_CENTER, 1f, 1f, false);
            final float top = canvas.getHeight() / 2f - layout.getHeight() / 2f;
            // save and restore keep the translation from affecting later drawing on the same
            // canvas.
            canvas.save();
            canvas.translate(0f, top);
            layout.draw(canvas);
            canvas.restore();
        }

        /**
         * Alpha and colour filter are applied straight to the held paint, so they change how the
         * message draws on every later draw call.
         */
        @Override public void setAlpha(int alpha) { paint.setAlpha(alpha); }
        @Override public void setColorFilter(ColorFilter colorFilter) { paint.setColorFilter(colorFilter); }
        @Override public int getOpacity() { return PixelFormat.TRANSLUCENT; }
    }
}
