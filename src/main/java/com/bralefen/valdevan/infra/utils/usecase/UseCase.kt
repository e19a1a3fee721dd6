package com.bralefen.valdevan.infra.utils.usecase

/**
 * One piece of work that ends in a Failure or a result, handed to onResult.
 */
abstract class UseCase<Type, Params> {

    abstract fun run(params: Params, onResult: (Either<Failure, Type>) -> Unit)

    operator fun invoke(params: Params, onResult: (Either<Failure, Type>) -> Unit = {}) = run(params, onResult)

    /** The parameter of a use case that takes none. */
    object None
}
