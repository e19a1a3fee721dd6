package com.bralefen.valdevan.infra.utils.usecase

/**
 * Why a use case failed. Open, so that features may add their own failures.
 */
open class Failure {
    class ServerError : Failure()
}
