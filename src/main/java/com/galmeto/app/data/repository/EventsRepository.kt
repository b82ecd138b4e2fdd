package com.galmeto.app.data.repository

import com.galmeto.app.data.model.EventsResponse
import com.galmeto.app.data.network.RetrofitClient

class EventsRepository {

    /**
     * Answers the held events unless forceRefresh is set or none are held yet. A failure is
     * returned as a failed Result and leaves the held answer as it was.
     */
    suspend fun getEvents(forceRefresh: Boolean): Result<EventsResponse> {
        val held = lastResponse
        if (!forceRefresh && held != null) return Result.success(held)
        return runCatching { RetrofitClient.apiService.getEvents() }
            .onSuccess { lastResponse = it }
    }

    companion object {
        // One answer per process, so the main screen opens with what the splash loaded.
        @Volatile
        private var lastResponse: EventsResponse? = null
    }
}
