package com.galmeto.app.data.model

import java.io.Serializable

/**
 * status: 0 upcoming, 1 live, 2 ended. startTimeEpoch is in milliseconds.
 */
data class EventInfo(
    val teamA: String = "",
    val teamB: String = "",
    val teamAFlag: String = "",
    val teamBFlag: String = "",
    val status: Int = 0,
    val startTimeEpoch: Long = 0L
) : Serializable
