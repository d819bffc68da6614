/*
 * Gathers many unrelated two-argument callbacks into one Function2 class, with the target picked
 * by a mode fixed at construction. Each invoke casts the receiver and parameter to the types the
 * chosen target takes and returns that target's result unchanged. The targets fall into groups:
 * Compose content taking a Composer and an Integer, providers taking a Koin Scope and
 * ParametersHolder, Ktor URL and retry helpers, and calls that take a coroutine context element.
 */
package app.lambdas;

import androidx.compose.runtime.Composer;

import com.valvonix.api.common.di.ServiceCommonModuleKt;
import com.valvonix.feature.chart.presentation.ui.chart.ComposableSingletons$StaticChartViewKt;
import com.valvonix.feature.design_system.presentation.phone_drop_down.ComposableSingletons$DesignSystemPhoneDropDownScreenKt;
import com.valvonix.feature.design_system.presentation.radio_button.ComposableSingletons$DesignSystemRadioButtonScreenKt;
import com.valvonix.feature.design_system.presentation.spinner.ComposableSingletons$DesignSystemSpinnerScreenKt;
import com.valvonix.feature.payment_methods.view.screens.ComposableSingletons$PaymentMethodFailureScreenKt;

import io.ktor.client.plugins.HttpRequestRetryConfig;
import io.ktor.client.plugins.HttpRetryModifyRequestContext;
import io.ktor.client.plugins.websocket.BuildersKt;
import io.ktor.client.request.HttpRequestBuilder;
import io.ktor.http.URLBuilder;
import io.refiner.Refiner;
import io.refiner.shared.KoinAndroidKt;
import io.refiner.shared.KoinKt;

import kotlin.coroutines.CombinedContext;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineContextKt;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class MultiTargetFunction implements Function2 {
    /**
     * Final, so one instance always calls the same target, and callers must pass arguments that
     * match that target's types.
     */
    public final int mode;

    public MultiTargetFunction(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object receiver, Object param) {
        // Casts happen inside each case, so arguments of the wrong type for the mode throw
        // ClassCastException only when that case runs. A null casts without error and is handed on
        // as null.
        switch (mode) {
            case 28:
                // Modes 28, 27 and the default all pass a CoroutineContext.Element as the second
                // argument, each with a different receiver type: a CoroutineContext, a String or a
                // Boolean.
                return CoroutineContext.DefaultImpls.a((CoroutineContext) receiver, (CoroutineContext.Element) param);
            case 27:
                return CombinedContext.b((String) receiver, (CoroutineContext.Element) param);
            case 26:
                // Compose targets get the Composer as receiver and the Integer as param, the same
                // order the Compose runtime uses when it calls a composable lambda.
                return ComposableSingletons$DesignSystemSpinnerScreenKt.lambda_1$lambda$0((Composer) receiver, (Integer) param);
            case 25:
                // Modes 25 to 23 and 19 to 13 all take a Koin Scope and ParametersHolder, the
                // argument pair Koin supplies when it resolves a definition.
                return ServiceCommonModuleKt.provideGson((Scope) receiver, (ParametersHolder) param);
            case 24:
                return ServiceCommonModuleKt.provideOkHttpClientSocket((Scope) receiver, (ParametersHolder) param);
            case 23:
                return ServiceCommonModuleKt.provideOkHttpClient((Scope) receiver, (ParametersHolder) param);
            case 22:
                return ComposableSingletons$PaymentMethodFailureScreenKt.invoke((Composer) receiver, (Integer) param);
            case 21:
                return ComposableSingletons$StaticChartViewKt.previewSurface((Composer) receiver, (Integer) param);
            case 20:
                return ComposableSingletons$StaticChartViewKt.previewStaticChart((Composer) receiver, (Integer) param);
            case 19:
                return KoinKt.b((Scope) receiver, (ParametersHolder) param);
            case 18:
                return KoinAndroidKt.c((Scope) receiver, (ParametersHolder) param);
            case 17:
                return KoinAndroidKt.b((Scope) receiver, (ParametersHolder) param);
            case 16:
                return Refiner.j((Scope) receiver, (ParametersHolder) param);
            case 15:
                return Refiner.i((Scope) receiver, (ParametersHolder) param);
            case 14:
                return Refiner.a((Scope) receiver, (ParametersHolder) param);
            case 13:
                return Refiner.d((Scope) receiver, (ParametersHolder) param);
            case 12:
                // Modes 12 and 11 take two URLBuilder values. Mode 10 takes a retry modify-request
                // context and an HttpRequestBuilder.
                return BuildersKt.p((URLBuilder) receiver, (URLBuilder) param);
            case 11:
                return BuildersKt.o((URLBuilder) receiver, (URLBuilder) param);
            case 10:
                return HttpRequestRetryConfig.g((HttpRetryModifyRequestContext) receiver, (HttpRequestBuilder) param);
            case 9:
                // Modes 9 to 4 call six radio-button screen lambdas and modes 3 to 0 call four
                // phone drop-down lambdas. The mode numbers do not follow the lambda suffixes, so
                // look a mode up in this table before reusing it.
                return ComposableSingletons$DesignSystemRadioButtonScreenKt.lambda_3$lambda$0((Composer) receiver, (Integer) param);
            case 8:
                return ComposableSingletons$DesignSystemRadioButtonScreenKt.lambda_5$lambda$0((Composer) receiver, (Integer) param);
            case 7:
                return ComposableSingletons$DesignSystemRadioButtonScreenKt.lambda_1$lambda$0((Composer) receiver, (Integer) param);
            case 6:
                return ComposableSingletons$DesignSystemRadioButtonScreenKt.lambda_6$lambda$0((Composer) receiver, (Integer) param);
            case 5:
                return ComposableSingletons$DesignSystemRadioButtonScreenKt.lambda_2$lambda$0((Composer) receiver, (Integer) param);
            case 4:
                return ComposableSingletons$DesignSystemRadioButtonScreenKt.lambda_4$lambda$0((Composer) receiver, (Integer) param);
            case 3:
                return ComposableSingletons$DesignSystemPhoneDropDownScreenKt.lambda_3$lambda$0((Composer) receiver, (Integer) param);
            case 2:
                return ComposableSingletons$DesignSystemPhoneDropDownScreenKt.lambda_4$lambda$0((Composer) receiver, (Integer) param);
            case 1:
                return ComposableSingletons$DesignSystemPhoneDropDownScreenKt.lambda_1$lambda$0((Composer) receiver, (Integer) param);
            case 0:
                return ComposableSingletons$DesignSystemPhoneDropDownScreenKt.lambda_2$lambda$0((Composer) receiver, (Integer) param);
            // Every mode outside 0 to 28, negative ones included, lands here and expects a Boolean
            // receiver.
            default:
                return CoroutineContextKt.c((Boolean) receiver, (CoroutineContext.Element) param);
        }
    }
}
