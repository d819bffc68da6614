/*
 * Routes a no-argument invocation to one of five account-screen handlers, passing the captured
 * target cast to the type that handler expects.
 */
package com.valvonix.feature.account.presentation.new_account;

import kotlin.jvm.functions.Function0;

public final class NewAccountViewModelCallback implements Function0 {

    // selects which lambda body this instance runs
    public final int caseIndex;
    /**
     * Holds an AccountScreenVM for cases 0 to 3 but a Function0 for any other index, so whoever
     * constructs this must match the object to the index.
     */
    public final Object target;

    public NewAccountViewModelCallback(Object o, int i) {
        this.caseIndex = i;
        this.target = o;
    }

    @Override
    public final Object invoke() {

        switch (this.caseIndex) {
            case 0:  return (AccountScreenVM$onClickCancelOperation$1.invokeCancelOperation((AccountScreenVM) this.target));
            case 1:  return AccountScreenKt.onBackClicked((AccountScreenVM) this.target);
            case 2:  return AccountScreenKt.onNavBarBackClicked((AccountScreenVM) this.target);
            case 3:  return AccountScreenVM.onArchiveDeclined((AccountScreenVM) this.target);
        }
        // Only reached for indices outside 0 to 3, where target was stored as a Function0.
        return AccountScreenVM.invokeIfPresent((Function0) this.target);
    }
}
