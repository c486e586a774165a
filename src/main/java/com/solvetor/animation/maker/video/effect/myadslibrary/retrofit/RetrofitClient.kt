/*
 * Lazily builds one Gson-backed Retrofit instance on the first getClient call and returns that
 * same instance afterwards.
 */
package com.solvetor.animation.maker.video.effect.myadslibrary.retrofit

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The ads library's server (apps list and more apps).
 */
object RetrofitClient {
    private var retrofit: Retrofit? = null

    @JvmStatic
    fun getClient(): Retrofit? {
        if (retrofit == null) {
            // A set catalogue.server property replaces the built-in host, e.g. "srv" gives
            // "srv/ads/", which ends in the slash Retrofit base URLs need.
            val baseUrl = System.getProperty("catalogue.server")?.let { "$it/ads/" } ?: "https://api.collage-app.example/ads/"
            retrofit = Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create()).build()
        }
        return retrofit
    }
}
