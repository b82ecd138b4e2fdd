/*
 * A listed event with its category, image, match details and playable channels, all Serializable.
 */
package com.galmeto.app.data.model

import java.io.Serializable

data class Event(
    val id: String = "",
    val title: String = "",
    val category: String = "",
    val image: String = "",
    val eventInfo: EventInfo = EventInfo(),
    val channelsData: List<Channel> = emptyList()
) : Serializable
