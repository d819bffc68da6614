/*
 * Passes a Boolean activity result to the coordinator service together with the Activity captured
 * at construction. Index 0 goes to the updating-snackbar handler and any other index goes to the
 * storage-permission handler.
 */
package com.valvonix.coordinator.presentation.service;

import android.app.Activity;

import androidx.activity.result.ActivityResultCallback;

public final class CoordinatorActivityResultListener implements ActivityResultCallback {
    // Selects which result handler this instance calls.
    public final int caseIndex;
    public final Activity activity;
    public final CoordinatorService service;

    public CoordinatorActivityResultListener(CoordinatorService coordinatorService, Activity activity, int i) {
        this.caseIndex = i;
        this.service = coordinatorService;
        this.activity = activity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object result) {
        switch (this.caseIndex) {
            case 0:
                // The result is unboxed inline, so in either case it must be a non-null Boolean.
                CoordinatorService$setupActivityListener$1.showUpdatingSnackbar(this.service, this.activity, ((Boolean) result).booleanValue());
                return;
            default:
                CoordinatorService$setupActivityListener$1.handleStoragePermissionResult(this.service, this.activity, ((Boolean) result).booleanValue());
                return;
        }
    }
}
