package com.galrinia.awsclient

import com.galrinia.awsclient.aws_s3_connect.DataAwsS3

class QueryAws(override var type: Query.TypeQuery,
               private val pathFile: String,
               private val bucket: String,
               private val region: String,
               private val accessKeyId: String,
               private val secretKey: String,
               private val sessionToken: String,
               private val awsServiceName: String = "s3",
               private val file: ByteArray = ByteArray(0)) : Query() {


    fun getHeaderAws(headers:Map<String,String>?,argsGet:Map<String,String>? = null,url:String = "https://${bucket}.${awsServiceName}.${region}.amazonaws.com/${pathFile}" ):AwsHeader{
        val headerAws = run {
            val map = mutableMapOf<String, String>()
            if (headers != null) {
                map.putAll(headers)
            }
            // Caller headers are copied into a mutable map for the signer. Because type is a var,
            // changing it between signing and goAws sends a method other than the signed one.
            DataAwsS3.getHeaderAwsS3(
                url,
                type.type,
                file,
                awsServiceName,
                region,
                accessKeyId,
                secretKey,
                sessionToken,
                map,
                argsGet
            )
        }



        return AwsHeader(
            headerAws,
            null,
            withQuery(url, argsGet)
        )
    }

    private fun withQuery(url: String, args: Map<String, String>?): String {
        if (args.isNullOrEmpty()) return url
        return url + (if (url.contains('?')) "&" else "?") + DataAwsS3.canonicalQuery(args)
    }

    suspend fun <T> goAws(
        awsHeaders: AwsHeader,
        asyncCall: (Result<ByteArray>) -> Result<T>
    ): Result<T> {

        val url = awsHeaders.url ?: "https://${bucket}.${awsServiceName}.${region}.amazonaws.com/${pathFile}"
        // Replaces any earlier headers, so only the signed set is sent.
        requestProperty = awsHeaders.headers
        setBodyBytes(file)


        return go(url, asyncCall)
    }

}
