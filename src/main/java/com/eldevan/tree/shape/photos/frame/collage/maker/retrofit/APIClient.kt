/*
 * Builds a Retrofit client for the catalogue API with Gson conversion, 60-second timeouts and
 * callbacks posted to the main thread. Each APIClient caches one instance, which getRetrofit and
 * retrofitChecked share, so whichever runs first builds it.
 */
package com.eldevan.tree.shape.photos.frame.collage.maker.retrofit

import android.os.Handler
import android.os.Looper
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class APIClient {
    private var retrofit: Retrofit? = null
    /**
     * A catalogue.server system property of v gives v/api/; without the property, the fixed
     * default is used.
     */
    private val baseUrl = System.getProperty("catalogue.server")?.let { "$it/api/" } ?: "https://api.collage-app.example/api/"

    init {
        // Runs on every construction; if the library cannot be found, the constructor throws.
        System.loadLibrary("native-lib")
    }

    fun getRetrofit(): Retrofit? {
        try {
            val client: OkHttpClient =
                OkHttpClient.Builder().connectTimeout(60, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS)
                    .build()
            // Only the first successful call builds the instance; later calls return it unchanged.
            if (retrofit == null) {
                retrofit = Retrofit.Builder().baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create()).client(client)
                    .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }.build()
            }
        } catch (e: Exception) {
           // A build failure is only printed, so the result stays null until a later call
           // succeeds.
           e.printStackTrace()
        }
        return retrofit
    }

    val retrofitChecked: Retrofit?
        get() {
            try {

                val client: OkHttpClient =
                    OkHttpClient.Builder().connectTimeout(60, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS)
                        .build()
                if (retrofit == null) {

                    retrofit = Retrofit.Builder().baseUrl(baseUrl)
                        .addConverterFactory(GsonConverterFactory.create()).client(client)
                        .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }.build()
                }
            } catch (e: Exception) {
               e.printStackTrace()
            }
            return retrofit
        }
}
