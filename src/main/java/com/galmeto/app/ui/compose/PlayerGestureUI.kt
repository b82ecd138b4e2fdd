/*
 * Draws three overlays for a video player: a level bar with an icon pinned to the left or right
 * edge during a drag gesture, a round seek flash with a forward or rewind icon, and a centred text
 * badge. None of them holds state; the caller owns every flag and value and must recompose with
 * new arguments to show, update or hide them. The gesture bar appears and vanishes at once, while
 * the other two animate with scale and fade. Each fills its parent, so they can be stacked over
 * the player surface.
 */
package com.galmeto.app.ui.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.galmeto.app.R

/**
 * Shows a vertical bar filled to progress with an optional icon above it, placed near the side
 * given by isLeft; progress is passed to fillMaxHeight as is, with no clamping here.
 */
@Composable
fun PlayerGestureHUD(
    visible: Boolean,
    progress: Float, // 0f-1f
    iconResId: Int,
    isLeft: Boolean
) {
    BoxWithConstraints(
        modifier = Modifier.fillMaxSize()
    ) {
        // Short containers count as landscape and get a smaller layout: at a maxHeight of 280dp
        // the bar is 80dp, the padding 8dp and the icon 20dp, while at 600dp they are 120dp, 12dp
        // and 24dp.
        val isLandscape = maxHeight < 300.dp
        val barHeight = if (isLandscape) 80.dp else 120.dp
        val padding = if (isLandscape) 8.dp else 12.dp

        // With no enter or exit animation, the panel is added or removed in a single frame when
        // visible flips, though the outer box still fills the parent.
        if (visible) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 24.dp),
                contentAlignment = if (isLeft) Alignment.CenterStart else Alignment.CenterEnd
            ) {
                Column(
                    modifier = Modifier
                        .clip(RoundedCornerShape(24.dp))
                        .background(Color.Black.withAlpha(0.4f))
                        .padding(padding),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // A resource id of 0 is skipped because no vector can load from it, but the
                    // spacer below stays, so the bar keeps the same gap from the top.
                    if (iconResId != 0) {
                        Icon(
                            imageVector = ImageVector.vectorResource(id = iconResId),
                            contentDescription = null,
                            modifier = Modifier.size(if (isLandscape) 20.dp else 24.dp),
                            tint = Color.White
                        )
                    }
                    Spacer(modifier = Modifier.height(padding))
                    // Vertical progress bar
                    Box(
                        modifier = Modifier
                            .width(6.dp)
                            .height(barHeight)
                            .clip(CircleShape)
                            .background(Color.White.withAlpha(0.2f)),
                        contentAlignment = Alignment.BottomCenter
                    ) {
                        // BottomCenter on the track anchors this fill to the bottom, so it grows
                        // upward: progress 0.5 on a 120dp track fills the lower 60dp.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .fillMaxHeight(progress)
                                .background(
                                    Brush.verticalGradient(
                                        listOf(Color.White, Color(0xFFCCCCCC))
                                    )
                                )
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun SeekFlash(
    visible: Boolean,
    isForward: Boolean
) {
    // Enter and exit both scale and fade, so the flash plays its animation when visible turns on
    // and again when it turns off.
    AnimatedVisibility(
        visible = visible,
        enter = scaleIn() + fadeIn(),
        exit = scaleOut() + fadeOut()
    ) {
        // Forward seeks show on the right edge and rewinds on the left, each inset 60dp from that
        // edge.
        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = if (isForward) Alignment.CenterEnd else Alignment.CenterStart
        ) {
            Box(
                modifier = Modifier
                    .padding(horizontal = 60.dp)
                    .size(80.dp)
                    .clip(CircleShape)
                    .background(Color.White.withAlpha(0.15f)),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    imageVector = ImageVector.vectorResource(id = if (isForward) R.drawable.ic_fast_forward else R.drawable.ic_rewind),
                    contentDescription = null,
                    modifier = Modifier.size(32.dp),
                    tint = Color.White
                )
            }
        }
    }
}

@Composable
fun AspectRatioHUD(
    visible: Boolean,
    text: String
) {
    // Centres a text badge over the full area and fades and scales it in and out with visible.
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn() + scaleIn(),
        exit = fadeOut() + scaleOut()
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(12.dp))
                    .background(Color.Black.copy(alpha = 0.6f))
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = text,
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}
/**
 * Returns a copy of the colour with its alpha set to the given value; it is private, so only this
 * file can use it.
 */
private fun Color.withAlpha(alpha: Float): Color = this.copy(alpha = alpha)
