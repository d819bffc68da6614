/*
 * Groups one-line static wrappers over Android platform and Material APIs, so callers reach
 * notification channels, bitmap decode options, receiver registration, media muxing, canvas
 * clipping, StrictMode, autofill and font variation settings through one class. No state is
 * shared. The only links between methods are two channel ID strings, each used by two methods.
 */
package com.valvonix.domain.update.domain.interactor;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.media.MediaMuxer;
import android.os.StrictMode;
import android.text.TextPaint;

import com.google.android.material.textfield.TextInputLayout;

import java.io.FileDescriptor;
import java.io.IOException;

public abstract class NotificationCompatHelper {
    public static NotificationChannel createAssetPacksChannel(String str) {
        // Uses the same channel ID string as createAssetPacksNotificationBuilder; that builder's
        // notifications land in this channel only while the two strings match exactly, so change
        // both together.
        return new NotificationChannel("playcore-assetpacks-service-notification-channel", str, 2);
    }

    public static void clearOutColorSpace(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }

    public static void clearOutConfig(BitmapFactory.Options options) {
        options.outConfig = null;
    }

    public static Notification.Builder createAssetPacksNotificationBuilder(Context context) {
        return new Notification.Builder(context, "playcore-assetpacks-service-notification-channel");
    }

    public static NotificationChannel createAppUpdateChannel() {
        return new NotificationChannel("appUpdateChannelId", "App Update Notifications", 3);
    }

    public static NotificationChannel getGmsAvailabilityChannel(NotificationManager notificationManager) {
        // Returns null until a channel with this ID exists; createGmsAvailabilityChannel builds
        // one under the identical ID string.
        return notificationManager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static NotificationChannel createGmsAvailabilityChannel(String str) {
        return new NotificationChannel("com.google.android.gms.availability", str, 4);
    }

    public static Intent registerUnexportedReceiver(Context context, IntentFilter intentFilter) {
        // With a null receiver nothing is registered; the call only returns the current sticky
        // Intent that matches the filter, or null when there is none.
        return context.registerReceiver(null, intentFilter, 4);
    }

    public static MediaMuxer createMediaMuxer(FileDescriptor fileDescriptor) throws IOException {
        return new MediaMuxer(fileDescriptor, 0);
    }

    public static void clearPreferredColorSpace(BitmapFactory.Options options) {
        options.inPreferredColorSpace = null;
    }

    public static void clipOutRect(Canvas canvas, RectF rectF) {
        canvas.clipOutRect(rectF);
    }

    public static void detectUnbufferedIo(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectUnbufferedIo();
    }

    public static void enableImportantForAutofill(TextInputLayout textInputLayout) {
        textInputLayout.setImportantForAutofill(1);
    }

    public static void setFontVariation(String str, TextPaint textPaint) {
        textPaint.setFontVariationSettings(str);
    }
}
