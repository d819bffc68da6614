// Stands in for the Centrifugo client library centrifuge-java at a version newer than 0.4.1, the only one served.
// A JSON-protocol client over an OkHttp WebSocket: on open it sends {"id":n,"connect":<options data>},
// subscribes channels with {"id":n,"subscribe":{"channel":..}} once connected, answers pings ({}), and
// hands publications ({"push":{"channel":..,"pub":{"data":..}}} or {"channel":..,"data":..}) to the
// channel's subscription. The first connect sends Options.data; later connects, and a connect refused
// with code 109 (token expired, once), ask Options.dataGetter for fresh data. A bad or unreachable URL,
// a refused connect or a closed socket is reported as ErrorEvent/DisconnectedEvent; it does not retry.
package io.github.centrifugal.centrifuge;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.tls.HandshakeCertificates;
import com.valvonix.core.network.NetworkSetting;
import org.json.JSONException;
import org.json.JSONObject;

public class Client {
    private static final int TOKEN_EXPIRED = 109;

    private final String url;
    private final Options options;
    private final EventListener listener;
    private final OkHttpClient http = client();

    // Trusts, besides the system certificates, those the app's network setting names (as the app's own clients do).
    private static OkHttpClient client() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HandshakeCertificates trusted = NetworkSetting.INSTANCE.getTrustedCertificates();
        if (trusted != null) builder.sslSocketFactory(trusted.sslSocketFactory(), trusted.trustManager());
        return builder.build();
    }
    private final Map<String, Subscription> subscriptions = new ConcurrentHashMap<>();
    private final Map<Integer, Subscription> pending = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger();
    private volatile ClientState state = ClientState.DISCONNECTED;
    private WebSocket socket;
    private int connectId;
    private boolean connectedBefore;
    private boolean refreshed;

    public Client(String url, Options options, EventListener listener) {
        this.url = url;
        this.options = options;
        this.listener = listener;
    }

    public ClientState getState() { return state; }

    public Subscription getSubscription(String channel) { return subscriptions.get(channel); }

    /**
     * The options argument is ignored in this stub, so a subscription token or any other setting
     * in it never reaches the server, whereas the library applies its SubscriptionOptions to the
     * subscribe command.
     */
    public Subscription newSubscription(String channel, SubscriptionOptions options, SubscriptionEventListener listener)
            throws DuplicateSubscriptionException {
        Subscription sub = new Subscription(this, channel, listener);
        if (subscriptions.putIfAbsent(channel, sub) != null) throw new DuplicateSubscriptionException(channel);
        return sub;
    }

    public synchronized void connect() {
        if (state != ClientState.DISCONNECTED) return;
        state = ClientState.CONNECTING;
        refreshed = false;
        listener.onConnecting(this, new ConnectingEvent(0, "connect called"));
        if (connectedBefore && options.getDataGetter() != null) refreshData();
        else open(options.getData());
    }

    public void disconnect() {
        WebSocket ws;
        synchronized (this) {
            if (state == ClientState.DISCONNECTED) return;
            ws = socket;
        }
        if (ws != null) ws.close(1000, "disconnect called");
        closed(ws, 0, "disconnect called", null);
    }

    private void refreshData() {
        new Thread(() -> options.getDataGetter().getConnectionData(new ConnectionDataGetter.Event(), (error, data) -> {
            if (error != null) closed(null, 0, "connection data error", new ErrorEvent(error, 0));
            else open(data);
        })).start();
    }

    private synchronized void open(byte[] data) {
        if (state != ClientState.CONNECTING) return;
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            closed(null, 0, "bad url", new ErrorEvent(e, 0));
            return;
        }
        socket = http.newWebSocket(request, new Listener(data));
    }

    synchronized void sendSubscribe(Subscription sub) {
        if (state != ClientState.CONNECTED) return;
        int id = ids.incrementAndGet();
        pending.put(id, sub);
        send(id, "subscribe", "{\"channel\":" + JSONObject.quote(sub.getChannel()) + "}");
    }

    synchronized void sendUnsubscribe(Subscription sub) {
        if (state == ClientState.CONNECTED) send(ids.incrementAndGet(), "unsubscribe", "{\"channel\":" + JSONObject.quote(sub.getChannel()) + "}");
    }

    private void send(int id, String method, String params) {
        // Commands go out as JSON text frames here, whereas the library encodes its commands with
        // Protobuf in binary frames.
        socket.send("{\"id\":" + id + ",\"" + method + "\":" + params + "}");
    }

    // Ends the connection of ws (null: the current one); subscribed channels wait for the next connect.
    private void closed(WebSocket ws, int code, String reason, ErrorEvent error) {
        synchronized (this) {
            if (state == ClientState.DISCONNECTED || (ws != null && ws != socket)) return;
            state = ClientState.DISCONNECTED;
            socket = null;
            pending.clear();
        }
        if (error != null) listener.onError(this, error);
        for (Subscription sub : subscriptions.values()) {
            if (sub.getState() == SubscriptionState.SUBSCRIBED) sub.toSubscribing();
        }
        listener.onDisconnected(this, new DisconnectedEvent(code, reason));
    }

    private void connectReply(WebSocket ws, JSONObject reply) {
        JSONObject error = reply.optJSONObject("error");
        if (error != null) {
            boolean retry;
            synchronized (this) {
                retry = error.optInt("code") == TOKEN_EXPIRED && !refreshed && options.getDataGetter() != null
                        && ws == socket;
                if (retry) {
                    refreshed = true;
                    socket = null;
                }
            }
            ws.close(1000, null);
            if (retry) refreshData();
            else closed(ws, error.optInt("code"), error.optString("message"), new ErrorEvent(new Exception(error.optString("message")), 0));
            return;
        }
        synchronized (this) {
            if (ws != socket) return;
            state = ClientState.CONNECTED;
            connectedBefore = true;
        }
        listener.onConnected(this, new ConnectedEvent());
        for (Subscription sub : subscriptions.values()) {
            if (sub.getState() == SubscriptionState.SUBSCRIBING) sendSubscribe(sub);
        }
    }

    private void frame(WebSocket ws, JSONObject frame) throws JSONException {
        if (frame.length() == 0) {
            ws.send("{}");
            return;
        }
        if (frame.has("id")) {
            int id = frame.optInt("id");
            if (id == connectId) {
                connectReply(ws, frame);
                return;
            }
            Subscription sub = pending.remove(id);
            JSONObject error = frame.optJSONObject("error");
            if (sub != null && error != null) sub.failed(error.optString("message"));
            else if (sub != null) sub.subscribed();
            return;
        }
        JSONObject push = frame.has("push") ? frame.getJSONObject("push") : frame;
        Subscription sub = subscriptions.get(push.optString("channel"));
        JSONObject pub = push.optJSONObject("pub");
        Object data = pub != null ? pub.opt("data") : push.opt("data");
        if (push.has("message")) {
            listener.onMessage(this, new MessageEvent(String.valueOf(push.getJSONObject("message").opt("data"))));
        } else if (sub != null && push.has("join")) {
            sub.joined();
        } else if (sub != null && data != null) {
            sub.publication(data.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private class Listener extends WebSocketListener {
        private final byte[] data;

        Listener(byte[] data) { this.data = data; }

        @Override
        public void onOpen(WebSocket ws, Response response) {
            String text = data == null ? "{}" : new String(data, StandardCharsets.UTF_8);
            String params;
            try {
                params = new JSONObject(text).toString();
            } catch (JSONException e) {
                params = "{\"data\":" + JSONObject.quote(text) + "}";
            }
            synchronized (Client.this) {
                if (ws != socket) return;
                connectId = ids.incrementAndGet();
                send(connectId, "connect", params);
            }
        }

        @Override
        public void onMessage(WebSocket ws, String text) {
            for (String line : text.split("\n")) {
                if (line.trim().isEmpty()) continue;
                try {
                    frame(ws, new JSONObject(line));
                } catch (JSONException e) {
                    listener.onError(Client.this, new ErrorEvent(e, 0));
                }
            }
        }

        @Override
        public void onClosing(WebSocket ws, int code, String reason) {
            ws.close(1000, null);
            closed(ws, code, reason, null);
        }

        @Override
        public void onFailure(WebSocket ws, Throwable t, Response response) {
            // A transport failure leaves this stub DISCONNECTED until connect() is called again,
            // whereas the library moves the client to CONNECTING and reconnects with backoff.
            closed(ws, 1006, String.valueOf(t.getMessage()), new ErrorEvent(t, response == null ? 0 : response.code()));
        }
    }
}
