/*
 * Holds one process-wide list of events, empty until some caller replaces it.
 */
package com.galmeto.app.data.repository

import com.galmeto.app.data.model.Event

object EventCache {
    var events = listOf<Event>()
}
