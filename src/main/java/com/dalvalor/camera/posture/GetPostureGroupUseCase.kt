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
 * The config file's url and the version of the config in use.
 */
data class GetPostureGroupUseCaseParams(val url: String, val version: Int)

/**
 * Downloads the pose config from params.url. A config that is not newer than params.version is a
 * LowVersionFailure; a request failure or a file that is no config is a ServerError.
 */
class GetPostureGroupUseCase : UseCase<PostureConfig, GetPostureGroupUseCaseParams>() {

    override fun run(params: GetPostureGroupUseCaseParams, onResult: (Either<Failure, PostureConfig>) -> Unit) {
        HttpClientNative.addRequest(JsonRequest(0, params.url, object : JsonRequestListener {
            override fun onSuccess(data: JSONObject?) {
                val config = data?.parsePostureConfig()
                onResult(when {
                    config == null -> Either.Left(Failure.ServerError())
                    config.version() <= params.version -> Either.Left(LowVersionFailure(params.version, config.version()))
                    else -> Either.Right(config)
                })
            }

            override fun onFailure(error: HttpError?, errno: Int, errmsg: String?, data: JSONObject?) {
                onResult(Either.Left(Failure.ServerError()))
            }
        }))
    }
}
