/*
 * Runs one of two static HomeScreenVM tasks as a Runnable. Id 0 runs runPrimaryTask and any other
 * id runs runSecondaryTask; nothing is returned, and the task runs on whatever thread executes it.
 */
package com.valvonix.feature.home.presentation;

public final class HomeScreenRunnable implements Runnable {
    public final int lambdaId;

    public final HomeScreenVM homeScreenVM;

    public HomeScreenRunnable(HomeScreenVM homeScreenVM, int lambdaId) {
        this.lambdaId = lambdaId;
        this.homeScreenVM = homeScreenVM;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.lambdaId) {
            case 0:
                HomeScreenVM.runPrimaryTask(this.homeScreenVM);
                return;
            default:
                HomeScreenVM.runSecondaryTask(this.homeScreenVM);
                return;
        }
    }
}
