/*
 * Receives the outcome of a Firebase instance-ID task and, on success, posts the FCM token
 * together with the app's package name to the fixed URL endpoint. onComplete fills a parameter map
 * and an empty list and hands them to b.c.a.a.f.e_2. It then builds an OkHttp request body from
 * fields read back off that object, passes the body and responseCallback through b.c.a.a.f.d_2 and
 * b.c.a.a.f.a_2, and enqueues the call asynchronously. The instance keeps only the Context, which
 * is used for the package name; every other value is local to one onComplete call.
 */
package app.client

import android.content.Context
import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.InstanceIdResult
import okhttp3.Call
import okhttp3.FormBody
import okhttp3.Headers.Companion.headersOf
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLConnection
import java.net.URLEncoder
import java.util.ArrayList
import java.util.HashMap
import java.util.Objects
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Token上传器
 */
class TokenUploader(val context: Context) : OnCompleteListener<InstanceIdResult> {

    override fun onComplete(task: Task<InstanceIdResult>) {
        // A failed token task returns here without logging or uploading anything.
        if (!task.isSuccessful) return
        // The !! throws if a successful task carries no result.
        val token = task.result!!.token         //  获取FCM Token

        // The token value is masked in this log, and the later log prints only the map's keys.
        Log.e("FirebaseUtil", "onComplete: firebase_token   -- > ***")
        /**
         * 上传Token参数表
         */
        val params = HashMap<String, String>()
            .apply {
                this["token"] = token
                /**
                 * 用于标记app
                 */
                this["appname"] = context.packageName
            }
        Log.e("FirebaseUtil", "onComplete:map  --- >    ${params.keys}")
        /**
         * 上传文件（此处为空）
         */
        val files: ArrayList<b.c.a.a.d.a_2> = ArrayList()
        /**
         * 初始化上传参数Request
         */
        val uploadRequest = b.c.a.a.f.e_2(
            URL,
            null,
            params,
            null,
            files,
            0
        )
        /**
         * 回调方法
         */
        val responseCallback = object : b.c.a.a.e.b_2() {
            override fun b(response: Any?, id: Int) {
                // The cast accepts null, but a non-null response that is not a String throws
                // ClassCastException.
                val responseText = response as String?
                Log.e( "FirebaseUtil", "onResponse: response--- >  $responseText")
            }
            override fun a(call: Call?, e: Exception?, id: Int) {

            }
        }

        val files1 = uploadRequest.g
        /**
         * 有文件时使用multipart上传
         */
        val requestBody: RequestBody
        // The branch depends on g as read back from the request object. When g is null or empty, a
        // url-encoded form body is built from the entries of c.
        if (files1 != null && !files1.isEmpty()) {
            val boundary = UUID.randomUUID().toString()
            val builder = MultipartBody.Builder(boundary).apply {
                setType(MultipartBody.FORM)
            }

            /**
             * 先添加Body/form中的参数
             */
            val uploadParams = uploadRequest.c
            if (uploadParams != null && !uploadParams.isEmpty()) {
                for (key in uploadRequest.c.keys) {
                    val keyValue =
                        uploadRequest.c[key]!!.toByteArray(Charsets.UTF_8)

                    builder.addPart(
                        headersOf("Content-Disposition", "form-data; name=\"$key\""),
                        RequestBody.create(null, keyValue)
                    )
                }
            }

            /**
             * 记录需要上传的文件个数
             */
            val uploadFiles = uploadRequest.g.size

            /**
             * 遍历需要上传的文件添加到body中
             */
            for (i in 0 until uploadFiles) {
                Objects.requireNonNull(uploadRequest.g[i])

                /**
                 * 获取文件type
                 */
                var fileType: String? = null
                try {
                    fileType = URLConnection.getFileNameMap().getContentTypeFor(URLEncoder.encode(null, "UTF-8"))
                } catch (e: UnsupportedEncodingException) {

                    e.printStackTrace()
                }
                if (null == fileType) fileType = "application/octet-stream"
                val mediaType: MediaType? =
                    fileType.toMediaTypeOrNull()

                // 文件及其名称均为空
                val fileBody: RequestBody =
                    RequestBody.create(mediaType, null as File)


                builder.addFormDataPart(
                    null as String,
                    null,
                    fileBody
                )

            }
            requestBody = builder.build()
        } else {
            // Keys and values go into two parallel lists in the map's iteration order. Each index
            // i then pairs paramNames[i] with paramValues[i], so an entry token→abc becomes the
            // form field token=abc.
            val paramNames = ArrayList<String>()
            val paramValues = ArrayList<String>()
            val params =
                uploadRequest.c
            if (params != null) for (key in params.keys) {
                // A key mapped to null makes the !! throw before any request is sent.
                val value = params[key]!!
                paramNames.add(key)
                paramValues.add(value)
            }
            val formBodyBuilder = FormBody.Builder()
            for (i in paramNames.indices) {
                formBodyBuilder.add(paramNames[i], paramValues[i])
            }
            // FormBody encodes the fields as application/x-www-form-urlencoded, percent-encoding
            // both names and values.
            requestBody = formBodyBuilder.build()
        }

        /**
         * 创建回调分发器
         */
        val responseDispatcher = b.c.a.a.f.d_2(
            uploadRequest,
            responseCallback
        )

        /**
         * 请求体包装器
         */
        val wrapper =
            b.c.a.a.f.a_2(
                requestBody,
                responseDispatcher
            )

        /**
         * 构建request对象
         */
        uploadRequest.f_4.post(wrapper)

        // post(wrapper) is called on f_4 before build, so the Request is taken only after the body
        // has been handed over.
        val request: Request =
            uploadRequest.f_4.build()

        /**
         * 开始执行请求
         */
        var call: Call
        if (0L > 0 || 0L > 0 || 0L > 0) {
            val writeTimeout =
                if (0L > 0) 0L else 10000L
            val readTimeout =
                if (0L > 0) 0L else 10000L
            val connectTimeout =
                if (0L > 0) 0L else 10000L
            val client =
                b.c.a.a.b_2.a().b_4
            val clientBuilder =
                client.newBuilder()
            clientBuilder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)


            val client1 = clientBuilder.build()
            call = client1.newCall(request)

        } else {
             call = b.c.a.a.b_2.a().b_4.newCall(request)
        }

        // enqueue returns at once and the HTTP call runs on OkHttp's own threads, so onComplete
        // finishes before any response arrives.
        call.enqueue(b.c.a.a.a_2(b.c.a.a.b_2.a(), responseCallback, uploadRequest.e_3))
    }
    /**
     * Every upload goes to the one endpoint held in URL; this class offers no per-call override.
     */
    companion object {
        /**
         * 固定的接口
         */
        const val URL = "https://api.app-backend.example/home/set_app_tokens"
    }
}
