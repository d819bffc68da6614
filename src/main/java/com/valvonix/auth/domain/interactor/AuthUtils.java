/*
 * Static helpers that share no state: Compose shortcuts that emit a Spacer, Button or Select and
 * then return a follow-up value, protobuf size sums built on varint length functions,
 * StringBuilder concatenations with a preset capacity, hash-combining steps, map and list
 * bookkeeping, and a type switch that releases several kinds of resource. No method needs another
 * to have run first. The Compose helpers expect a Composer in the middle of composition, and two
 * of them close a node the caller opened. The class is abstract and has no instance members.
 */
package com.valvonix.auth.domain.interactor;

import android.content.res.TypedArray;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;

import androidx.appcompat.widget.AppCompatButton;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import com.valvonix.domain.config.domain.interactor.ConfigInteractor;
import com.valvonix.uikit.design_system.view.button.ButtonKt;
import com.valvonix.uikit.design_system.view.button.ButtonState;
import com.valvonix.uikit.design_system.view.button.ButtonStateUI;
import com.valvonix.uikit.design_system.view.select.SelectKt;
import com.valvonix.uikit.design_system.view.select.SelectUiState;
import com.google.android.recaptcha.internal.zzaed;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.protobuf.CodedOutputStream;
import com.ixvevio.core.framework.IUpdateSuspender;
import com.ixvevio.data.numerics.ResamplingMode;
import com.sdk.getidlib.app.common.objects.ThemeInstance;
import com.sdk.getidlib.internal.RGBAColor;
import com.sdk.getidlib.utils.ColorUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import kotlin.ExceptionsKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function0;

public abstract class AuthUtils {
    /**
     * The strings are added in argument order, but a HashSet keeps no order, and equal strings
     * collapse into one entry.
     */
    public static void addFourStrings(HashSet set, String first, String second, String third, String fourth) {
        set.add(first);
        set.add(second);
        set.add(third);
        set.add(fourth);
    }

    /**
     * The Spacer is as tall as the given dp value. The boolean returned is the current Compose
     * tracing state and has nothing to do with the spacer.
     */
    public static boolean heightSpacer(float height, Modifier.Companion modifier, Composer composer, int changed) {
        SpacerKt.Spacer(SizeKt.height_3ABfNKs(modifier, Dp.constructor_impl(height)), composer, changed);
        return ComposerKt.isTraceInProgress();
    }

    /**
     * endNode closes the node opened before this call, so the caller must have started one.
     * Otherwise the Composer's node nesting is unbalanced.
     */
    public static boolean renderButton(ButtonStateUI buttonState, Composer composer, int changed) {
        ButtonKt.Button(buttonState, composer, changed);
        composer.endNode();
        return ComposerKt.isTraceInProgress();
    }

    /**
     * computeUInt32SizeNoTag gives the varint byte count of the first argument, 1 to 5 bytes, with
     * negatives counted as 5. For example, 300 needs 2 bytes, so (300, 4, 5, 6) returns 17.
     */
    public static int sumProtoSizes(int fieldNumber, int size1, int size2, int size3) {
        return CodedOutputStream.computeUInt32SizeNoTag(fieldNumber) + size1 + size2 + size3;
    }

    /**
     * size_3ABfNKs sets width and height alike, so the spacer is a square. The returned Dp comes
     * from secondValue and is unrelated to the spacer.
     */
    public static float sizedSpacer(float height, Modifier.Companion modifier, Composer composer, int changed, float secondValue) {
        SpacerKt.Spacer(SizeKt.size_3ABfNKs(modifier, Dp.constructor_impl(height)), composer, changed);
        return Dp.constructor_impl(secondValue);
    }

    public static int sumVarintSizes(int tag, int size1, int size2) {
        return zzaed.zzx(tag) + size1 + size2;
    }

    /**
     * Same sum as sumProtoSizes, but it uses the shaded protobuf copy under the crypto package.
     * For example, (1, 2, 3, 4) gives 1 + 2 + 3 + 4 = 10.
     */
    public static int sumCodedSizes(int tag, int size1, int size2, int size3) {
        return com.google.crypto.tink.shaded.protobuf.CodedOutputStream.computeUInt32SizeNoTag(tag) + size1 + size2 + size3;
    }

    /**
     * String.valueOf turns null into "null", so lengthPlus(3, null) returns 7 and does not throw.
     */
    public static int lengthPlus(int base, String text) {
        return String.valueOf(text).length() + base;
    }

    /**
     * One step of a rolling hash. A state hash of 5, base 0 and multiplier 31 give 155. Overflow
     * wraps silently, and a null state throws.
     */
    public static int hashWithState(ButtonState state, int base, int multiplier) {
        return (state.hashCode() + base) * multiplier;
    }

    /**
     * Same combining step as hashWithState, applied to an RGBAColor's hash.
     */
    public static int hashWithColor(RGBAColor color, int base, int multiplier) {
        return (color.hashCode() + base) * multiplier;
    }

    /**
     * The size modifier is built after Select is drawn and is returned to the caller. It is not
     * applied to the Select itself.
     */
    public static Modifier selectSized(SelectUiState state, Composer composer, int changed, float width, Modifier.Companion modifier) {
        SelectKt.Select(state, composer, changed);
        return SizeKt.size_3ABfNKs(modifier, Dp.constructor_impl(width));
    }

    /**
     * Attaches a protobuf tag annotation to the builder and then builds the descriptor, so the
     * builder should not be reused for another field.
     */
    public static FieldDescriptor withTag(int tag, FieldDescriptor.Builder builder) {
        return builder.withProperty(AtProtobuf.builder().tag(tag).build()).build();
    }

    /**
     * The text comes before the number, so (16, 42, "id=") gives "id=42". Capacity is only the
     * initial buffer size.
     */
    public static String buildStringII(int capacity, int number, String text) {
        return new StringBuilder(capacity).append(text).append(number).toString();
    }

    /**
     * The buffer grows past capacity if needed, and a null argument is appended as "null".
     */
    public static String concatTwo(int capacity, String first, String second) {
        return new StringBuilder(capacity).append(first).append(second).toString();
    }

    public static String concatThree(int capacity, String first, String second, String third) {
        return new StringBuilder(capacity).append(first).append(second).append(third).toString();
    }

    public static String concatFour(int capacity, String first, String second, String third, String fourth) {
        return new StringBuilder(capacity).append(first).append(second).append(third).append(fourth).toString();
    }

    /**
     * Walks the config getters with no null checks, so a missing config level throws instead of
     * returning null.
     */
    public static String webViewUrlOf(ConfigInteractor interactor) {
        return interactor.getConfig().getConfigPlatform().getConfigEndPoint().getWebViewUrl();
    }

    /**
     * throwOnFailure rethrows the exception held in a failed Result. Only a successful result
     * reaches the stack-trace formatting of throwable.
     */
    public static String stackTraceString(Object result, Throwable throwable) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        return ExceptionsKt.stackTraceToString(throwable);
    }

    /**
     * new StringBuilder(text) throws on null text, unlike the append calls. The mode is written
     * through its toString.
     */
    public static String concatWithMode(String text, ResamplingMode mode, String suffix) {
        return new StringBuilder(text).append(mode).append(suffix).toString();
    }

    /**
     * append(Object) writes String.valueOf(function), so the function is printed but not invoked.
     */
    public static String appendAndGet(StringBuilder builder, Function0 function, String text) {
        builder.append(function);
        builder.append(text);
        return builder.toString();
    }

    /**
     * Returns the builder instead of a String, so the caller can keep appending.
     */
    public static StringBuilder newBuilderFour(int capacity, String first, String second, String third, String fourth) {
        return new StringBuilder(capacity).append(first).append(second).append(third).append(fourth);
    }

    /**
     * The list is stored under the boxed key and replaces any earlier mapping. The returned list
     * is new, starts with text as its only element and is not yet in the map.
     */
    public static ArrayList putAndNewList(int key, HashMap map, ArrayList list, int capacity, String text) {
        map.put(key, list);
        ArrayList newList = new ArrayList<>(capacity);
        newList.add(text);
        return newList;
    }

    /**
     * Opening and at once closing a replace group keyed by changed keeps the group structure
     * balanced. The exception is returned, not thrown, so the caller decides whether to throw it.
     */
    public static NoWhenBranchMatchedException noWhenBranch(Composer composer, int changed) {
        composer.startReplaceGroup(changed);
        composer.endReplaceGroup();
        return new NoWhenBranchMatchedException();
    }

    /**
     * Both values are boxed. If key equals key2, the second put overwrites the first.
     */
    public static void putTwo(int value, HashMap map, String key, int value2, String key2) {
        map.put(key, value);
        map.put(key2, value2);
    }

    /**
     * The node is closed on the first Composer and the square spacer is emitted on the second, in
     * that order.
     */
    public static void endNodeAndSpacer(Composer composer, float height, Modifier.Companion modifier, Composer nextComposer, int changed) {
        composer.endNode();
        SpacerKt.Spacer(SizeKt.size_3ABfNKs(modifier, Dp.constructor_impl(height)), nextComposer, changed);
    }

    /**
     * Same release ladder as closeResource, applied to an IUpdateSuspender, including the handling
     * of the common pool and of interrupts.
     */
    public static void closeSuspender(IUpdateSuspender suspender) throws Exception {
        if (suspender instanceof AutoCloseable) {
            suspender.close();
            return;
        }
        if (suspender instanceof ExecutorService) {
            ExecutorService service = (ExecutorService) suspender;
            if (service != ForkJoinPool.commonPool()) {
                boolean terminated = service.isTerminated();
                if (!terminated) {
                    service.shutdown();
                    int interrupted = 0;
                    while (!terminated) {
                        try {
                            terminated = service.awaitTermination(1L, TimeUnit.DAYS);
                        } catch (InterruptedException e) {
                            if (interrupted == 0) {
                                service.shutdownNow();
                                interrupted = 1;
                            }
                        }
                    }
                    if (interrupted != 0) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
            return;
        }
        if (suspender instanceof TypedArray) {
            ((TypedArray) suspender).recycle();
            return;
        }
        if (suspender instanceof MediaMetadataRetriever) {
            ((MediaMetadataRetriever) suspender).release();
            return;
        }
        if (!((Object) suspender instanceof MediaDrm)) {
            throw new IllegalArgumentException();
        }
        ((MediaDrm) (Object) suspender).release();
    }

    public static void setPrimaryTextColor(ThemeInstance.Companion companion, ColorUtils utils, AppCompatButton button) {
        // Reads the theme's primary-button text colour string, parses it with ColorUtils and
        // applies the result to the button.
        button.setTextColor(utils.parse(companion.getTheme$getidlib_baseRelease().getPrimaryButtonTextColor()));
    }

    /**
     * Checks types in a fixed order: AutoCloseable first, then ExecutorService, TypedArray,
     * MediaMetadataRetriever and MediaDrm. The first match decides how the resource is released,
     * and any other type throws IllegalArgumentException.
     */
    public static void closeResource(Object resource) throws Exception {
        if (resource instanceof AutoCloseable) {
            ((AutoCloseable) resource).close();
            return;
        }
        if (resource instanceof ExecutorService) {
            ExecutorService service = (ExecutorService) resource;
            // The common ForkJoinPool is left running. The branch still returns, so it is never
            // treated as an unknown type.
            if (service != ForkJoinPool.commonPool()) {
                boolean terminated = service.isTerminated();
                if (!terminated) {
                    service.shutdown();
                    int interrupted = 0;
                    // Waits in one-day slices until the service ends. The first interrupt
                    // escalates to shutdownNow, later interrupts only retry the wait, and the
                    // interrupt flag is restored once the service has terminated.
                    while (!terminated) {
                        try {
                            terminated = service.awaitTermination(1L, TimeUnit.DAYS);
                        } catch (InterruptedException e) {
                            if (interrupted == 0) {
                                service.shutdownNow();
                                interrupted = 1;
                            }
                        }
                    }
                    if (interrupted != 0) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
            return;
        }
        if (resource instanceof TypedArray) {
            ((TypedArray) resource).recycle();
            return;
        }
        if (resource instanceof MediaMetadataRetriever) {
            ((MediaMetadataRetriever) resource).release();
            return;
        }
        if (!(resource instanceof MediaDrm)) {
            throw new IllegalArgumentException();
        }
        ((MediaDrm) resource).release();
    }

    /**
     * The order written is first, second, flag, third, so the boolean ("true" or "false") goes
     * before third despite the parameter order.
     */
    public static void appendFour(String first, String second, String third, StringBuilder builder, boolean flag) {
        builder.append(first);
        builder.append(second);
        builder.append(flag);
        builder.append(third);
    }

    /**
     * Both functions are written through String.valueOf and are never invoked. The texts follow
     * each of them.
     */
    public static void appendTwoFunctions(StringBuilder builder, Function0 function, String text, Function0 secondFunction, String secondText) {
        builder.append(function);
        builder.append(text);
        builder.append(secondFunction);
        builder.append(secondText);
    }
}
