/*
 * Plays one channel of a sports event in an ExoPlayer that lives as long as the activity, and lets
 * the user switch to another channel of the same event or to another event from the cached list.
 * Channel changes from the retry button, the server pills, the bottom-sheet dialog and event
 * switching all go through playChannel. playChannel records the current channel, updates the
 * pills, and then either starts playback or shows the error overlay. A Compose overlay inside the
 * controller handles taps, double-tap seeks and vertical drags for brightness and volume. Its HUDs
 * read mutableState fields that the gesture code writes, and coroutines hide the timed HUDs again.
 * onCreate must build the player and bind the controls before setupLists and the first
 * playChannel, since those use player, controls and pillAdapter.
 */
package com.galmeto.app.ui

import android.app.PictureInPictureParams
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galmeto.app.R
import com.galmeto.app.data.model.Channel
import com.galmeto.app.data.model.Event
import com.galmeto.app.data.repository.EventCache
import com.galmeto.app.databinding.ActivityPlayerBinding
import com.galmeto.app.databinding.CustomPlayerControlsBinding
import com.galmeto.app.databinding.DialogChannelsBinding
import com.galmeto.app.ui.adapter.ChannelsAdapter
import com.galmeto.app.ui.adapter.EventsAdapter
import com.galmeto.app.ui.adapter.ServerPillAdapter
import com.galmeto.app.ui.compose.AspectRatioHUD
import com.galmeto.app.ui.compose.PlayerGestureHUD
import com.galmeto.app.ui.compose.SeekFlash
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.math.roundToInt
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PlayerActivity : AppCompatActivity() {

    private lateinit var binding: ActivityPlayerBinding
    private lateinit var controls: CustomPlayerControlsBinding
    private lateinit var player: ExoPlayer
    private lateinit var pillAdapter: ServerPillAdapter
    private lateinit var eventsAdapter: EventsAdapter
    /**
     * The event whose channels are listed; switchEvent replaces it, and showChannelsDialog reads
     * it each time the dialog opens.
     */
    private lateinit var event: Event
    /**
     * The channel last passed to playChannel, including one that could not be played; retry
     * replays exactly this one.
     */
    private lateinit var channel: Channel
    private val audioManager by lazy { getSystemService(Context.AUDIO_SERVICE) as AudioManager }
    /**
     * Set only by toggleFullscreen; leaving picture-in-picture reads it to decide whether the
     * lists come back.
     */
    private var isFullscreen = false

    /**
     * Cycled in order by cycleResizeMode; the paired name is what the aspect HUD shows.
     */
    private val resizeModes = listOf(
        AspectRatioFrameLayout.RESIZE_MODE_FIT to "Fit",
        AspectRatioFrameLayout.RESIZE_MODE_FILL to "Fill",
        AspectRatioFrameLayout.RESIZE_MODE_ZOOM to "Zoom"
    )
    /**
     * Index of the entry last applied. The first press moves it to 1 (Fill), and after Zoom it
     * wraps back to 0 (Fit).
     */
    private var resizeIndex = 0

    // Gesture overlay state, read by the composables
    private var hudVisible by mutableStateOf(false)
    /**
     * Fraction from 0 to 1 of brightness or volume, seeded by startAdjust and moved by adjust.
     */
    private var hudProgress by mutableStateOf(0f)
    /**
     * True when the drag began in the left half; it decides whether adjust writes brightness or
     * volume.
     */
    private var hudLeft by mutableStateOf(true)
    private var seekVisible by mutableStateOf(false)
    private var seekForward by mutableStateOf(true)
    private var aspectVisible by mutableStateOf(false)
    private var aspectText by mutableStateOf("")
    /**
     * Pending hide of the seek flash; each double tap cancels it, so a quick second tap keeps the
     * flash up for a full 600 ms.
     */
    private var seekJob: Job? = null
    /**
     * Pending hide of the aspect HUD, cancelled and restarted on every press in the same way.
     */
    private var aspectJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Both extras are required: a missing or mistyped one makes the cast throw here and the
        // activity fails to start.
        event = intent.getSerializableExtra("extra_event") as Event
        channel = intent.getSerializableExtra("extra_channel") as Channel

        // The controller's rewind / fast-forward buttons and the double-tap both seek by 10 s
        player = ExoPlayer.Builder(this)
            .setSeekBackIncrementMs(10_000)
            .setSeekForwardIncrementMs(10_000)
            .build()
        binding.playerView.player = player
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                // The spinner shows only while the player is in STATE_BUFFERING and hides in every
                // other state.
                binding.bufferingIndicator.isVisible = playbackState == Player.STATE_BUFFERING
            }

            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                // The icon follows playWhenReady, not actual playback, so it shows pause during
                // buffering while play is requested.
                controls.btnMidPlayPause.setImageResource(
                    if (playWhenReady) R.drawable.ic_pause_white else R.drawable.ic_play_white
                )
            }

            // Every playback error shows the same message; the retry button then prepares the same
            // channel again.
            override fun onPlayerError(error: PlaybackException) {
                showError(getString(R.string.stream_error))
            }
        })
        binding.btnRetry.setOnClickListener { playChannel(channel) }

        setupControls()
        setupGestures()
        setupLists()
        playChannel(channel)
    }

    private fun setupControls() {
        // PlayerView inflates custom_player_controls into its controller view (exo_controller)
        val controllerView = binding.playerView.findViewById<ViewGroup>(androidx.media3.ui.R.id.exo_controller)
        // Binds the controller's first child, so custom_player_controls must stay the only root
        // view inside exo_controller.
        controls = CustomPlayerControlsBinding.bind(controllerView.getChildAt(0))

        controls.btnBack.setOnClickListener { finish() }
        controls.btnMidPlayPause.setOnClickListener {
            if (player.playWhenReady) player.pause() else player.play()
        }
        controls.btnFullscreen.setOnClickListener { toggleFullscreen() }
        controls.btnAspectRatio.setOnClickListener { cycleResizeMode() }
        controls.btnQuality.setOnClickListener { showChannelsDialog() }

        // The PiP button shows only on API 26 or later with the picture-in-picture feature, so its
        // click handler is reachable only where enterPictureInPictureMode exists.
        controls.btnPip.isVisible = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
        controls.btnPip.setOnClickListener {
            enterPictureInPictureMode(PictureInPictureParams.Builder().build())
        }
    }

    private fun setupGestures() {
        controls.composeGestureOverlay.setContent {
            Box(
                Modifier
                    .fillMaxSize()
                    .pointerInput(Unit) {
                        // size is the overlay's size in pixels: with width 1080, a double tap at x
                        // = 700 is past 540 and seeks forward. Because the overlay takes single
                        // taps, it shows and hides the controller itself.
                        detectTapGestures(
                            onDoubleTap = { seek(it.x > size.width / 2) },
                            onTap = {
                                if (binding.playerView.isControllerFullyVisible) binding.playerView.hideController()
                                else binding.playerView.showController()
                            }
                        )
                    }
                    .pointerInput(Unit) {
                        // Left half: brightness, right half: volume
                        detectVerticalDragGestures(
                            onDragStart = { startAdjust(it.x < size.width / 2) },
                            onDragEnd = { hudVisible = false },
                            onDragCancel = { hudVisible = false }
                        ) { change, dragAmount ->
                            change.consume()
                            // Dragging up gives a negative dragAmount in pixels, and dividing by
                            // the height makes it a fraction. With height 800, an 80 px drag
                            // upward adds 0.1, and a drag the full height moves the value from 0
                            // to 1.
                            adjust(-dragAmount / size.height)
                        }
                    }
            ) {
                PlayerGestureHUD(
                    visible = hudVisible,
                    progress = hudProgress,
                    iconResId = if (hudLeft) R.drawable.ic_brightness else R.drawable.ic_volume,
                    isLeft = hudLeft
                )
                SeekFlash(visible = seekVisible, isForward = seekForward)
                AspectRatioHUD(visible = aspectVisible, text = aspectText)
            }
        }
    }

    /**
     * Seeds the HUD with the current level so a drag continues from the present brightness or
     * volume instead of jumping.
     */
    private fun startAdjust(left: Boolean) {
        hudLeft = left
        val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        hudProgress = if (left) {
            // A negative brightness means the window follows the system setting
            window.attributes.screenBrightness.let { if (it < 0) 0.5f else it }
        } else {
            // The volume index as a share of the maximum: index 6 of 15 gives 0.4.
            audioManager.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat() / maxVolume
        }
        hudVisible = true
    }

    private fun adjust(delta: Float) {
        // Clamped so that dragging past either end stops at 0 or 1.
        hudProgress = (hudProgress + delta).coerceIn(0f, 1f)
        if (hudLeft) {
            // The attributes are assigned back because changing the copy alone does not apply
            // them; the brightness affects only this window.
            window.attributes = window.attributes.apply { screenBrightness = hudProgress }
        } else {
            val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            // Rounded to the nearest index: 0.43 of 15 is 6.45, which sets 6. Flag 0 changes the
            // volume without showing the system volume panel.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (hudProgress * maxVolume).roundToInt(), 0)
        }
    }

    private fun seek(forward: Boolean) {
        // The player moves by the 10 s increments set in the builder.
        if (forward) player.seekForward() else player.seekBack()
        seekForward = forward
        seekVisible = true
        seekJob?.cancel()
        // Runs in lifecycleScope, so the hide is dropped if the activity is destroyed first.
        seekJob = lifecycleScope.launch {
            delay(600)
            seekVisible = false
        }
    }

    private fun cycleResizeMode() {
        // Modulo the list size: from index 2 (Zoom), (2 + 1) % 3 returns to 0 (Fit).
        resizeIndex = (resizeIndex + 1) % resizeModes.size
        val (mode, name) = resizeModes[resizeIndex]
        binding.playerView.resizeMode = mode
        aspectText = name
        aspectVisible = true
        aspectJob?.cancel()
        aspectJob = lifecycleScope.launch {
            delay(1000)
            aspectVisible = false
        }
    }

    /**
     * Turning fullscreen off forces portrait rather than restoring the earlier orientation, and
     * the lists come back at the same time.
     */
    private fun toggleFullscreen() {
        isFullscreen = !isFullscreen
        requestedOrientation = if (isFullscreen) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        showLists(!isFullscreen)
        controls.btnFullscreen.setImageResource(
            if (isFullscreen) R.drawable.ic_fullscreen_exit else R.drawable.ic_fullscreen
        )
    }

    private fun showLists(visible: Boolean) {
        binding.serverSelectionContainer.isVisible = visible
        binding.contentArea.isVisible = visible
    }

    private fun setupLists() {
        // The pills get the event's channels plus the current link to highlight; a tap on a pill
        // goes to playChannel.
        pillAdapter = ServerPillAdapter(event.channelsData, channel.link) { playChannel(it) }
        binding.rvServersPills.apply {
            layoutManager = LinearLayoutManager(this@PlayerActivity, RecyclerView.HORIZONTAL, false)
            adapter = pillAdapter
        }

        // Starts empty and is filled at once from EventCache with the current event's id; a tap on
        // an item goes to switchEvent.
        eventsAdapter = EventsAdapter(emptyList()) { switchEvent(it) }
        binding.rvOtherMatches.apply {
            layoutManager = LinearLayoutManager(this@PlayerActivity)
            adapter = eventsAdapter
        }
        eventsAdapter.updateEvents(EventCache.events, this, event.id)
    }

    private fun switchEvent(target: Event) {
        // Only type "2" is skipped, so a type "1" channel can still be picked, and playChannel
        // then shows the DRM message. With no candidate, a toast appears and the event, the lists
        // and playback stay unchanged.
        val firstChannel = target.channelsData.firstOrNull { it.type != "2" }
        if (firstChannel == null) {
            Toast.makeText(this, "No supported stream for this match", Toast.LENGTH_SHORT).show()
            return
        }
        // The event is replaced before the lists are refreshed; channel itself is set inside
        // playChannel.
        event = target
        pillAdapter.updateChannels(target.channelsData, firstChannel.link)
        eventsAdapter.updateEvents(EventCache.events, this, target.id)
        playChannel(firstChannel)
    }

    /**
     * Builds a new sheet on each press from the event's current channels. Choosing one dismisses
     * the sheet and then plays the channel.
     */
    private fun showChannelsDialog() {
        val dialog = BottomSheetDialog(this)
        val dialogBinding = DialogChannelsBinding.inflate(layoutInflater)
        dialogBinding.tvDialogTitle.text = getString(R.string.select_channel)
        dialogBinding.rvChannels.layoutManager = LinearLayoutManager(this)
        dialogBinding.rvChannels.adapter = ChannelsAdapter(event.channelsData, channel.link) {
            dialog.dismiss()
            playChannel(it)
        }
        dialog.setContentView(dialogBinding.root)
        dialog.show()
    }

    private fun playChannel(target: Channel) {
        // The channel and pill highlight change even for types that cannot be played, so retry
        // repeats the same message for them.
        channel = target
        pillAdapter.updateCurrentChannel(target.link)
        // A previous error is cleared before either outcome, so at most one message is ever shown.
        binding.errorOverlay.visibility = View.GONE

        // DRM and web streams are not played here
        val unsupported = when (target.type) {
            "1" -> R.string.drm_not_supported
            "2" -> R.string.web_stream_not_supported
            else -> null
        }
        if (unsupported != null) {
            // Stops the previous stream so it does not keep playing behind the message.
            player.stop()
            showError(getString(unsupported))
            return
        }
        // setMediaItem replaces whatever was loaded, and prepare and play restart playback from
        // the new link.
        player.setMediaItem(MediaItem.fromUri(target.link))
        player.prepare()
        player.play()
    }

    private fun showError(message: String) {
        binding.tvErrorMessage.text = message
        binding.errorOverlay.visibility = View.VISIBLE
    }

    /**
     * The controller is disabled inside the small window. On leaving it, the lists return only if
     * fullscreen is off.
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        binding.playerView.useController = !isInPictureInPictureMode
        showLists(!isInPictureInPictureMode && !isFullscreen)
    }

    override fun onStop() {
        super.onStop()
        // In picture-in-picture the activity can be stopped while still on screen, so playback is
        // paused only outside it.
        if (!isInPictureInPictureMode) player.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the player's decoders and network resources; it cannot be used afterwards.
        player.release()
    }
}
