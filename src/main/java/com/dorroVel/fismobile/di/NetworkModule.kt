/*
 * Builds the HTTP stack the service interfaces share. ApiSettings gives the base URL;
 * networkModule creates the session, a Moshi instance, an OkHttp client and one Retrofit over
 * them. The client's interceptor adds the bearer token and turns error statuses into ApiException.
 * api<T>() creates services from that Retrofit, so every service made through it shares the token
 * and the error handling.
 */
package com.dorroVel.fismobile.di

import app.repository.AuthRepository
import app.repository.UserSession
import com.dorroVel.fismobile.api.exception.ApiException
import com.dorroVel.fismobile.api.exception.ErrorResponse
import com.dorroVel.fismobile.api.service.ApiLoginService
import com.dorroVel.fismobile.api.util.MoshiMicrosoftDateConverter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.OkHttpClient
import okhttp3.Response
import org.koin.core.scope.Scope
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** The server's address: the system property [BASE_URL_PROPERTY], else this machine. */
object ApiSettings {
    const val BASE_URL_PROPERTY = "fismobile.api.url"

    /**
     * Read when the Retrofit single is created, so the property must be set before then. A base
     * URL with a path must end in '/', or Retrofit throws.
     */
    fun baseUrl(): String = System.getProperty(BASE_URL_PROPERTY) ?: "http://localhost:8080/"
}

/** The Retrofit client (Moshi, OkHttp sending the session token) and the session. */
val networkModule = module {
    // One session per container; the interceptor below captures this same instance.
    single { UserSession() }
    // The date adapter is added first so it handles Date before the reflective Kotlin factory,
    // which addLast places after all others.
    single { Moshi.Builder().add(MoshiMicrosoftDateConverter()).addLast(KotlinJsonAdapterFactory()).build() }
    single {
        val session = get<UserSession>()
        val errors = get<Moshi>().adapter(ErrorResponse::class.java)
        // The interceptor reads session.token on every request, so a token set or cleared after
        // the client is built applies from the next call.
        OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request().newBuilder()
            // When the token is null the request goes without an Authorization header.
            session.token?.let { request.header("Authorization", "Bearer $it") }
            val response = chain.proceed(request.build())
            // Every non-2xx response is thrown here, so no service caller receives an error
            // Response.
            if (response.isSuccessful) response else throw response.toApiException(errors)
        }.build()
    }
    single {
        // The client from get() is the OkHttp client above, and the Moshi converter uses the
        // container's Moshi with the date adapter.
        Retrofit.Builder().baseUrl(ApiSettings.baseUrl()).client(get())
            .addConverterFactory(MoshiConverterFactory.create(get())).build()
    }
    single { api<ApiLoginService>() }
    single { AuthRepository(get(), get()) }
}

/** The Retrofit implementation of service interface [T]: `single { api<ApiEmployeeService>() }`. */
inline fun <reified T> Scope.api(): T = get<Retrofit>().create(T::class.java)

/** An error status becomes an ApiException carrying the server's error body. */
private fun Response.toApiException(adapter: JsonAdapter<ErrorResponse>): ApiException {
    // use closes the response after its body is read fully into a string, which is empty when
    // there is no body.
    val body = use { it.body?.string().orEmpty() }
    // A body that isn't valid ErrorResponse JSON yields null instead of an exception.
    val error = runCatching { adapter.fromJson(body) }.getOrNull()
    // The fallback uses the HTTP code with the raw body, or with the status message when the body
    // is blank: a 503 with an empty body gives ErrorResponse(503, message).
    return ApiException(error ?: ErrorResponse(code, body.ifBlank { message }))
}
