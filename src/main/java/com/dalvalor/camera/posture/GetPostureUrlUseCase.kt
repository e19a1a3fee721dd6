package com.dalvalor.camera.posture

import com.bralefen.valdevan.infra.utils.usecase.Either
import com.bralefen.valdevan.infra.utils.usecase.Failure
import com.bralefen.valdevan.infra.utils.usecase.UseCase
import com.dalvalor.camera.network.HttpClientNative
import com.dalvalor.camera.network.HttpError
import com.dalvalor.camera.network.request.JsonRequest
import com.dalvalor.camera.network.request.JsonRequestListener
import org.json.JSONObject

/**
 * Asks the activity server where the current pose config is: {"data":{"url":...}}. A blank or
 * missing url, or any request failure, is a ServerError.
 */
object GetPostureUrlUseCase : UseCase<String, Unit>() {

    const val URL = "https://activity.example/XiaoBai/postureConfig"

    override fun run(params: Unit, onResult: (Either<Failure, String>) -> Unit) {
        HttpClientNative.addRequest(JsonRequest(0, URL, object : JsonRequestListener {
            override fun onSuccess(data: JSONObject?) {
                val url = data?.optJSONObject("data")?.optString("url", "")
                onResult(if (url.isNullOrBlank()) Either.Left(Failure.ServerError()) else Either.Right(url))
            }

            override fun onFailure(error: HttpError?, errno: Int, errmsg: String?, data: JSONObject?) {
                onResult(Either.Left(Failure.ServerError()))
            }
        }))
    }
}
