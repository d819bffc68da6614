// Stands in for the broker's account endpoints (account part): financial operations with cancelling
// a requested withdrawal, leverage change requests, archiving, trading password reset and opening a
// trading account; and the cashier's web pages (deposit, transfer, withdrawal, operations history).
// Answers come from the request and the users' accounts BackendStandIn keeps.
package com.valvonix.backend

import com.google.gson.JsonObject
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import mockwebserver3.MockResponse
import mockwebserver3.RecordedRequest

object AccountEndpoints {

    class Operation(val login: String, val kind: String, val amount: Double, var status: String) {
        val uuid: String = UUID.randomUUID().toString()
        val id = operations.size + 1L
        val createdAt = "2026-01-%02dT10:00:00.000Z".format(1 + operations.size % 28)
    }

    private val operations = CopyOnWriteArrayList<Operation>()
    // what the accounts here may take (the app also offers 1:3000)
    private val leverages = listOf(1, 2, 10, 20, 50, 100, 200, 300, 500, 800, 1000, 2000)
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
                val account = BackendStandIn.Account(login = (7_100_000 + user.accounts.size).toString(), type = "trading", balance = 0.0)
                user.accounts += account
                BackendStandIn.json(201, credentials(account, "trading_accounts"))
            }
            // the cashier web views' pages; the session comes as the access_token cookie
            path in cashierPages -> cashier(user, request, path)
            path == "/finance/transfer/success" -> page(200, "Transfer", "<p>The transfer is done.</p>")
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
     * carries the operation out and goes on: a transfer to its success page, the others to the history.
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
        val next = if (kind == "Transfer") "/finance/transfer/success" else "/trader/operations_history?account_uuid=${from.login}"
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
}
