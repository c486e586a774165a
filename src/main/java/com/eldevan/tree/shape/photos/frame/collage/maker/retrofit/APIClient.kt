package com.eldevan.tree.shape.photos.frame.collage.maker.retrofit

import java.util.concurrent.TimeUnit

import o.x

import r.q_2
import r.v.a.a

class APIClient {
    private var retrofit: q_2? = null

    init {
        // The library loads on every construction. Repeat loads of an already loaded library are
        // ignored.
        System.loadLibrary("native-lib")
    }

    fun getRetrofit(): q_2? {
        try {
            val client: x =
                x.b().c(60, TimeUnit.SECONDS).d(60, TimeUnit.SECONDS).e(60, TimeUnit.SECONDS)
                    .a()
            // A client is built on each call, but only the first successful build is kept.
            if (retrofit == null) {
                retrofit = q_2.b().b("https://api.collage-app.example/api/")
                    .a(a.f()).f(client).d()
            }
        } catch (e: Exception) {
           e.printStackTrace()
        }
        return retrofit
    }

    /**
     * This behaves the same as getRetrofit and shares the same cached instance.
     */
    val retrofitChecked: q_2?
        get() {
            try {

                val client: x =
                    x.b().c(60, TimeUnit.SECONDS).d(60, TimeUnit.SECONDS).e(60, TimeUnit.SECONDS)
                        .a()
                if (retrofit == null) {

                    retrofit = q_2.b().b("https://api.collage-app.example/api/")
                        .a(a.f()).f(client).d()
                }
            } catch (e: Exception) {
               e.printStackTrace()
            }
            return retrofit
        }
}
