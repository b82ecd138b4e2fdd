/*
 * Holds the Retrofit API the app calls and can point it at a new host while running. Every
 * request, the config download included, goes through one OkHttp client that adds the build's auth
 * header. apiService starts on the build-time base URL. fetchAndSetApiUrl downloads the encrypted
 * config, decrypts it to a base URL and swaps in a new ApiService, so callers read apiService on
 * each call instead of keeping it.
 */
package com.galmeto.app.data.network

import android.util.Base64
import com.galmeto.app.BuildConfig
import java.io.IOException
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {

    /**
     * The interceptor sets the header on every request and replaces any header of the same name.
     */
    private val okHttpClient = OkHttpClient.Builder()
        .addInterceptor { chain ->
            chain.proceed(
                chain.request().newBuilder()
                    .header(BuildConfig.AUTH_HEADER_KEY, BuildConfig.AUTH_HEADER_VALUE)
                    .build()
            )
        }
        .build()

    /**
     * Built for BuildConfig.BASE_URL, and built again for the base URL the config gives.
     */
    @Volatile
    var apiService: ApiService = create(BuildConfig.BASE_URL)
        private set

    /**
     * The config is Base64 text of AES/CBC/PKCS5Padding ciphertext; its plain text is the API base
     * URL. Any failure leaves the current base URL in place.
     */
    suspend fun fetchAndSetApiUrl() {
        withContext(Dispatchers.IO) {
            try {
                // A JVM system property, when set, replaces the build-time config URL.
                val configUrl = System.getProperty("galmeto.config.url", BuildConfig.CONFIG_URL)
                val encoded = okHttpClient.newCall(Request.Builder().url(configUrl).build()).execute().use {
                    if (!it.isSuccessful) throw IOException("HTTP ${it.code}")
                    it.body!!.string()
                }
                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                cipher.init(
                    Cipher.DECRYPT_MODE,
                    SecretKeySpec(BuildConfig.DECRYPTION_KEY.toByteArray(Charsets.UTF_8), "AES"),
                    IvParameterSpec(BuildConfig.DECRYPTION_IV.toByteArray(Charsets.UTF_8))
                )
                // Trimmed so a trailing newline in the plain text does not reach the URL; a base
                // URL that Retrofit rejects, such as one without a trailing slash, lands in the
                // catch and the old service stays.
                val baseUrl = String(cipher.doFinal(Base64.decode(encoded, Base64.DEFAULT)), Charsets.UTF_8).trim()
                // The volatile write makes the new service visible to callers on other threads.
                apiService = create(baseUrl)
            } catch (e: Exception) {
                // Keeps BuildConfig.BASE_URL.
            }
        }
    }

    private fun create(baseUrl: String): ApiService = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ApiService::class.java)
}
