/*
 * Fetches one ad from a fixed endpoint through HttpClientNative and passes it to the caller as an
 * Either. A response whose data object has non-blank url and img fields becomes Right(AdInfo). Any
 * other body, and any request failure, becomes Left(ServerError).
 */
package com.dalvalor.camera.main.ad

import com.bralefen.valdevan.infra.utils.usecase.Either
import com.bralefen.valdevan.infra.utils.usecase.Failure
import com.bralefen.valdevan.infra.utils.usecase.UseCase
import com.dalvalor.camera.network.HttpClientNative
import com.dalvalor.camera.network.HttpError
import com.dalvalor.camera.network.request.JsonRequest
import com.dalvalor.camera.network.request.JsonRequestListener
import org.json.JSONObject

class GetAdUseCase : UseCase<AdInfo, UseCase.None>() {

    override fun run(params: UseCase.None, onResult: (Either<Failure, AdInfo>) -> Unit) {
        // run returns at once, and the result arrives only through one of the two listener
        // callbacks below.
        HttpClientNative.addRequest(JsonRequest(0, "https://activity.example/XiaoBai/cardPendant", object :
                JsonRequestListener {
            override fun onSuccess(json: JSONObject?) {
                val data = json?.optJSONObject("data")
                val ad = data?.let {
                    val target = it.optString("url", "")
                    val image = it.optString("img", "")
                    // A missing field defaults to an empty string, so {"data":{"url":"x"}} gives
                    // null here and falls through to the Left below.
                    if (target.isNotBlank() && image.isNotBlank()) {
                        Either.Right(AdInfo(image, target))
                    } else null
                } ?: Either.Left(Failure.ServerError())
                onResult.invoke(ad)
            }

            override fun onFailure(error: HttpError?, errno: Int, errMsg: String?, data: JSONObject?) {
                onResult.invoke(Either.Left(Failure.ServerError()))
            }

        }))
    }


}
