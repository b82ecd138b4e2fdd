package com.galmeto.app.data.network

import com.galmeto.app.data.model.M3uChannel
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request

class M3uParser {

    private val client = OkHttpClient()

    /**
     * Downloads the playlist at url and reads its channels. Network errors and non-2xx answers
     * throw IOException.
     */
    fun parse(url: String): List<M3uChannel> {
        val text = client.newCall(Request.Builder().url(url).build()).execute().use {
            if (!it.isSuccessful) throw IOException("HTTP ${it.code}")
            it.body!!.string()
        }
        return parseContent(text)
    }

    /**
     * Each #EXTINF line gives the title (after the comma), tvg-logo and group-title; the channel's
     * URL is the next line that is neither blank nor a comment. Other lines are skipped.
     */
    private fun parseContent(text: String): List<M3uChannel> {
        val channels = mutableListOf<M3uChannel>()
        var title: String? = null
        var logo: String? = null
        var group: String? = null
        for (raw in text.lines()) {
            val line = raw.trim()
            when {
                line.startsWith("#EXTINF") -> {
                    // Attribute values may hold commas, so they are removed before the title is read.
                    title = line.replace(attributeRegex, "").substringAfter(',').trim()
                    logo = attribute(line, "tvg-logo")
                    group = attribute(line, "group-title")
                }
                line.isEmpty() || line.startsWith("#") -> {}
                title != null -> {
                    channels.add(M3uChannel(title, line, logo, group))
                    title = null
                }
            }
        }
        return channels
    }

    private fun attribute(line: String, name: String): String? =
        Regex("$name=\"([^\"]*)\"").find(line)?.groupValues?.get(1)?.ifBlank { null }

    companion object {
        private val attributeRegex = Regex("[\\w-]+=\"[^\"]*\"")
    }
}
