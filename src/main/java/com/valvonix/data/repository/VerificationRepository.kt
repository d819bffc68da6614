/*
 * Sends identity and contact verification requests to the server and moves document images to and
 * from S3 storage. Most methods pass a call from one of the injected API interfaces through
 * request() from BaseRepository and return what that yields. documentConfirmMultipartForm first
 * turns each attached image into a JPEG part before sending. The two S3 methods sign requests with
 * the credentials held in a ConnectToAwsAttribute and report their outcome through a callback
 * instead of a return value. An uploaded image's object key is handed back through that callback
 * so it can later be read again by getImageDocumentFromAwsS3.
 */
package com.valvonix.data.repository

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import com.valvonix.data.model.ConnectToAwsAttribute
import com.valvonix.data.model.UserModelDocument
import com.valvonix.server.ApiVerification
import com.valvonix.server.ApiVerificationIdentify
import com.valvonix.server.request.DocumentCancel
import com.valvonix.server.request.DocumentConfirmData
import com.valvonix.server.request.DocumentConfirmDataAwsS3
import com.valvonix.server.request.DocumentReject
import com.valvonix.server.request.EmailReq
import com.valvonix.server.request.PhoneConfirmReq
import com.valvonix.server.request.PhoneCreateReq
import com.valvonix.server.request.VerifyAgreementRisks
import com.galrinia.awsclient.AwsHeader
import com.galrinia.awsclient.Query
import com.galrinia.awsclient.QueryAws
import java.io.ByteArrayOutputStream
import java.util.UUID
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response
import timber.log.Timber

/**
 * Takes two ApiVerification instances: email and phone calls go through api, while the S3
 * connection info and the agreement call go through apiVerification.
 */
class VerificationRepository(
    private val api: ApiVerification,
    private val apiIdentify: ApiVerificationIdentify,
    private val apiVerification: ApiVerification,
) : BaseRepository() {
    suspend fun emailConfirm(userUid: String) = request(api.emailConfirm(userUid))

    suspend fun emailUpdate(data: EmailReq) = request(api.emailUpdateAlternativeUrl(data))

    suspend fun phoneCreate(data: PhoneCreateReq) = request(api.phoneCreate(data))

    suspend fun phoneSendCode(orderId: String) = request(api.phoneSendCode(orderId))

    suspend fun phoneConfirm(orderId: String, data: PhoneConfirmReq) =
        request(api.phoneConfirm(orderId, data))

    suspend fun verificationReject(
        documentReject: DocumentReject,
        orderUuid: String,
    ) = request(apiIdentify.verificationReject(documentReject, orderUuid))

    suspend fun verificationCancel(
        documentCancel: DocumentCancel,
        orderUuid: String,
    ) = request(apiIdentify.verificationCancel(documentCancel, orderUuid))

    suspend fun getAllDocumentsOnConfirm(userUid: String) =
        request(apiIdentify.getAllDocumentsOnConfirm(userUid))

    /**
     * Sends the document fields and images as one multipart request, with local sent as the
     * Accept-Language header.
     */
    suspend fun documentConfirmMultipartForm(
        local: String,
        data: DocumentConfirmData,
    ): Response<UserModelDocument> {
        val fileImages = mutableListOf<MultipartBody.Part>()
        // An image whose drawable is not a BitmapDrawable, or has no bitmap, is skipped without
        // error, so the images list can end up shorter than data.images or empty.
        data.images.forEach {
            val drawable = it.drawable
            (drawable as? BitmapDrawable)?.bitmap?.let { bitmap ->
                val stream = ByteArrayOutputStream()
                // Quality 100 is the highest JPEG setting; the whole encoded image is held in
                // memory as a byte array before it is wrapped.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                val file = stream.toByteArray()
                // Every part shares the field name "images[]" and gets a random UUID file name, so
                // two identical images still get different names.
                fileImages.add(
                    MultipartBody.Part.createFormData(
                        "images[]",
                        "${UUID.randomUUID()}.jpeg",
                        file.toRequestBody("image/jpeg".toMediaTypeOrNull()),
                    )
                )
            }
        }

        return request(
            apiIdentify.documentConfirmMultipartForm(
                headers = mapOf("Accept-Language" to local),
                images = fileImages.toList(),
                type = data.type.value.toRequestBody("text/plain".toMediaTypeOrNull()),
                order = data.userUid?.toRequestBody("text/plain".toMediaTypeOrNull()),
                firstName = data.firstName?.toRequestBody("text/plain".toMediaTypeOrNull()),
                lastName = data.lastName?.toRequestBody("text/plain".toMediaTypeOrNull()),
                dateOfBirth = data.dateOfBirth?.toRequestBody("text/plain".toMediaTypeOrNull()),
                dateOfIssue = data.dateOfIssue?.toRequestBody("text/plain".toMediaTypeOrNull()),
                documentNumber = data.documentNumber?.toRequestBody("text/plain".toMediaTypeOrNull()),
                gender = data.gender?.value?.toRequestBody("text/plain".toMediaTypeOrNull()),
                agreementAccepted = data.agreementAccepted.toString()
                    .toRequestBody("text/plain".toMediaTypeOrNull()),
            )
        )
    }

    suspend fun getConnectInfoAws() = request(apiVerification.getConnectInfoAws())

    /**
     * Uploads file with a PUT and calls callBack with the object key on success or null on error;
     * the function itself returns Unit.
     */
    suspend fun sendImageDocumentConfirmToAws(
        userId: String,
        file: ByteArray,
        infoConAws: ConnectToAwsAttribute,
        callBack: (urlPath: String?) -> Unit,
    ) {
        val bucket: String = infoConAws.bucket
        val keyInAWSId =
            infoConAws.accessKeyId
        val secrectInAWS =
            infoConAws.secretKey
        val regionAWS: String = infoConAws.region
        val sessionTokenAWS = infoConAws.sessionToken
        // Object key is derived from the image bytes
        val urlPath =
            "stage/documents/${userId}/document_images/${UUID.nameUUIDFromBytes(file)}.jpeg"

        // Because the name comes from nameUUIDFromBytes, uploading the same bytes twice for the
        // same userId targets the same key, so the second upload writes over the first. Keys
        // always sit under the stage/documents/<userId>/document_images/ prefix.
        Timber.d("sendImageDocumentConfirmToAws:urlPath: %s ", urlPath)

        // Unlike the GET request below, this one names the "s3" service and carries file as the
        // request body.
        val queryAws: QueryAws = QueryAws(
            Query.TypeQuery.PUT,
            urlPath,
            bucket,
            regionAWS,
            keyInAWSId,
            secrectInAWS,
            sessionTokenAWS,
            "s3",
            file,
        )
        val map: MutableMap<String, String> = linkedMapOf("Content-type" to "image/jpeg")
        val awsHeader: AwsHeader = queryAws.getHeaderAws(map)
        // On success the response bytes are decoded as UTF-8 text, which is only logged.
        val result: Query.Result<String> = queryAws.goAws(awsHeader) {
            when (it) {
                is Query.Result.Success -> Query.Result.Success(String(it.data, Charsets.UTF_8), it.code)
                else -> it as Query.Result.Error
            }
        }
        when (result) {
            is Query.Result.Success -> {
                Timber.d("sendImageDocumentConfirmToAws result.data: ${result.data}; code: ${result.code}")
                // The key passed back is the one built locally above, not a value read from the
                // response.
                callBack(urlPath)
            }

            is Query.Result.Error -> {
                Timber.d("sendImageDocumentConfirmToAws result.data:err: ${result.exception.message}")
                callBack(null)
            }
        }
    }

    /**
     * Downloads the object at urlPath and passes its bytes to callBack, or null when the request
     * does not succeed.
     */
    suspend fun getImageDocumentFromAwsS3(
        urlPath: String,
        infoConAws: ConnectToAwsAttribute,
        callBack: (documentImage: ByteArray?) -> Unit,
    ) {
        val bucket: String = infoConAws.bucket
        val keyInAWSId =
            infoConAws.accessKeyId
        val secrectInAWS =
            infoConAws.secretKey
        val regionAWS: String = infoConAws.region
        // sessionToken is declared as a non-null String here, while the upload method leaves its
        // type inferred.
        val sessionTokenAWS: String = infoConAws.sessionToken

        val queryAws: QueryAws = QueryAws(
            Query.TypeQuery.GET,
            urlPath,
            bucket,
            regionAWS,
            keyInAWSId,
            secrectInAWS,
            sessionTokenAWS,
        )
        val map: MutableMap<String, String> = linkedMapOf("Content-type" to "image/jpeg")
        val awsHeader: AwsHeader = queryAws.getHeaderAws(map)
        // The success bytes are kept unchanged, so callBack gets the raw object content.
        val result: Query.Result<ByteArray> = queryAws.goAws(awsHeader) {
            when (it) {
                is Query.Result.Success -> Query.Result.Success(it.data, it.code)
                else -> it as Query.Result.Error
            }
        }
        when (result) {
            is Query.Result.Success -> {
                callBack(result.data)
            }

            else -> {
                callBack(null)
            }
        }
    }

    /**
     * Passes the language string and the S3-based confirmation data to the API without changing
     * them.
     */
    suspend fun documentConfirmWithAws(
        local: String,
        data: DocumentConfirmDataAwsS3
    ) = request(apiIdentify.documentConfirmWithAwsS3(local, data))

    /**
     * Returns the raw Response without going through request(), so the caller must check the
     * status itself; the flag is sent as agreement_signed.
     */
    suspend fun apiVerifyAgreementRisks(isVerifyAgreementRisks: Boolean): Response<Unit> {
        return apiVerification.verifyAgreementRisks(
            VerifyAgreementRisks(agreement_signed = isVerifyAgreementRisks)
        )
    }


}
