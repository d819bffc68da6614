/*
 * Passes a Play services Task's completion to one of two static FirebaseAnalyticsTracker handlers,
 * and the kind fixed at construction picks which: handleTaskCompletion for 0 and handleTaskResult
 * for any other value.
 */
package com.valvonix.domain.analytics.trackers;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class TaskCompleteListener implements OnCompleteListener {
    // Selects which tracker callback handles the completed task.
    public final int kind;
    /**
     * Passed as the first argument to whichever handler runs, together with the completed task.
     */
    public final FirebaseAnalyticsTracker tracker;

    public TaskCompleteListener(FirebaseAnalyticsTracker firebaseAnalyticsTracker, int i) {
        this.kind = i;
        this.tracker = firebaseAnalyticsTracker;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        switch (this.kind) {
            case 0:
                FirebaseAnalyticsTracker.handleTaskCompletion(this.tracker, task);
                return;
            default:
                FirebaseAnalyticsTracker.handleTaskResult(this.tracker, task);
                return;
        }
    }
}
