/*
 * Wraps one of thirty static boolean checks on SafeActivityEmbeddingComponentProvider as a Kotlin
 * Function0, so a caller can hold a check and run it later. The int fixed at construction picks
 * the check, and invoke switches on it, calls the matching static method and boxes its result.
 * Each instance therefore always runs the same check. Repeated calls rerun the check rather than
 * caching the answer.
 */
package androidx.window.embedding;

import kotlin.jvm.functions.Function0;

public final class s implements Function0 {
    /**
     * Selects the method to call. Values 0 to 28 each have their own case, and every other value
     * (29, negatives or anything larger) falls to the default branch.
     */
    public final int a;

    /**
     * Stores the selector without checking it, so an out-of-range value is handled only by the
     * default branch.
     */
    public s(int i) {
        this.a = i;
    }

    /**
     * Takes no argument and returns a Boolean. Any exception thrown by the chosen static method
     * passes straight to the caller.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        boolean result;
        // Example: new s(5).invoke() reaches case 5 and calls f0(), and a true result comes back
        // as Boolean.TRUE.
        switch (this.a) {
            case 0:
                result = SafeActivityEmbeddingComponentProvider.O();
                break;
            case 1:
                result = SafeActivityEmbeddingComponentProvider.k();
                break;
            case 2:
                result = SafeActivityEmbeddingComponentProvider.h();
                break;
            case 3:
                result = SafeActivityEmbeddingComponentProvider.N();
                break;
            case 4:
                result = SafeActivityEmbeddingComponentProvider.S();
                break;
            case 5:
                result = SafeActivityEmbeddingComponentProvider.f0();
                break;
            case 6:
                result = SafeActivityEmbeddingComponentProvider.V();
                break;
            case 7:
                result = SafeActivityEmbeddingComponentProvider.H();
                break;
            case 8:
                result = SafeActivityEmbeddingComponentProvider.g();
                break;
            case 9:
                result = SafeActivityEmbeddingComponentProvider.x();
                break;
            case 10:
                result = SafeActivityEmbeddingComponentProvider.e0();
                break;
            case 11:
                result = SafeActivityEmbeddingComponentProvider.t();
                break;
            case 12:
                result = SafeActivityEmbeddingComponentProvider.R();
                break;
            case 13:
                result = SafeActivityEmbeddingComponentProvider.d0();
                break;
            case 14:
                result = SafeActivityEmbeddingComponentProvider.b0();
                break;
            case 15:
                result = SafeActivityEmbeddingComponentProvider.y();
                break;
            case 16:
                result = SafeActivityEmbeddingComponentProvider.c();
                break;
            case 17:
                result = SafeActivityEmbeddingComponentProvider.u();
                break;
            case 18:
                result = SafeActivityEmbeddingComponentProvider.g0();
                break;
            case 19:
                result = SafeActivityEmbeddingComponentProvider.M();
                break;
            case 20:
                result = SafeActivityEmbeddingComponentProvider.P();
                break;
            case 21:
                result = SafeActivityEmbeddingComponentProvider.a();
                break;
            case 22:
                result = SafeActivityEmbeddingComponentProvider.p();
                break;
            case 23:
                result = SafeActivityEmbeddingComponentProvider.z();
                break;
            case 24:
                result = SafeActivityEmbeddingComponentProvider.i0();
                break;
            case 25:
                result = SafeActivityEmbeddingComponentProvider.G();
                break;
            case 26:
                result = SafeActivityEmbeddingComponentProvider.r();
                break;
            case 27:
                result = SafeActivityEmbeddingComponentProvider.Y();
                break;
            case 28:
                result = SafeActivityEmbeddingComponentProvider.m();
                break;
            // Catches 29 and any out-of-range value, so a bad selector still calls X() instead of
            // failing.
            default:
                result = SafeActivityEmbeddingComponentProvider.X();
                break;
        }
        // Boolean.valueOf hands back the shared TRUE or FALSE instance, so invoking creates no new
        // object.
        return Boolean.valueOf(result);
    }
}
