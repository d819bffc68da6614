package com.valvonix.feature.mfa.domain.repository.remote

import com.valvonix.core.util.extractErrorFromResponse
import com.valvonix.domain.auth.repository.model.request.MfaRequest
import com.valvonix.domain.base.domain.model.Result
import com.valvonix.domain.mfa.entity.Fallback
import com.valvonix.domain.mfa.entity.MfaData
import com.valvonix.domain.mfa.entity.MfaError
import com.valvonix.domain.mfa.entity.MfaFallbackType
import com.valvonix.domain.mfa.entity.MfaFormType
import com.valvonix.domain.mfa.entity.MfaPipeline
import com.valvonix.domain.mfa.entity.MfaPipelineStatus
import com.valvonix.domain.mfa.entity.MfaWorkflowStatus
import com.valvonix.domain.mfa.entity.Options
import com.valvonix.domain.mfa.entity.Validation
import com.valvonix.domain.mfa.entity.WorkFlow
import com.valvonix.domain.user.domain.interactor.UserDataInteractor
import com.valvonix.domain.util.interactor.DateTimeInteractor
import com.valvonix.feature.mfa.domain.repository.remote.response.MfaDataResponse
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import java.io.IOException

/**
 * Sends MFA pipeline requests over HTTP and turns the JSON reply into MfaData, so callers get a
 * Result rather than exceptions. The HTTP client comes from Koin.
 */
class MfaUrlRemoteRepository : KoinComponent {

    /**
     * Refers to the UserDataInteractor object itself; it is read only when the server gives no
     * phone mask.
     */
    private val userDataInteractor = UserDataInteractor

    /**
     * Resolved lazily from Koin under the "okHttpClient" qualifier on first use, so that binding
     * must exist before the first request.
     */
    private val okHttpClient by inject<OkHttpClient>(qualifier = named("okHttpClient"))

    /**
     * Keeps the first three and last four characters when there are seven or more, e.g.
     * "5551234567" becomes "555***4567". Five or six characters keep the first three and the last
     * one, e.g. "12345" becomes "123*5". Four or fewer are returned unmasked.
     */
    private fun formatPhoneNumber(phoneNumber: String): String {
        return if (phoneNumber.length >= 7) {
            val firstThreeDigits = phoneNumber.take(3)
            val lastFourDigits = phoneNumber.takeLast(4)
            val middleCount = phoneNumber.length - (firstThreeDigits + lastFourDigits).length
            firstThreeDigits + ("*".repeat(middleCount)) + lastFourDigits
        } else if (phoneNumber.length > 4) {
            val firstThreeDigits = phoneNumber.take(3)
            val lastDigit = phoneNumber.takeLast(1)
            val middleCount = phoneNumber.length - (firstThreeDigits + lastDigit).length
            firstThreeDigits + ("*".repeat(middleCount)) + lastDigit
        } else {
            phoneNumber
        }
    }

    /**
     * Matches the normalized text against enum names in lowercase, so "OTP_SUPPORT" or "
     * otp_support " match but "otp-support" does not. Any unmatched value falls back to
     * OTP_SUPPORT.
     */
    private fun mapToFallbackType(text: String): MfaFallbackType {
        val normalized = text.normalize()
        return MfaFallbackType.entries.find { it.name.lowercase() == normalized }
            ?: MfaFallbackType.OTP_SUPPORT
    }

    /**
     * Same matching as mapToFallbackType; unknown forms become OTP_SUPPORT_V1.
     */
    private fun mapToFormType(text: String): MfaFormType {
        val normalized = text.normalize()
        return MfaFormType.entries.find { it.name.lowercase() == normalized }
            ?: MfaFormType.OTP_SUPPORT_V1
    }

    /**
     * Throws IllegalArgumentException for any pipeline or workflow status outside the listed
     * strings. executeMfaRequest relies on that exception being caught.
     */
    private fun mapToMfaData(dataResponse: MfaDataResponse): MfaData {
        // main
        val pipeline = dataResponse.pipeline
        val pipelineWorkflow = pipeline.workflow
        val pipelineWorkflowOptions = pipelineWorkflow.options

        val id = pipeline.id
        // Matching is exact and case-sensitive, so "WIP" or "Failed" throw rather than map.
        val pipelineStatus = when (pipeline.status) {
            "wip" -> MfaPipelineStatus.WIP
            "succeeded" -> MfaPipelineStatus.SUCCEEDED
            "failed" -> MfaPipelineStatus.FAILED
            else -> throw IllegalArgumentException("pipeline.status is incorrect value (${pipeline.status})")
        }
        val workflowStatus = when (pipelineWorkflow.status) {
            "active" -> MfaWorkflowStatus.ACTIVE
            "succeeded" -> MfaWorkflowStatus.SUCCEEDED
            "depleted" -> MfaWorkflowStatus.DEPLETED
            else -> throw IllegalArgumentException(
                "pipeline.workflow.status is incorrect value (${pipelineWorkflow.status})"
            )
        }

        // workflow
        val formType = mapToFormType(text = pipelineWorkflow.form)
        // A present expiry is read below as proof that a code was already sent (isOtpSent).
        val codeExpiresAt = pipelineWorkflowOptions.codeExpiresAt

        // options
        val isAfterTimeout = codeExpiresAt != null
        // Uses the server's mask when it is non-empty. Otherwise it masks the locally stored order
        // phone number with formatPhoneNumber, and otherwise uses an empty string.
        val phoneMask = pipelineWorkflowOptions
            .phoneMask
            .takeIf { !it.isNullOrEmpty() }
            .run { this } ?: userDataInteractor.getUserDataLocal()?.data
            ?.attributes?.phoneOrder?.number?.let { formatPhoneNumber(it) } ?: ""
        // Wrapped even when empty, so an empty mask still becomes the two directional marks.
        val phoneMaskNoRTL = transformToNoRtl(value = phoneMask)
        val dateCodeExpiresAt = codeExpiresAt?.let { DateTimeInteractor.mapToDate(text = it) }
        // Missing counters default to 0, which makes no retries or sends available.
        val remainingVerifications = pipelineWorkflowOptions.remainingVerifications ?: 0
        val remainingSendings = pipelineWorkflowOptions.remainingSendings ?: 0
        val sendingCooldownRemaining = pipelineWorkflowOptions.sendingCooldownRemaining?.toInt()
            ?: 0
        // Stays null when absent, unlike the numeric cooldown, which defaults to 0.
        val sendingCooldownUntil = pipelineWorkflowOptions.sendingCooldownUntil?.let {
            DateTimeInteractor.mapToDate(text = it)
        }
        // A missing validation block means a four-character code.
        val validationLength = pipelineWorkflowOptions.validation?.length
            ?: 4

        // construct result object
        return MfaData(
            pipeline = MfaPipeline(
                workflowId = id,
                status = pipelineStatus,
                workFlow = WorkFlow(
                    status = workflowStatus,
                    formType = formType,
                    options = Options(
                        isOtpSent = isAfterTimeout,
                        phoneMask = phoneMaskNoRTL,
                        codeExpiresAt = dateCodeExpiresAt,
                        remainingVerifications = remainingVerifications,
                        remainingSendings = remainingSendings,
                        sendingCooldownRemaining = sendingCooldownRemaining,
                        sendingCooldownUntil = sendingCooldownUntil,
                        validation = Validation(
                            length = validationLength
                        )
                    )
                ),
                fallbacks = pipeline.fallbacks.map {
                    Fallback(
                        type = mapToFallbackType(text = it.name),
                        url = it.url
                    )
                },
                sendUrl = pipelineWorkflow.sendUrl,
                verifyUrl = pipelineWorkflow.verifyUrl
            )
        )
    }

    /**
     * Removes Unicode "other" characters (controls, format marks such as zero-width or directional
     * marks), then trims and lowercases. Null input stays null.
     */
    private fun String?.normalize(): String? = this?.replace("\\p{C}".toRegex(), "")?.trim()
        ?.lowercase()

    // Wraps the value in a left-to-right override so it renders unchanged in RTL layouts
    private fun transformToNoRtl(value: String): String {
        val ltrOverride = "\u202D"
        // Closes the override so text placed after the value keeps its normal direction.
        val popDirectional = "\u202C"
        return "$ltrOverride$value$popDirectional"
    }

    /**
     * Posts the request's JSON body to its URL, with the code as a query parameter when given, and
     * maps the reply. Success gives MfaData. HTTP errors give General with the best message and
     * any state still parseable. Transport failures give General, and all other exceptions give
     * Unknown.
     */
    suspend fun executeMfaRequest(req: MfaRequest, code: String? = null): Result<MfaData, MfaError> {
        try {
            val rawJson = req.bodyJson
            val reqBody = rawJson.toRequestBody("application/json; charset=utf-8".toMediaType())

            // A malformed URL returns an error before any network call is made.
            val finalUrl = req.url.toHttpUrlOrNull()
                ?: return Result.Error(MfaError.General("Invalid URL: ${req.url}"))
            val urlBuilder = finalUrl.newBuilder()
            // The builder percent-encodes the code, so callers pass it raw.
            if (code != null) urlBuilder.addQueryParameter("code", code)

            val request = Request.Builder()
                .url(urlBuilder.build())
                .post(reqBody)
                .build()

            // execute() blocks the thread, hence the switch to the IO dispatcher.
            val response = withContext(Dispatchers.IO) { okHttpClient.newCall(request).execute() }

            // Reads the whole body before branching, because both the success and error paths
            // parse it.
            val rawResponseString = response.body.string()
            return if (response.isSuccessful) {
                // A body that cannot be parsed, or that holds unknown status strings, throws here
                // and reaches the final catch as MfaError.Unknown.
                val parsedRes = Gson().fromJson(rawResponseString, MfaDataResponse::class.java)
                val mfaData = mapToMfaData(parsedRes)
                Result.Success(mfaData)
            } else {
                // A message extracted from the body is preferred; only if none is found does the
                // HTTP status line become the message.
                val friendlyMessage = extractErrorFromResponse(rawResponseString)
                // Error replies may still describe pipeline state. A failed parse yields null
                // here, so the HTTP error is still reported instead of becoming Unknown.
                val errorData = try {
                    mapToMfaData(Gson().fromJson(rawResponseString, MfaDataResponse::class.java))
                } catch (_: Exception) {
                    null
                }
                Result.Error(
                    MfaError.General(
                        message = friendlyMessage
                            ?: "HTTP ${response.code} ${response.message}",
                        mfaData = errorData
                    )
                )
            }
        } catch (e: IOException) {
            // Network and stream failures keep their message, with a generic text when the
            // exception has none.
            return Result.Error(MfaError.General(e.message ?: "Verification failed"))
        } catch (e: Exception) {
            // Catches everything else, including the IllegalArgumentException from mapToMfaData,
            // and wraps it as Unknown.
            return Result.Error(MfaError.Unknown(e))
        }
    }
}
