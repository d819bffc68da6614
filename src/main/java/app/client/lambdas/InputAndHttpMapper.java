/*
 * Packs thirty one-argument functions into a single Kotlin Function1 type, and the $r8$classId
 * picked at construction decides which one runs. The targets span input UI state helpers, a design
 * system nav bar screen, a phone drop-down state and Ktor HTTP client setup: the client, its
 * config, engine config, Android engine connections, a default request URL builder and plugin
 * builders. An instance holds nothing but the id, so the argument passed to invoke is the only
 * input a target receives from it.
 */
package app.client.lambdas;

import com.valvonix.feature.design_system.presentation.navbar.ComposableSingletons$DesignSystemNavBarScreenKt;
import com.valvonix.uikit.design_system.view.input.state.InputUiState;
import com.valvonix.uikit.design_system.view.input.state.InputUiStateTestKt;
import com.valvonix.uikit.design_system.view.phone_drop_down.state.PhoneDropDownUiState;

import io.ktor.client.HttpClient;
import io.ktor.client.HttpClientConfig;
import io.ktor.client.HttpClientJvmKt;
import io.ktor.client.HttpClientKt;
import io.ktor.client.engine.HttpClientEngineConfig;
import io.ktor.client.engine.HttpClientEngineFactory;
import io.ktor.client.engine.android.AndroidEngineConfig;
import io.ktor.client.plugins.BodyProgressKt;
import io.ktor.client.plugins.DefaultRequest;
import io.ktor.client.plugins.DoubleReceivePluginKt;
import io.ktor.client.plugins.HttpCallValidatorKt;
import io.ktor.client.plugins.HttpClientPlugin;
import io.ktor.client.plugins.HttpPlainTextKt;
import io.ktor.client.plugins.HttpRedirectKt;
import io.ktor.client.plugins.HttpRequestLifecycleKt;
import io.ktor.client.plugins.HttpRequestRetryKt;
import io.ktor.client.plugins.HttpTimeoutKt;
import io.ktor.client.plugins.UserAgentConfig;
import io.ktor.client.plugins.UserAgentKt;
import io.ktor.client.plugins.api.ClientPluginBuilder;
import io.ktor.http.URLBuilder;
import io.ktor.http.auth.HttpAuthHeaderKt;

import java.net.HttpURLConnection;

import javax.net.ssl.HttpsURLConnection;

import kotlin.jvm.functions.Function1;
import kotlin.text.MatchResult;

public final /* synthetic */ class InputAndHttpMapper implements Function1 {
    public final /* synthetic */ int $r8$classId;

    /**
     * Any int is accepted without a range check, so an id outside 0 to 28 simply selects the
     * default branch later.
     */
    public /* synthetic */ InputAndHttpMapper(int i) {
        this.$r8$classId = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Each case casts obj to the type its target expects. Passing a String when the id is 0,
        // for example, throws ClassCastException instead of reaching InputUiState.InputText.a.
        // Cases 11 and 22 pass obj uncast and accept any object. Cases 0 to 2 and 9 take a
        // Boolean, and cases 3 to 6 and 8 take a String.
        switch (this.$r8$classId) {
            case 0:
                return InputUiState.InputText.a((Boolean) obj);
            case 1:
                return InputUiState.InputTextClose.a((Boolean) obj);
            case 2:
                return InputUiState.InputTextInfo.a((Boolean) obj);
            case 3:
                return InputUiStateTestKt.e((String) obj);
            case 4:
                return InputUiStateTestKt.a((String) obj);
            case 5:
                return InputUiStateTestKt.d((String) obj);
            case 6:
                return InputUiStateTestKt.f((String) obj);
            case 7:
                // Case 7 is the only one that takes a Kotlin regex MatchResult rather than a UI
                // value or an HTTP client object.
                return HttpAuthHeaderKt.a((MatchResult) obj);
            case 8:
                return ComposableSingletons$DesignSystemNavBarScreenKt.V3((String) obj);
            case 9:
                return PhoneDropDownUiState.a((Boolean) obj);
            case 10:
                // Cases 10 to 28 and the default all work on Ktor client types: the client itself,
                // its config and engine config, the Android engine's HttpsURLConnection and
                // HttpURLConnection, a URLBuilder and a UserAgentConfig.
                return HttpClient.b((HttpClient) obj);
            case 11:
                return HttpClientConfig.f(obj);
            case 12:
                return HttpClientConfig.a((HttpClientEngineConfig) obj);
            case 13:
                return HttpClientJvmKt.a((HttpClientConfig) obj);
            case 14:
                return HttpClientKt.b((HttpClientConfig) obj);
            case 15:
                return HttpClientEngineFactory.DefaultImpls.a((HttpClientEngineConfig) obj);
            case 16:
                return AndroidEngineConfig.a((HttpsURLConnection) obj);
            case 17:
                return AndroidEngineConfig.b((HttpURLConnection) obj);
            case 18:
                // Cases 18, 20, 21, 23 to 27 and the default all take a ClientPluginBuilder, so
                // the id alone decides which plugin target a given builder reaches.
                return BodyProgressKt.a((ClientPluginBuilder) obj);
            case 19:
                return DefaultRequest.DefaultRequestBuilder.a((URLBuilder) obj);
            case 20:
                return DoubleReceivePluginKt.a((ClientPluginBuilder) obj);
            case 21:
                return HttpCallValidatorKt.a((ClientPluginBuilder) obj);
            case 22:
                return HttpClientPlugin.DefaultImpls.a(obj);
            case 23:
                return HttpPlainTextKt.a((ClientPluginBuilder) obj);
            case 24:
                return HttpRedirectKt.a((ClientPluginBuilder) obj);
            case 25:
                return HttpRequestLifecycleKt.c((ClientPluginBuilder) obj);
            case 26:
                return HttpRequestRetryKt.a((ClientPluginBuilder) obj);
            case 27:
                return HttpTimeoutKt.a((ClientPluginBuilder) obj);
            case 28:
                return UserAgentKt.a((UserAgentConfig) obj);
            // The default serves id 29 and any other value outside 0 to 28, such as 30 or -1.
            default:
                return UserAgentKt.c((ClientPluginBuilder) obj);
        }
    }
}
