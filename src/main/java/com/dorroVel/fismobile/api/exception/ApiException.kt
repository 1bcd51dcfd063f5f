package com.dorroVel.fismobile.api.exception

import java.io.IOException

/** The server's error body: its status code and the description shown to the user. */
data class ErrorResponse(val code: Int = 0, val description: String? = null)

/**
 * A failed call. Calls that reach the server and get an error status carry its [errorResponse];
 * other failures carry only a message. An IOException, so it passes through OkHttp to the caller.
 */
class ApiException(message: String?, val errorResponse: ErrorResponse?) : IOException(message) {
    constructor(message: String) : this(message, null)
    /**
     * The description becomes the exception message, so message is null when the server sent no
     * description.
     */
    constructor(errorResponse: ErrorResponse) : this(errorResponse.description, errorResponse)
}
