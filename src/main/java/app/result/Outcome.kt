/*
 * Models a success, loading or error state. Only Error sets isFailure and supplies errorMessage;
 * the others give an empty string.
 */
package app.result

sealed interface Outcome {
    val errorMessage: String
        get() = if (this is Error) message else ""
    val isFailure: Boolean
        get() = this is Error

    object Success : Outcome

    data class Error(
        val message: String,
    ) : Outcome

    object Loading : Outcome
}
