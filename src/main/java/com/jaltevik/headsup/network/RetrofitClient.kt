/*
 * Builds two lazily created Retrofit clients for the same ApiService interface, one for game and
 * config requests and one for feedback. Both share a single OkHttp client that logs full request
 * and response bodies. Each base URL can be replaced through a JVM system property, which is read
 * once, on first access. Callers must choose instance or feedbackInstance to match the endpoint
 * they call.
 */
package com.jaltevik.headsup.network

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object RetrofitClient {
    private const val BASE_URL = "https://games-api.example/"
    private const val BASE_FEEDBACK_URL = "https://feedback-api.example/v2/"

    val intercepter =
        HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BODY
        }

    /**
     * A 3-second connect timeout fails fast when the host is unreachable, while reads and writes
     * allow 20 and 25 seconds.
     */
    val client: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(intercepter)
        .connectTimeout(3, TimeUnit.SECONDS)
        .readTimeout(20, TimeUnit.SECONDS)
        .writeTimeout(25, TimeUnit.SECONDS)
        .build()

    private val instanceLazy: Lazy<ApiService> = lazy {
        // Retrofit requires the base URL to end with a slash, and both defaults do.
        Retrofit.Builder()
            .baseUrl(System.getProperty("headsup.gameBaseUrl", BASE_URL))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }
    private val feedbackInstanceLazy: Lazy<ApiService> = lazy {
        Retrofit.Builder()
            .baseUrl(System.getProperty("headsup.feedbackBaseUrl", BASE_FEEDBACK_URL))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }

    /**
     * The Retrofit build runs on first access; the default lazy mode is synchronized, so
     * concurrent first calls still build only one instance.
     */
    val instance: ApiService
        get() = instanceLazy.value
    val feedbackInstance: ApiService
        get() = feedbackInstanceLazy.value
}
