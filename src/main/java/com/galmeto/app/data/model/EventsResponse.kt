package com.galmeto.app.data.model

/**
 * The API's events answer: the events with the notice line and the channel categories shown beside them.
 */
data class EventsResponse(
    val notice: String? = null,
    val events: List<Event> = emptyList(),
    val categories: List<DynamicCategory> = emptyList()
)
