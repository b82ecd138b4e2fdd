/*
 * Retrofit endpoints resolved against the client's base URL; each returns its JSON parsed into a
 * model.
 */
package com.galmeto.app.data.network

import com.galmeto.app.data.model.EventsResponse
import com.galmeto.app.data.model.UpdateInfo
import retrofit2.http.GET

interface ApiService {
    @GET("events.json")
    suspend fun getEvents(): EventsResponse

    @GET("update.json")
    suspend fun getUpdateInfo(): UpdateInfo
}
