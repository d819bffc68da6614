// Stands in for the broker's account endpoints (account part): financial operations with cancelling
// a requested withdrawal, leverage change requests, archiving, trading password reset and opening a
// trading account; the cashier's web pages (deposit, transfer, withdrawal, operations history); and the
// payment methods (types, lists, create, edit, delete, document upload URLs and verification) with the
// S3 bucket their document images are PUT to. Answers come from the request and the users' accounts
// and payment methods kept in memory.
package com.valvonix.backend

import com.google.gson.JsonObject
import java.net.URLDecoder
import java.util.UUID
import java.net.InetAddress
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import mockwebserver3.Dispatcher
import mockwebserver3.MockResponse
import mockwebserver3.MockWebServer
import mockwebserver3.RecordedRequest

object AccountEndpoints {

    class Operation(val login: String, val kind: String, val amount: Double, var status: String) {
        val uuid: String = UUID.randomUUID().toString()
        val id = operations.size + 1L
        // made now: UTC, in the form the history reads (yyyy-MM-dd HH:mm)
        val createdAt: String = LocalDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"))
    }

    private val operations = CopyOnWriteArrayList<Operation>()
    // what the accounts here may take (the app also offers 1:3000)
    private val leverages = listOf(1, 2, 10, 20, 50, 100, 200, 300, 500, 800, 1000, 2000)
    // the account types as the broker names them, by their group's type
    private val accountTypes = mapOf("standard" to "Standard", "ecn" to "ECN", "zero" to "Zero", "fixed" to "Fixed", "crypto" to "Crypto")
    /** Leverages above this wait for the dealing desk ("requested"); lower ones apply at once. */
    private const val directLeverageLimit = 500

    /** A deposit or withdrawal on the account; a requested withdrawal can be cancelled. */
    fun addOperation(login: String, kind: String, amount: Double, status: String): Operation =
        Operation(login, kind, amount, status).also { operations += it }

    fun answer(user: BackendStandIn.User, request: RecordedRequest, path: String, body: JsonObject): MockResponse? {
        val method = request.method
        return when {
            path == "/office/financial_operations" && method == "GET" -> {
                val login = request.url.queryParameter("account_uuid")
                val size = request.url.queryParameter("size")?.toIntOrNull() ?: 20
                val own = operations.filter { op -> op.login == login && user.accounts.any { it.login == op.login } }
                BackendStandIn.json(200, mapOf("data" to own.take(size).map(::operationJson),
                    "pagination" to mapOf("total" to mapOf("records" to own.size, "page" to 1), "page" to mapOf("size" to size, "number" to 1)),
                    "meta" to mapOf("transaction_types" to own.map { it.kind }.distinct())))
            }
            path.startsWith("/office/withdrawals/") && method == "DELETE" -> {
                val op = operations.firstOrNull { it.uuid == path.substringAfterLast('/') && user.accounts.any { a -> a.login == it.login } }
                    ?: return BackendStandIn.json(404, mapOf("errors" to "Operation not found"))
                if (op.kind != "Withdrawal" || op.status != "requested")
                    return BackendStandIn.json(422, mapOf("errors" to "Only a requested withdrawal can be cancelled"))
                op.status = "cancelled_by_user"
                // the held amount goes back to the account
                user.accounts.firstOrNull { it.login == op.login }?.let { BackendStandIn.setBalance(it.login, it.balance + op.amount) }
                MockResponse.Builder().code(204).build()
            }
            path.startsWith("/accounts/trading/") && path.endsWith("/change_leverage_requests") -> {
                val account = accountOf(user, path.removePrefix("/accounts/trading/").substringBefore('/'))
                    ?: return BackendStandIn.error(404, "Account not found")
                val leverage = body.getAsJsonObject("data")?.getAsJsonObject("attributes")?.get("requested_leverage")?.asInt
                if (leverage == null || leverage !in leverages) return BackendStandIn.error(422, "Leverage 1:$leverage is not available")
                val status = if (leverage > directLeverageLimit) "requested" else "accepted"
                // an accepted leverage applies at once; a requested one stays pending with the dealing desk
                if (status == "accepted") account.leverage = leverage else account.leverageRequested = true
                BackendStandIn.json(201, mapOf("data" to mapOf("type" to "change_leverage_requests", "id" to account.login,
                    "attributes" to mapOf("status" to status))))
            }
            path.startsWith("/accounts/trading/") && path.endsWith("/archive") -> {
                val account = accountOf(user, path.removePrefix("/accounts/trading/").removeSuffix("/archive"))
                    ?: return BackendStandIn.error(404, "Account not found")
                if (account.balance != 0.0) return BackendStandIn.json(422, mapOf("errors" to "The account has funds"))
                user.accounts.remove(account)
                MockResponse.Builder().code(204).build()
            }
            path.startsWith("/accounts/trading/") && path.endsWith("/change_password") -> {
                val account = accountOf(user, path.removePrefix("/accounts/trading/").removeSuffix("/change_password"))
                    ?: return BackendStandIn.error(404, "Account not found")
                BackendStandIn.json(200, credentials(account, "trading_password"))
            }
            path == "/accounts/trading" && method == "POST" -> {
                val attributes = body.getAsJsonObject("data")?.getAsJsonObject("attributes")
                val group = attributes?.get("group_name")?.takeIf { it.isJsonPrimitive }?.asString
                if (group.isNullOrBlank()) return BackendStandIn.json(422, mapOf("errors" to "Account group is required"))
                // the group the office offers under that name (BackgroundEndpoints), at the leverage asked or its default 1:100
                val (platform, type, currency) = BackgroundEndpoints.accountGroups.firstOrNull { (p, t, c) -> "$p-$t-$c" == group }
                    ?: return BackendStandIn.json(422, mapOf("errors" to "No account group $group"))
                val account = BackendStandIn.Account(login = (7_100_000 + user.accounts.size).toString(), type = "trading", balance = 0.0,
                    currency = currency, group = group, accountType = accountTypes[type] ?: type.replaceFirstChar { it.uppercase() },
                    platform = platform, leverage = attributes.get("leverage")?.takeIf { it.isJsonPrimitive }?.asInt ?: 100)
                user.accounts += account
                BackendStandIn.json(201, credentials(account, "trading_accounts"))
            }
            path.startsWith("/payment_methods") -> paymentMethods(user, request, path, body)
            // the cashier web views' pages; the session comes as the access_token cookie
            path in cashierPages -> cashier(user, request, path)
            path == "/finance/transfer/success" -> page(200, "Transfer", "<p>The transfer is done.</p>")
            path == "/finance/deposit/success" -> page(200, "Deposit", "<p>The deposit is done.</p><a href=\"/trader/operations_history?account_uuid=" +
                "${request.url.queryParameter("account_uuid")}\">Operations history</a>")
            path == "/trader/operations_history" -> {
                val login = request.url.queryParameter("account_uuid")
                page(200, "Operations history", "<ul>" + operations.filter { op -> user.accounts.any { it.login == op.login } && (login == null || op.login == login) }
                    .joinToString("") { "<li>${it.kind} ${it.login} ${"%.2f".format(it.amount)} ${it.status}</li>" } + "</ul>")
            }
            else -> null
        }
    }

    private val cashierPages = mapOf("/finance/deposit" to "Deposit", "/finance/transfer" to "Transfer",
        "/finance/withdraw" to "Withdrawal", "/trader/new_withdrawals/new" to "Withdrawal")

    /**
     * A cashier page: GET shows its form over the user's accounts (the one the link names chosen), POST
     * carries the operation out and goes on: a deposit or transfer to its success page, a withdrawal to the history.
     * A deposit adds to the account, a withdrawal holds its amount as requested, a transfer moves it.
     */
    private fun cashier(user: BackendStandIn.User, request: RecordedRequest, path: String): MockResponse {
        val kind = cashierPages.getValue(path)
        val type = if (request.url.queryParameter("account_type") == "wallet") "wallet" else "trading"
        val selected = request.url.queryParameter("account_uuid") ?: user.accounts.firstOrNull { it.type == type }?.login
        if (request.method != "POST") return form(user, path, kind, selected, null)
        val form = request.body?.utf8().orEmpty().split('&').filter { '=' in it }
            .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val from = user.accounts.firstOrNull { it.login == form["account"] }
        val to = user.accounts.firstOrNull { it.login == form["to"] }
        val amount = form["amount"]?.toDoubleOrNull()
        val mistake = when {
            from == null -> "Choose one of your accounts"
            amount == null || amount <= 0 -> "Enter an amount above zero"
            kind != "Deposit" && amount > from.balance -> "Insufficient funds: ${"%.2f".format(from.balance)} ${from.currency} available"
            kind == "Transfer" && (to == null || to === from) -> "Choose another of your accounts to transfer to"
            else -> null
        }
        if (mistake != null || from == null || amount == null) return form(user, path, kind, form["account"] ?: selected, mistake)
        val change = if (kind == "Deposit") amount else -amount
        BackendStandIn.setBalance(from.login, from.balance + change)
        addOperation(from.login, kind, amount, if (kind == "Withdrawal") "requested" else "completed")
        if (kind == "Transfer" && to != null) {
            BackendStandIn.setBalance(to.login, to.balance + amount)
            addOperation(to.login, kind, amount, "completed")
        }
        val next = when (kind) {
            "Transfer" -> "/finance/transfer/success"
            "Deposit" -> "/finance/deposit/success?account_uuid=${from.login}"
            else -> "/trader/operations_history?account_uuid=${from.login}"
        }
        return MockResponse.Builder().code(303).setHeader("Location", next).build()
    }

    private fun form(user: BackendStandIn.User, path: String, kind: String, selected: String?, mistake: String?): MockResponse {
        fun options(name: String, chosen: String?) = "<select name=\"$name\">" + user.accounts.joinToString("") {
            "<option value=\"${it.login}\"${if (it.login == chosen) " selected" else ""}>${it.type} ${it.login}: ${"%.2f".format(it.balance)} ${it.currency}</option>"
        } + "</select>"
        val target = if (kind == "Transfer") options("to", user.accounts.firstOrNull { it.login != selected }?.login) else ""
        return page(if (mistake == null) 200 else 422, kind, (mistake?.let { "<p class=\"error\">$it</p>" } ?: "") +
            "<form method=\"post\" action=\"$path\">${options("account", selected)}$target<input name=\"amount\" inputmode=\"decimal\">" +
            "<button type=\"submit\">$kind</button></form>")
    }

    private fun page(code: Int, title: String, body: String) = MockResponse.Builder().code(code).setHeader("Content-Type", "text/html; charset=utf-8")
        .body("<!DOCTYPE html><html><head><title>$title</title></head><body><h1>$title</h1>$body</body></html>").build()

    private fun accountOf(user: BackendStandIn.User, id: String) = user.accounts.firstOrNull { it.login == id && it.type == "trading" }

    // a fresh password each time it is asked for
    private fun credentials(account: BackendStandIn.Account, type: String) = mapOf("data" to mapOf("type" to type, "id" to account.login,
        "attributes" to mapOf("uuid" to account.login, "login" to account.login.toInt(), "password" to UUID.randomUUID().toString().take(10))))

    private fun operationJson(op: Operation) = mapOf("type" to "financial_operations", "id" to op.id.toString(), "attributes" to mapOf(
        "id" to op.id, "uuid" to op.uuid, "currency" to "USD", "comment" to "", "status" to op.status,
        "transaction_type" to op.kind, "transaction_type_raw" to op.kind, "payment_method" to "Card", "payment_method_icon" to null,
        "human_status" to op.status.replace('_', ' ').replaceFirstChar { it.uppercase() }, "group_name" to "Card",
        "created_at" to op.createdAt, "confirmed_at" to null, "request_number" to op.id.toString(), "request_number_raw" to op.id.toString(),
        "receiver" to op.login, "receiver_raw" to op.login, "amount" to "%.2f".format(op.amount), "commission" to "0.00",
        "amount_with_commission" to "%.2f".format(op.amount)))

    /** A payment method of a user: its type id (card, bank ...), attributes as sent, and the document slots issued and uploaded. */
    class PaymentMethod(val type: String, var attributes: JsonObject) {
        val id: String = UUID.randomUUID().toString()
        var status = "draft"
        val slots = ConcurrentHashMap<String, String>() // bucket key -> checksum
    }

    val paymentMethodsOf = ConcurrentHashMap<String, CopyOnWriteArrayList<PaymentMethod>>()
    // type id -> label and whether its documents must be verified
    private val paymentTypes = linkedMapOf("card" to ("Bank card" to true), "bank" to ("Bank transfer" to true),
        "crypto" to ("Cryptocurrency" to false), "eps" to ("Electronic wallet" to true),
        "acard_me" to ("Acard" to false), "acard_global" to ("Acard global" to false))
    private val banks = listOf(mapOf("country" to "AT", "currency" to "EUR", "code" to "GIBAATWW", "name" to "Erste Bank"),
        mapOf("country" to "DE", "currency" to "EUR", "code" to "DEUTDEFF", "name" to "Deutsche Bank"))
    private val cryptos = listOf(mapOf("name" to "USDT", "logo" to ""), mapOf("name" to "BTC", "logo" to ""))
    private val wallets = listOf(mapOf("name" to "Skrill", "logo" to null, "wallet_id_field" to "email"),
        mapOf("name" to "Neteller", "logo" to null, "wallet_id_field" to "account_id"))
    // the bucket's uploaded objects: key -> bytes
    val bucket = ConcurrentHashMap<String, ByteArray>()
    private var s3: MockWebServer? = null

    private fun paymentMethods(user: BackendStandIn.User, request: RecordedRequest, path: String, body: JsonObject): MockResponse? {
        val own = paymentMethodsOf.getOrPut(user.uid) { CopyOnWriteArrayList() }
        val parts = path.removePrefix("/payment_methods").trim('/').split('/').filter { it.isNotEmpty() }
        val method = request.method
        fun find() = own.firstOrNull { it.type == parts[0] && it.id == parts[1] }
        return when {
            parts.isEmpty() && method == "GET" -> BackendStandIn.json(200, own.map { mapOf("data" to methodJson(user, it)) })
            parts == listOf("types") -> BackendStandIn.json(200, paymentTypes.map { (id, t) ->
                mapOf("id" to id, "label" to t.first, "icons" to emptyList<String>(), "verification_required" to t.second) })
            parts.size == 2 && parts[1] == "list" -> when (parts[0]) {
                "bank" -> BackendStandIn.json(200, banks)
                "crypto" -> BackendStandIn.json(200, cryptos)
                "eps" -> BackendStandIn.json(200, wallets)
                else -> null
            }
            parts.size == 1 && method == "POST" && parts[0] in paymentTypes -> {
                val attributes = body.getAsJsonObject("data")?.getAsJsonObject("attributes") ?: JsonObject()
                mistake(parts[0], attributes)?.let { return BackendStandIn.error(422, it) }
                val added = PaymentMethod(parts[0], attributes).also { own += it }
                BackendStandIn.json(201, mapOf("data" to methodJson(user, added)))
            }
            parts.size == 2 && method == "PUT" -> {
                val edited = find() ?: return BackendStandIn.error(404, "Payment method not found")
                val attributes = body.getAsJsonObject("data")?.getAsJsonObject("attributes") ?: JsonObject()
                mistake(parts[0], attributes)?.let { return BackendStandIn.error(422, it) }
                // new details need new documents
                edited.attributes = attributes
                edited.status = "draft"
                BackendStandIn.json(200, mapOf("data" to methodJson(user, edited)))
            }
            parts.size == 2 && method == "DELETE" -> {
                val deleted = find() ?: return BackendStandIn.error(404, "Payment method not found")
                own.remove(deleted)
                BackendStandIn.json(200, emptyMap<String, Any>())
            }
            parts.size == 4 && parts[2] == "images" && parts[3] == "create_upload_urls" -> {
                val target = find() ?: return BackendStandIn.error(404, "Payment method not found")
                val images = body.getAsJsonArray("data")?.map { it.asJsonObject.getAsJsonObject("attributes") }.orEmpty()
                if (images.isEmpty() || images.size > 5) return BackendStandIn.error(422, "Send one to five images")
                BackendStandIn.json(201, mapOf("data" to images.map { image ->
                    val key = "documents/${user.uid}/${target.id}/${UUID.randomUUID()}-${image.get("filename").asString}"
                    target.slots[key] = image.get("checksum").asString
                    mapOf("id" to UUID.randomUUID().toString(), "type" to "payment_method_images", "attributes" to mapOf(
                        "owner_uuid" to user.uid, "filename" to image.get("filename").asString, "checksum" to image.get("checksum").asString,
                        "slot_id" to image.get("slot_id").asString, "content_length" to image.get("content_length").asLong,
                        "content_type" to image.get("content_type").asString, "bucket_key" to key, "upload_url" to s3Url() + key))
                }))
            }
            parts.size == 3 && parts[2] == "request_verification" && method == "POST" -> {
                val target = find() ?: return BackendStandIn.error(404, "Payment method not found")
                // only documents that reached the bucket count
                if (target.slots.isEmpty() || target.slots.keys.any { !bucket.containsKey(it) })
                    return BackendStandIn.error(422, "Upload the documents first")
                target.status = "requested"
                BackendStandIn.json(200, emptyMap<String, Any>())
            }
            else -> null
        }
    }

    /** What the broker refuses in a payment method's details, or null. */
    private fun mistake(type: String, a: JsonObject): String? {
        fun str(name: String) = a.get(name)?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
        return when (type) {
            "card" -> when {
                !str("number").replace(" ", "").matches(Regex("\\d{16,19}")) -> "Card number must have 16 to 19 digits"
                (str("expiration_month").toIntOrNull() ?: 0) !in 1..12 -> "Expiration month is invalid"
                str("cardholder_full_name").isBlank() -> "Cardholder name is required"
                else -> null
            }
            "bank" -> if (banks.none { it["code"] == str("code") }) "Unknown bank" else if (str("number").isBlank()) "Account number is required" else null
            "crypto" -> if (cryptos.none { it["name"] == str("currency") }) "Unknown currency" else if (str("number").isBlank()) "Wallet address is required" else null
            "eps" -> if (wallets.none { it["name"] == str("payment_provider") }) "Unknown wallet" else if (str("number").isBlank()) "Wallet number is required" else null
            else -> if (str("bank_account_number").isBlank()) "Bank account number is required" else null
        }
    }

    private fun methodJson(user: BackendStandIn.User, m: PaymentMethod): Map<String, Any?> {
        val attributes = m.attributes.entrySet().associate { it.key to it.value.takeIf { v -> v.isJsonPrimitive }?.asString }.toMutableMap<String, Any?>()
        val acard = m.type.startsWith("acard")
        if (acard) attributes["account_details"] = mapOf("schema" to m.type, "data" to attributes.toMap())
        return mapOf("id" to m.id, "type" to if (acard) "payment_method_acard" else "payment_method_${m.type}",
            "attributes" to attributes + mapOf("owner_uuid" to user.uid, "status" to m.status, "icon_url" to null, "deleted" to false,
                "editable" to true, "deletable" to true, "possible_events" to emptyList<String>()))
    }

    /** The bucket: a plain server on this machine that takes a PUT to an issued key when Content-MD5 matches the body. */
    @Synchronized
    private fun s3Url(): String {
        val server = s3 ?: MockWebServer().also { started ->
            started.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    val key = request.url.encodedPath.removePrefix("/")
                    val checksum = paymentMethodsOf.values.flatten().firstNotNullOfOrNull { it.slots[key] }
                    val bytes = request.body?.toByteArray() ?: ByteArray(0)
                    val md5 = java.util.Base64.getEncoder().encodeToString(MessageDigest.getInstance("MD5").digest(bytes))
                    return when {
                        request.method != "PUT" || checksum == null -> MockResponse.Builder().code(403).build()
                        // A PUT without a Content-MD5 header is refused here with 400 as a bad
                        // digest, whereas S3 stores an object sent without that header. The error
                        // body here is the bare word BadDigest, where S3 answers with an XML error
                        // document carrying that code.
                        request.headers["Content-MD5"] != checksum || md5 != checksum -> MockResponse.Builder().code(400).body("BadDigest").build()
                        else -> MockResponse.Builder().code(200).build().also { bucket[key] = bytes }
                    }
                }
            }
            started.start(InetAddress.getByName("localhost"), 0)
            s3 = started
        }
        return server.url("/").toString()
    }
}
