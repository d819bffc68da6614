/*
 * Receives activity results for the coordinator service and hands each one to a handler on that
 * service. Index 0 expects an ActivityResult and passes it to the gallery-result handler. Index 1
 * and every other value expect a Boolean, which is unboxed and passed to the image-picker or
 * notification handler.
 */
package com.valvonix.coordinator.presentation.service;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class CoordinatorActivityResultCallback implements ActivityResultCallback {
    // Selects which result handler this instance calls.
    public final int caseIndex;
    public final CoordinatorService service;

    public CoordinatorActivityResultCallback(CoordinatorService coordinatorService, int i) {
        this.caseIndex = i;
        this.service = coordinatorService;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object result) {
        switch (this.caseIndex) {
            case 0:
                CoordinatorService coordinatorService = this.service;
                CoordinatorService$setupActivityListener$1.handleGalleryResult(coordinatorService, (ActivityResult) result);
                return;
            case 1: {
                // The result must be a non-null Boolean here; any other type throws
                // ClassCastException.
                boolean booleanValue = ((Boolean) result).booleanValue();
                CoordinatorService$setupActivityListener$1.launchImagePicker(this.service, booleanValue);
                return;
            }
            default: {
                boolean booleanValue = ((Boolean) result).booleanValue();
                CoordinatorService$setupActivityListener$1.launchNotificationFlow(this.service, booleanValue);
                return;
            }
        }
    }
}
