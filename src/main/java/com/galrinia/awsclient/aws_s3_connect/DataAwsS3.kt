/*
 * Signs a request with AWS Signature Version 4. getHeaderAwsS3 adds date, body-hash and token
 * headers to the caller's map, then builds a canonical request from all headers plus host, the
 * argsGet query and the body hash. It then chains HMACs into a signing key and adds Authorization.
 * The private helpers supply the UTC stamps, hex digests, HMACs and encoding.
 */
package com.galrinia.awsclient.aws_s3_connect

import java.net.URI
import java.net.URLEncoder
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * AWS Signature Version 4 headers for one S3 request with temporary credentials.
 */
object DataAwsS3 {
    /**
     * Returns the same map it was given, now also holding the signing headers.
     */
    fun getHeaderAwsS3(
        url: String,
        method: String,
        body: ByteArray,
        awsServiceName: String,
        region: String,
        accessKeyId: String,
        secretKey: String,
        sessionToken: String,
        headers: MutableMap<String, String>,
        argsGet: Map<String, String>?
    ): Map<String, String> {
        val now = Date()
        // Both stamps come from one Date, so the day in x-amz-date always matches the scope's day.
        val amzDate = utc("yyyyMMdd'T'HHmmss'Z'", now)
        val dateStamp = utc("yyyyMMdd", now)
        val uri = URI(url)
        val payloadHash = sha256Hex(body)
        headers["x-amz-date"] = amzDate
        headers["x-amz-content-sha256"] = payloadHash
        // An empty token leaves the header out, so keys without a session can sign too.
        if (sessionToken.isNotEmpty()) headers["x-amz-security-token"] = sessionToken

        // The port is kept only when the url names one explicitly.
        val host = if (uri.port == -1) uri.host else "${uri.host}:${uri.port}"
        val signed = (headers.mapKeys { it.key.lowercase() } + ("host" to host)).toSortedMap()
        val signedHeaders = signed.keys.joinToString(";")
        val canonicalHeaders = signed.entries.joinToString("") { "${it.key}:${it.value.trim()}\n" }
        // Only argsGet is signed, and any query written into url is ignored here.
        val canonicalQuery = canonicalQuery(argsGet)
        val canonicalUri = uri.rawPath.ifEmpty { "/" }
        val canonicalRequest = listOf(method, canonicalUri, canonicalQuery, canonicalHeaders, signedHeaders, payloadHash)
            .joinToString("\n")

        val scope = "$dateStamp/$region/$awsServiceName/aws4_request"
        val stringToSign = "AWS4-HMAC-SHA256\n$amzDate\n$scope\n${sha256Hex(canonicalRequest.toByteArray())}"
        // The key chain order is fixed: date, region, service, then the constant aws4_request.
        var key = hmac("AWS4$secretKey".toByteArray(), dateStamp)
        key = hmac(key, region)
        key = hmac(key, awsServiceName)
        key = hmac(key, "aws4_request")
        val signature = hmac(key, stringToSign).joinToString("") { "%02x".format(it) }

        headers["Authorization"] =
            "AWS4-HMAC-SHA256 Credential=$accessKeyId/$scope, SignedHeaders=$signedHeaders, Signature=$signature"
        return headers
    }

    /** The query string as it is signed: keys sorted, keys and values encoded as SigV4 asks. */
    fun canonicalQuery(argsGet: Map<String, String>?): String =
        argsGet.orEmpty().toSortedMap().entries.joinToString("&") { "${encode(it.key)}=${encode(it.value)}" }

    private fun utc(pattern: String, date: Date): String =
        SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)

    private fun sha256Hex(bytes: ByteArray): String =
        MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }

    private fun hmac(key: ByteArray, data: String): ByteArray =
        Mac.getInstance("HmacSHA256").run {
            init(SecretKeySpec(key, "HmacSHA256"))
            doFinal(data.toByteArray())
        }

    /**
     * URLEncoder form-encodes, and the replaces turn that into RFC 3986 style: "a b*~" becomes
     * "a+b*%7E" and then "a%20b%2A~".
     */
    private fun encode(value: String): String =
        URLEncoder.encode(value, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~")
}
