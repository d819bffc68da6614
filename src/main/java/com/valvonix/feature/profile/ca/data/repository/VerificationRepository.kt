/*
 * Wraps two Retrofit verification APIs and direct S3 object access for identity documents, phone
 * confirmation and email confirmation. Most methods hand an API call to the inherited request
 * helper and return its Response. Document images go one of two ways: uploaded to S3 with
 * caller-supplied bucket, region and session credentials, with the object path reported through a
 * callback, or compressed from drawables and sent as a multipart form. The S3 methods report their
 * outcome only through callbacks and return nothing. Email updates take the locale from stored
 * preferences, while the other methods take a locale or language as a parameter.
 */
package com.valvonix.feature.profile.ca.data.repository

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import com.valvonix.core.network.request.DocumentCancel
import com.valvonix.core.network.request.DocumentConfirmData
import com.valvonix.core.network.request.DocumentConfirmDataAwsS3
import com.valvonix.core.network.request.DocumentReject
import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.feature.common.ca.data.repository.BaseRepository
import com.valvonix.feature.common.ca.data.server.request.ConfirmationCode
import com.valvonix.feature.common.ca.data.server.request.ConfirmationCodePhoneAttributes
import com.valvonix.feature.common.ca.data.server.request.ConfirmationMethodCodeType
import com.valvonix.feature.common.ca.data.server.request.EmailReq
import com.valvonix.feature.common.ca.data.server.request.PhoneConfirmReq
import com.valvonix.feature.common.ca.data.server.request.PhoneCreateReq
import com.valvonix.feature.common.ca.data.server.request.SendConfirmationCodeReq
import com.valvonix.feature.common.ca.data.server.request.VerifyAgreementRisks
import com.valvonix.feature.common.ca.data.server.response.PhoneCreateResp
import com.valvonix.feature.common.ca.domain.model.ConnectToAwsAttribute
import com.valvonix.feature.common.ca.domain.model.DataConnectToAws
import com.valvonix.feature.common.ca.domain.model.UserModelDocument
import com.valvonix.feature.profile.ca.data.server.ApiVerification
import com.valvonix.feature.profile.ca.data.server.ApiVerificationIdentify
import com.galrinia.awsclient.Query
import com.galrinia.awsclient.QueryAws
import java.io.ByteArrayOutputStream
import java.util.UUID
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response
import timber.log.Timber

class VerificationRepository(
    private val apiIdentify: ApiVerificationIdentify,
    private val apiVerification: ApiVerification,
    private val preferenceStorage: PreferenceStorage
) : BaseRepository() {

    /**
     * Unlike the other methods, this returns the API response directly and does not pass it
     * through request.
     */
    suspend fun apiVerifyAgreementRisks(isVerifyAgreementRisks: Boolean): Response<Unit> =
        apiVerification.verifyAgreementRisks(VerifyAgreementRisks(isVerifyAgreementRisks))

    suspend fun documentConfirmWithAws(
        local: String,
        data: DocumentConfirmDataAwsS3
    ): Response<UserModelDocument> {
        return request(apiIdentify.documentConfirmWithAwsS3(local, data))
    }

    suspend fun getImageDocumentFromAwsS3(
        urlPath: String,
        infoConAws: ConnectToAwsAttribute,
        callBack: (ByteArray?) -> Unit
    ) {
        // A GET against the given object path, using the temporary credentials carried in
        // infoConAws.
        val aws = QueryAws(
            Query.TypeQuery.GET, urlPath, infoConAws.bucket, infoConAws.region,
            infoConAws.accessKeyId, infoConAws.secretKey, infoConAws.sessionToken
        )
        val header = aws.getHeaderAws(linkedMapOf("Content-type" to "image/jpeg"))
        // The mapper keeps the raw bytes on success and casts any other result to Error, so a
        // result of any third kind would throw ClassCastException here.
        val result = aws.goAws(header) {
            if (it is Query.Result.Success) Query.Result.Success(it.data, it.code)
            else it as Query.Result.Error
        }
        // On an Error result the callback receives null rather than an exception.
        if (result is Query.Result.Success) callBack(result.data)
        else callBack(null)
    }

    suspend fun sendImageDocumentConfirmToAws(
        userId: String,
        file: ByteArray,
        infoConAws: ConnectToAwsAttribute,
        callBack: (String?) -> Unit
    ) {
        // nameUUIDFromBytes builds a name-based UUID from the file contents, so the same bytes
        // always give the same key and a repeated upload of one image lands on the same object.
        // For user 42 the path is stage/documents/42/document_images/<uuid>.jpeg, under a fixed
        // stage prefix.
        val urlPath = "stage/documents/${userId}/document_images/${UUID.nameUUIDFromBytes(file)}.jpeg"
        Timber.d("sendImageDocumentConfirmToAws:urlPath: %s ", urlPath)
        // A PUT with service "s3" and the image bytes as the body.
        val aws = QueryAws(
            Query.TypeQuery.PUT, urlPath, infoConAws.bucket, infoConAws.region,
            infoConAws.accessKeyId, infoConAws.secretKey, infoConAws.sessionToken,
            "s3", file
        )
        val header = aws.getHeaderAws(linkedMapOf("Content-type" to "image/jpeg"))
        val result = aws.goAws(header) {
            // The response body is decoded to a String with the platform default charset and is
            // used only for the log line below.
            if (it is Query.Result.Success) Query.Result.Success(String(it.data), it.code)
            else it as Query.Result.Error
        }
        if (result is Query.Result.Success) {
            Timber.d("sendImageDocumentConfirmToAws result.data: ${result.data}; code: ${result.code}")
            // The callback receives the object path built above, not the response body.
            callBack(urlPath)
        } else {
            (result as? Query.Result.Error)?.let {
                Timber.d("sendImageDocumentConfirmToAws result.data:err: ${it.exception.message}")
                callBack(null)
            }
        }
    }

    suspend fun getConnectInfoAws(): Response<DataConnectToAws> {
        return request(apiVerification.getConnectInfoAws())
    }

    suspend fun documentConfirmMultipartForm(
        local: String,
        data: DocumentConfirmData
    ): Response<UserModelDocument> {
        val imageParts = mutableListOf<MultipartBody.Part>()
        // Images whose drawable is not a BitmapDrawable, or that has no bitmap, are skipped
        // without notice, so the list can end up empty.
        data.images.forEach { image ->
            (image.drawable as? BitmapDrawable)?.bitmap?.let { bitmap ->
                val stream = ByteArrayOutputStream()
                // Quality 100 keeps full JPEG quality, and the whole encoded image is held in
                // memory before it is wrapped.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                val byteArray = stream.toByteArray()
                val requestBody = byteArray.toRequestBody("image/jpeg".toMediaTypeOrNull())
                // Every image goes under the same images[] field with a random file name, so names
                // differ on each call, unlike the content-derived S3 path.
                imageParts += MultipartBody.Part.createFormData(
                    "images[]", "${UUID.randomUUID()}.jpeg", requestBody
                )
            }
        }

        // The locale is sent as Accept-Language, and nullable fields stay null instead of becoming
        // empty text parts. agreementAccepted is sent as the text "true" or "false".
        return request(
            apiIdentify.documentConfirmMultipartForm(
                headers = mapOf("Accept-Language" to local),
                image = imageParts.toList(),
                type = data.type.value.toRequestBody("text/plain".toMediaTypeOrNull()),
                userUid = data.userUid?.toRequestBody("text/plain".toMediaTypeOrNull()),
                firstName = data.firstName?.toRequestBody("text/plain".toMediaTypeOrNull()),
                lastName = data.lastName?.toRequestBody("text/plain".toMediaTypeOrNull()),
                dateOfBirth = data.dateOfBirth?.toRequestBody("text/plain".toMediaTypeOrNull()),
                dateOfIssue = data.dateOfIssue?.toRequestBody("text/plain".toMediaTypeOrNull()),
                documentNumber = data.documentNumber?.toRequestBody("text/plain".toMediaTypeOrNull()),
                gender = data.gender?.value?.toRequestBody("text/plain".toMediaTypeOrNull()),
                agreementAccepted = data.agreementAccepted.toString()
                    .toRequestBody("text/plain".toMediaTypeOrNull())
            )
        )
    }


    suspend fun getAllDocumentsOnConfirm(userUid: String) = request(
        apiIdentify.getAllDocumentsOnConfirm(userUid)
    )

    suspend fun verificationCancel(documentCancel: DocumentCancel, orderUuid: String) = request(
        apiIdentify.verificationCancel(documentCancel, orderUuid)
    )

    suspend fun verificationReject(documentReject: DocumentReject, orderUuid: String) = request(
        apiIdentify.verificationReject(documentReject, orderUuid)
    )

    /**
     * lang defaults to "en" when the caller passes none.
     */
    suspend fun phoneConfirm(
        orderId: String,
        data: PhoneConfirmReq,
        lang: String = "en"
    ) = request(
        apiVerification.phoneConfirm(orderId, data, lang)
    )

    /**
     * The code is sent by SMS unless another ConfirmationMethodCodeType is given.
     */
    suspend fun phoneSendCode(orderId: String, typeConfirm: ConfirmationMethodCodeType=ConfirmationMethodCodeType.SMS): Response<PhoneCreateResp> {
        // The method type is nested as ConfirmationCode attributes inside the send request.
        val d = SendConfirmationCodeReq(
            ConfirmationCode(
                attributes = ConfirmationCodePhoneAttributes(typeConfirm)
            )
        )
        return request(apiVerification.phoneSendCode(orderId, d))
    }

    suspend fun phoneCreate(data: PhoneCreateReq) = request(
        apiVerification.phoneCreate(data)
    )

    suspend fun emailConfirm(userUid: String) = request(
        apiVerification.emailConfirm(userUid)
    )


    /**
     * The locale variant is read from preferences at call time rather than passed in, so it
     * reflects whatever value is stored when the method runs.
     */
    suspend fun emailUpdate(data: EmailReq): Response<Unit> {
        val local = preferenceStorage.local.variant
        return request(
            apiVerification.emailUpdateAlternativeUrl(data, local)
        )
    }

}
