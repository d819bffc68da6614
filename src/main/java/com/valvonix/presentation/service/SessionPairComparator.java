/*
 * Wraps a static check on two sessions as a Kotlin two-argument function; both arguments must be
 * UserSession instances or the casts throw.
 */
package com.valvonix.presentation.service;

import com.valvonix.core.data.model.UserSession;

import kotlin.jvm.functions.Function2;

public final class SessionPairComparator implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return FeatureMonitorService$2.haveSameEmptiness((UserSession) obj, (UserSession) obj2);
    }
}
