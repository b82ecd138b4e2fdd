/*
 * Shows a launch screen and moves on to MainActivity once a startup network load has finished and
 * at least 3200 ms have passed. SplashActivity hosts SplashScreen, which runs that load in one
 * coroutine while separate flags start staggered entrance animations for the logo, title and
 * tagline. A shared infinite transition drives a drifting spotlight over a grid and feeds a time
 * value to SportIconsParticles, whose icon positions are computed from that time alone.
 * AnimatedLogoCanvas traces the logo outline and crossfades it into a fill, and
 * HighTechLoadingIndicator sweeps a highlight across six bars.
 */
package com.galmeto.app.ui

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathMeasure
import androidx.compose.ui.graphics.asComposePath
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.core.graphics.PathParser
import androidx.core.graphics.drawable.DrawableCompat
import com.galmeto.app.BuildConfig
import com.galmeto.app.R
import com.galmeto.app.data.network.RetrofitClient
import com.galmeto.app.data.repository.EventsRepository
import java.util.Random
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.ranges.ClosedRange
import kotlinx.coroutines.delay

/**
 * Loaded from a bundled font resource and used only for the large title text.
 */
private val AudiowideFontFamily = FontFamily(Font(R.font.audiowide))
private val BrandLimeDim = Color(0x33FFFFFF)
private val BlackBg = Color(0xFF020202)

/**
 * Particle i takes entry i % 11 of this list, so the 55 particles use each icon exactly 5 times.
 * Because 11 is odd and sides alternate by index parity, each icon lands 3 times on one side and 2
 * on the other. The list must not be empty, or the modulo fails.
 */
private val sportIconResIds = listOf(
    R.drawable.sports_cricket_24px, R.drawable.sports_soccer_24px, R.drawable.sports_tennis_24px,
    R.drawable.sports_basketball_24px, R.drawable.sports_motorsports_24px, R.drawable.sports_mma_24px,
    R.drawable.badminton_24px, R.drawable.sports_baseball_24px, R.drawable.sports_hockey_24px,
    R.drawable.ice_skating_24px, R.drawable.sports_rugby_24px
)

/**
 * Entry activity whose only job is to show SplashScreen and then hand over to MainActivity.
 */
class SplashActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // The callback runs once, from SplashScreen's loading coroutine. finish() removes the
            // splash from the back stack, so Back from MainActivity does not return here.
            SplashScreen(BuildConfig.VERSION_NAME) {
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }
        }
    }
}

/**
 * Draws the launch screen and calls onFinished once loading ends and the minimum display time has
 * passed. Entrance animations are keyed to their own delays, not to the load, so they run the same
 * whether the network is fast or slow.
 */
@Composable
fun SplashScreen(versionName: String, onFinished: () -> Unit) {
    // The calls run in order inside one coroutine, so getEvents starts only after
    // fetchAndSetApiUrl has returned. Keyed on Unit, the block starts once when the composable
    // enters and is cancelled if it leaves.
    LaunchedEffect(Unit) {
        val start = System.currentTimeMillis()
        RetrofitClient.fetchAndSetApiUrl()
        EventsRepository().getEvents(true)
        val elapsed = System.currentTimeMillis() - start
        // Pads the splash to a minimum of 3200 ms. For example, if both calls take 1200 ms, this
        // waits 2000 ms more; if they take 4000 ms, there is no wait and onFinished runs at once.
        if (elapsed < 3200L) delay(3200L - elapsed)
        onFinished()
    }

    var logoVisible by remember { mutableStateOf(false) }
    // The 200 ms delay leaves the screen dark for a moment before the logo animations below begin.
    LaunchedEffect(Unit) { delay(200); logoVisible = true }

    // A spring with damping ratio below 1 overshoots, so the logo grows from 0.4 past full size
    // and settles back to 1.
    val logoScale by animateFloatAsState(if (logoVisible) 1f else 0.4f, label = "logoScale", animationSpec = spring(dampingRatio = 0.5f, stiffness = 200f))
    val logoAlpha by animateFloatAsState(if (logoVisible) 1f else 0f, tween(800, easing = LinearOutSlowInEasing), label = "logoAlpha")
    // Spacing widens from 2 to 12 sp over 2200 ms, well after the 800 ms fade-in has finished, so
    // the title keeps spreading once it is fully visible.
    val logoLetterSpacing by animateFloatAsState(if (logoVisible) 12f else 2f, tween(2200, easing = LinearOutSlowInEasing), label = "letterSpacing")

    var tagVisible by remember { mutableStateOf(false) }
    // Starts 600 ms after the logo flag. tagOffset is shared by the title and the tagline, so both
    // slide up by 25 dp together even though the title fades with logoAlpha.
    LaunchedEffect(Unit) { delay(800); tagVisible = true }
    val tagAlpha by animateFloatAsState(if (tagVisible) 1f else 0f, tween(1000, easing = LinearOutSlowInEasing), label = "tagAlpha")
    val tagOffset by animateFloatAsState(if (tagVisible) 0f else 25f, tween(1000, easing = LinearOutSlowInEasing), label = "tagOffset")

    val infiniteTransition = rememberInfiniteTransition(label = "ambient")
    val ringRotation by infiniteTransition.animateFloat(0f, 360f, infiniteRepeatable(tween(14000, easing = LinearEasing), RepeatMode.Restart), label = "ringRotation")
    // X and Y ping-pong over different periods (14000 ms and 12000 ms per round trip), so the
    // spotlight traces a shifting path that repeats only every 84000 ms.
    val spotlightX by infiniteTransition.animateFloat(0.2f, 0.8f, infiniteRepeatable(tween(7000, easing = FastOutSlowInEasing), RepeatMode.Reverse), label = "spotlightX")
    val spotlightY by infiniteTransition.animateFloat(0.3f, 0.7f, infiniteRepeatable(tween(6000, easing = FastOutSlowInEasing), RepeatMode.Reverse), label = "spotlightY")
    
    // One unit per 6000 ms. The icons' drift, tilt and flicker do not repeat after one unit, so
    // the range runs ten minutes, well past a splash's few seconds, before it restarts.
    val emberTime by infiniteTransition.animateFloat(0f, 100f, infiniteRepeatable(tween(600000, easing = LinearEasing), RepeatMode.Restart), label = "emberTime")

    // The background is applied before systemBarsPadding, so the dark color fills behind the
    // status and navigation bars while all children are inset from them.
    Box(
        modifier = Modifier.fillMaxSize().background(Color(0xFF020205)).systemBarsPadding(),
        contentAlignment = Alignment.Center
    ) {
        Canvas(modifier = Modifier.fillMaxSize()) {
            // Children of this Box draw in declaration order, so this canvas is the back layer,
            // the icons sit above it and the logo column is on top.
            drawRect(brush = Brush.verticalGradient(listOf(Color(0xFF020205), Color(0xFF07070F), Color(0xFF020205))))
            // The gradient and the circle share the same center and radius, so the glow fades to
            // transparent exactly at the circle's edge.
            drawCircle(
                brush = Brush.radialGradient(
                    colors = listOf(Color(0x18FFFFFF), Color.Transparent),
                    center = Offset(size.width * spotlightX, size.height * spotlightY),
                    radius = size.minDimension * 0.95f
                ),
                radius = size.minDimension * 0.95f,
                center = Offset(size.width * spotlightX, size.height * spotlightY)
            )
            // Lines start at 0 and stop before the edge. For example, a 1080 px width at density
            // 2.75 gives 110 px spacing and 10 vertical lines, at x = 0, 110, …, 990.
            val gridSpacing = 40.dp.toPx()
            var x = 0f
            while (x < size.width) {
                drawLine(Color.White.copy(alpha = 0.015f), Offset(x, 0f), Offset(x, size.height), strokeWidth = 1f)
                x += gridSpacing
            }
            var y = 0f
            while (y < size.height) {
                drawLine(Color.White.copy(alpha = 0.015f), Offset(0f, y), Offset(size.width, y), strokeWidth = 1f)
                y += gridSpacing
            }
        }

        // Receives the shared time value rather than owning a clock, so the icons advance on the
        // same infinite transition as the spotlight.
        SportIconsParticles(emberTime)

        // fillMaxWidth with the parent's Center alignment places this column in the vertical
        // middle of the inset area.
        Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
            Box(modifier = Modifier.size(140.dp), contentAlignment = Alignment.Center) {
                // requiredSize ignores the 140 dp parent limit, so this 280 dp glow overflows the
                // box by 70 dp on each side while staying centered. Its radius is 0.45 of 280 dp,
                // which is 126 dp.
                Canvas(modifier = Modifier.requiredSize(280.dp)) {
                    drawCircle(
                        brush = Brush.radialGradient(colors = listOf(Color(0x0EFFFFFF), Color.Transparent), center = center, radius = size.minDimension * 0.45f),
                        radius = size.minDimension * 0.45f, center = center
                    )
                }
                // graphicsLayer scales about the layer's center by default, so the spring's
                // overshoot grows the logo outward from its middle, not from a corner.
                AnimatedLogoCanvas(
                    modifier = Modifier.size(140.dp).graphicsLayer(scaleX = logoScale, scaleY = logoScale, alpha = logoAlpha)
                )
            }

            Spacer(Modifier.height(4.dp))

            // The letter spacing is animated, so the text is measured again on each frame while
            // the spacing changes.
            Text(
                text = "LivSpo",
                modifier = Modifier.alpha(logoAlpha).offset(y = tagOffset.dp),
                style = TextStyle(brush = Brush.linearGradient(listOf(Color.White, Color(0xFFC0C0C8), Color.White))),
                fontSize = 34.sp, fontWeight = FontWeight.ExtraBold, fontFamily = AudiowideFontFamily, letterSpacing = logoLetterSpacing.sp
            )

            Spacer(Modifier.height(10.dp))

            Text(
                text = "LIVE · SPORTS · ENTERTAINMENT",
                modifier = Modifier.alpha(tagAlpha).offset(y = tagOffset.dp),
                color = Color.White.copy(alpha = 0.65f), fontSize = 11.sp, fontWeight = FontWeight.SemiBold, letterSpacing = 3.sp
            )

            Spacer(Modifier.height(18.dp))

            // Fades in with the tagline. Its own shimmer starts running at once and is only hidden
            // until tagAlpha rises.
            HighTechLoadingIndicator(
                modifier = Modifier.width(130.dp).alpha(tagAlpha)
            )
        }

        // Pinned to the bottom of the Box, independent of the centered column, so it stays put
        // while the logo and text animate.
        Column(modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 36.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            Text(text = "v$versionName", color = Color.White.copy(alpha = 0.20f), fontSize = 11.sp, letterSpacing = 1.sp)
        }
    }
}

/**
 * One floating icon. xRatio and yStartRatio are fractions of the canvas, and yStartRatio may
 * exceed 1 before wrapping. speed and drift are screen fractions moved per time unit.
 * rotationSeed, in [0, 1), sets both the tilt frequency and part of the flicker frequency.
 */
private data class SportIconParticle(
    val resId: Int,
    val xRatio: Float,
    val yStartRatio: Float,
    val maxAlpha: Float,
    val sizeDp: Float,
    val speed: Float,
    val drift: Float,
    val rotationSeed: Float
)

/**
 * time is in the units supplied by the caller. Every position, alpha and angle is computed from it
 * and the fixed particle list, with no per-frame state.
 */
@Composable
fun SportIconsParticles(time: Float) {
    /**
     * A fixed seed makes java.util.Random produce the same sequence on every launch, so the icon
     * layout is identical each time.
     */
    val random = remember { Random(721077L) }

    val particles = remember {
        val list = mutableListOf<SportIconParticle>()
        
        // Define symmetrical zones for robust poster-style symmetry 
        val safeMinDistance = 0.08f 
        // Caps the rejection sampling below at 1000 tries so a crowded layout cannot loop forever.
        var attempts = 0

        // Rejection sampling: a candidate is kept only if it is not within the spacing box of any
        // earlier particle. Each accepted particle costs 2 random draws plus 5 more for its other
        // fields, which changes the later draws.
        while (list.size < 55 && attempts < 1000) {
            attempts++
            
            val i = list.size
            // The index is the count of accepted particles, not attempts, so a rejected try
            // retries the same slot with the same icon and side.
            val resId = sportIconResIds[i % sportIconResIds.size]
            val isLeft = i % 2 == 0
            
            // STRICT BOUNDS: Left half from 0.0 to 0.35... Right half from 0.65 to 1.0
            val xMin = if (isLeft) 0.0f else 0.65f
            val xMax = if (isLeft) 0.35f else 1.0f
            
            val x = xMin + random.nextFloat() * (xMax - xMin)
            // Yields values from 0.05 up to 1.15. Values above 1 are wrapped by the modulo at draw
            // time, so 1.1 starts at 0.1 of the height.
            val yRatio = random.nextFloat() * 1.1f + 0.05f 
            
            var isValid = true
            for (otherP in list) {
                val xDist = abs(otherP.xRatio - x)
                val yDist = abs(otherP.yStartRatio - yRatio)
                // The test uses a square, not a circle: a candidate at x and y distances of 0.05
                // and 0.07 from a kept particle is rejected, while one at 0.05 and 0.09 passes.
                if (xDist < safeMinDistance && yDist < safeMinDistance) {
                    isValid = false
                    break
                }
            }
            
            if (isValid) {
                list.add(SportIconParticle(
                    resId = resId,
                    xRatio = x,
                    yStartRatio = yRatio,
                    maxAlpha = 0.12f + random.nextFloat() * 0.18f,
                    sizeDp = 18f + random.nextFloat() * 20f,
                    speed = 0.10f + random.nextFloat() * 0.20f,
                    // Make drift extremely subtle
                    drift = if (isLeft) -0.04f + random.nextFloat() * 0.02f else 0.02f + random.nextFloat() * 0.04f,
                    rotationSeed = random.nextFloat()
                ))
            }
        }
        
        // Fill remaining strictly honoring boundaries
        if (list.size < 55) {
            // Runs only if 1000 attempts were not enough. These particles keep the side bounds but
            // skip the spacing check, so the list always ends with exactly 55 entries.
            while (list.size < 55) {
                val i = list.size
                val resId = sportIconResIds[i % sportIconResIds.size]
                val isLeft = i % 2 == 0
                val xMin = if (isLeft) 0.0f else 0.65f
                val xMax = if (isLeft) 0.35f else 1.0f
                list.add(SportIconParticle(
                    resId = resId,
                    xRatio = xMin + random.nextFloat() * (xMax - xMin),
                    yStartRatio = random.nextFloat() * 1.1f + 0.05f,
                    maxAlpha = 0.12f + random.nextFloat() * 0.18f,
                    sizeDp = 18f + random.nextFloat() * 20f,
                    speed = 0.10f + random.nextFloat() * 0.20f,
                    drift = if (isLeft) -0.04f + random.nextFloat() * 0.02f else 0.02f + random.nextFloat() * 0.04f,
                    rotationSeed = random.nextFloat()
                ))
            }
        }
        list
    }

    
    /**
     * Read during composition because the bitmap factory below needs a Context to resolve
     * drawables.
     */
    val context = LocalContext.current
    
    /**
     * Each distinct icon is drawn once into a 128×128 bitmap, giving 11 bitmaps shared by all 55
     * particles. They are scaled to 18–38 dp when drawn.
     */
    val imageBitmaps = remember {
        sportIconResIds.associateWith { resId ->
            val drawable = ContextCompat.getDrawable(context, resId)!!.mutate()
            DrawableCompat.setTint(drawable, Color.White.toArgb())
            val bitmap = Bitmap.createBitmap(128, 128, Bitmap.Config.ARGB_8888)
            val canvas = android.graphics.Canvas(bitmap)
            drawable.setBounds(0, 0, 128, 128)
            drawable.draw(canvas)
            bitmap.asImageBitmap()
        }
    }

    /**
     * Recomputed on every frame that time changes, and the same time value always gives the same
     * picture.
     */
    Canvas(modifier = Modifier.fillMaxSize()) {
        particles.forEach { p ->
            // Floating continuously upwards using speed modifier
            val progressRaw = (p.yStartRatio - p.speed * time) % 1.0f
            val progress = if (progressRaw < 0f) progressRaw + 1.0f else progressRaw
            
            // Small progress means near the top, so icons dim linearly over the top quarter as
            // they rise; progress 0.1 gives 0.4. On wrapping they reappear at the bottom at full
            // strength.
            val fadeIn = if (progress < 0.25f) progress / 0.25f else 1.0f
            
            // Organic breathing flicker
            val flicker = 0.75f + sin((p.speed + p.rotationSeed) * (time * 2f * PI.toFloat()) * 3.0f) * 0.25f
            // flicker lies between 0.5 and 1.0 and maxAlpha tops out at 0.30, so an icon never
            // exceeds 0.30 opacity. Its flicker rate is (speed + seed) × 3 cycles per time unit.
            val currentAlpha = (p.maxAlpha * flicker * fadeIn).coerceIn(0f, 1f)
            // Skips icons that are practically invisible so their image draw is avoided.
            if (currentAlpha < 0.005f) return@forEach
            
            // Wraps horizontally like progress does. A left-side icon at 0.1 with drift -0.03
            // crosses the left edge after about 3.3 units and reappears at the right.
            var xPos = (p.xRatio + p.drift * time) % 1.0f
            if (xPos < 0f) xPos += 1.0f
            
            val px = xPos * size.width
            val py = progress * size.height
            // Converted on every frame because the data class stores plain dp numbers.
            val sizePx = p.sizeDp.dp.toPx()
            
            // Slow tumbling using the seed
            val currentRotation = sin(time * 2f * PI.toFloat() * p.rotationSeed) * 10f

            // Every resId comes from sportIconResIds, which is also the full key set of
            // imageBitmaps, so this lookup always succeeds.
            val bitmap = imageBitmaps[p.resId] ?: return@forEach
            
            // The translation moves the origin to the icon's top-left corner, so rotating about
            // (size/2, size/2) turns the icon around its own center by up to 10 degrees either
            // way.
            withTransform({
                translate(left = px - sizePx / 2f, top = py - sizePx / 2f)
                rotate(degrees = currentRotation, pivot = Offset(sizePx / 2f, sizePx / 2f))
            }) {
                drawImage(image = bitmap, dstSize = IntSize(sizePx.roundToInt(), sizePx.roundToInt()), alpha = currentAlpha)
            }
        }
    }
}

private fun ClosedRange<Float>.random(): Float {
    return start + Random().nextFloat() * (endInclusive - start)
}

/**
 * Six rounded bars whose brightness follows a highlight that sweeps from left to right every 1800
 * ms and then jumps back to the start.
 */
@Composable
fun HighTechLoadingIndicator(modifier: Modifier = Modifier) {
    val infiniteTransition = rememberInfiniteTransition(label = "indicator_shimmer")
    val sweep by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(1800, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "sweep"
    )

    Canvas(modifier = modifier.height(6.dp)) {
        val gapWidth = 6.dp.toPx()
        val segmentCount = 6
        val totalGapWidth = gapWidth * (segmentCount - 1)
        // Five 6 dp gaps sit between six bars. At the 130 dp width used above, each bar is (130 −
        // 30) / 6 ≈ 16.7 dp.
        val barWidth = (size.width - totalGapWidth) / segmentCount

        for (i in 0 until segmentCount) {
            val startX = i * (barWidth + gapWidth)
            val barCenterX = startX + barWidth / 2f
            
            // Shimmer distance calculation
            val distance = abs(barCenterX - (sweep * size.width))
            // Bars within 40% of the width from the sweep point light up, falling off linearly
            // with distance.
            val maxDistance = size.width * 0.4f
            
            // Example at 130 dp and sweep 0.5: the third bar's center is at about 53.7 dp, 11.3 dp
            // from the 65 dp sweep point, so the fraction is 1 − 11.3/52 ≈ 0.78 and the alpha is
            // 0.08 + 0.78 × 0.92 ≈ 0.80.
            val alphaFraction = if (distance < maxDistance) {
                (1f - (distance / maxDistance))
            } else {
                0f
            }
            
            // Pure white bars with varying brightness
            val barAlpha = 0.08f + (alphaFraction * 0.92f)

            // A corner radius of half the 6 dp height gives each bar fully rounded ends.
            drawRoundRect(
                color = Color.White.copy(alpha = barAlpha),
                topLeft = Offset(startX, 0f),
                size = Size(barWidth, size.height),
                cornerRadius = CornerRadius(size.height / 2f)
            )
        }
    }
}

/**
 * Traces the outlines of path1 and path5 over 1600 ms, then crossfades the outline into a white
 * fill of path1 and path2 and fades in black accent shapes. The timeline starts on first
 * composition, while SplashScreen's parent layer is still at zero alpha, so about 200 ms of
 * tracing passes before the logo begins to fade in.
 */
@Composable
fun AnimatedLogoCanvas(modifier: Modifier = Modifier) {
    // Parsed once per composition instance. Coordinates are in the path data's own units, which
    // the canvas below maps to pixels.
    val path1 = remember {
        PathParser.createPathFromPathData("M154.278 0.0967101C221.526 -1.74304 262.174 22.8907 318.595 54.7912L484.717 148.715C519.411 168.37 544.151 179.273 567.509 212.938C517.789 224.013 453.728 226.396 405.897 206.614C385.068 198.062 365.878 186.003 346.222 175.096C302.448 150.805 259.972 124.753 215.255 102.148C181.34 85.0035 141.582 75.9397 111.141 106.111C86.2517 130.78 87.3343 160.32 87.356 192.206L87.4123 241.446L87.4093 967.317C109.939 956.412 121.149 937.294 135.427 918.057C154.092 892.909 169.28 866.254 186.486 840.252C198.502 823.564 218.492 800.922 235.716 789.649C264.474 770.824 267.699 766.099 283.443 735.664C288.51 725.914 293.821 716.292 299.373 706.804C307.407 693.252 315.742 679.879 324.371 666.694C339.601 643.144 348.303 632.532 350.745 603.51C353.649 568.994 370.646 542.338 395.677 519.829C417.974 499.78 426.442 458.764 440.547 433.142C443.559 427.668 446.72 420.119 449.379 414.203C459.898 390.553 469.993 366.717 479.66 342.706C442.984 342.247 406.768 344.05 369.741 342.37C361.548 347.848 341.283 368.059 331.856 375.599C315.202 389.188 297.476 402.713 280.588 415.891C261.817 428.737 268.983 445.097 265.537 464.704C262.792 480.328 251.147 495.41 233.303 491.467C221.986 488.967 208.201 480.739 201.746 470.902C194.205 459.169 198.57 448.108 206.724 438.222C245.811 390.831 287.413 345.262 328.89 299.953C338.071 289.924 349.834 282.677 363.323 280.232C401.614 273.29 440.533 269.683 479.28 266.328C495.694 264.922 511.77 261.279 528.271 262.284C547.985 263.338 563.091 268.907 581.737 273.694C591.181 269.492 604.299 260.442 607.093 250.043C609.13,242.467 607.972 234.211 606.565 226.68C602.461 204.715 600.099 184.332 610.876 163.557C616.937 151.604 629.924 139.695 643.521 136.457C669.917 130.173 703.247 134.62 727.469 147.052C733.072 149.929 740.777 154.84 742.63 161.068C743.913 165.378 739.081 171.949 736.891 175.518C740.882 192.232 746.171 206.835 738.129 222.316C739.291 234.08 745.203 241.92 750.829 252.319C744.01,254.71 739.329 256.143 732.315 257.871C731.595 262.591 731.827 263.945 732.412 268.749C728.849 270.286 717.094 273.004 711.67 274.847C716.711 275.686 722.772 276.342 727.896 277.016C715.278 299.659 728.339 321.081 683.88 303.449C672.108 298.78 664.656 292.388 655.14 284.346C659.398 291.186 662.65,295.048 667.801 301.303C666.005 301.303 664.265 305.376 662.584 307.485C658.459 312.614 651.988 321.686 654.218 328.843C655.002 331.359 664.737 338.979 667.294 341.561C671.379 345.686 675.461 350.574 678.522 355.5C690.016 373.993 711.025 459.753 713.583 482.832C739.606 465.381 768.159 453.067 791.422 431.332C804.752 422.403 793.935 406.795 794.79 396.877C795.893 384.095 802.577 373.177 815.097 373.423C817.063 373.462 822.779 359.899 832.239 361.936C848.278 365.387 870.446 382.604 869.261 400.304C865.945 423.094 842.524 440.425 826.995 455.761C800.491 481.936 775.743 508.972 746.576 532.288C727.934 546.133 700.855 570.097 681.297 546.392C659.765 520.294 643.643 491.771 626.949 462.462C639.335 447.01 646.029 428.608 649.678 409.346C628.061 446.209 609.505 463.781 580.589 494.961C559.031 518.207 539.096 538.873 516.597 561.177C548.962 581.599 582.166 600.841 613.974 622.452C643.095 642.784 686.461 669.394 693.327 707.172C699.895 743.307 656.766 768.102 632.176 785.764C606.662 803.877 581.427 822.379 556.48 841.264C536.02,856.804 503.648 879.874 492.586 902.854C480.118 928.759 491.48,959.622 505.249 982.377C509.652 989.659 515.549 997.362 518.884 1005.3C526.555 1025.94 504.483 1026.93 491.776 1019.75C479.394 1012.75 469.283 1003.43 459.622 993.214C449.789 982.812 442.585 970.887 434.518 959.209C421.255 939.889 401.499 914.727 394.077 892.699C400.55,868.504 442.232 858.837 461.013 847.204C496.907 824.974 521.93,777.979 550.675 747.604C564.937 732.529 579.89,723.229 596.829 712.069C580.479 709.902 565.356 706.752 549.252 703.714C511.26,696.559 473.978 687.664 438.721 671.359C422.071 663.664 410.207 655.797 395.125 645.769C407.332 663.469 429.223 679.804 448.316 689.337C432.952 707.682 417.302 725.787 401.371 743.644C381.079 766.662 360.966 788.779 338.991 810.334C314.026 834.822 286.21,852.169 260.122 875.682C218.946 912.462 184.783 948.514 149.755 991.482C118.72 1029.55 82.6734 1092.59 158.575 1108.26C172.647 1110.07 195.361 1108.47 208.328 1101.77C249.33,1080.6 289.036,1050.81 328.241 1026.26C349.294 1013.07 370.211 998.967 389.606 984.589C408.473 1011.27 430.497 1031.55 459.588 1046.3L334.58 1129.89C310.273 1146.09 277.812 1169.31 252.148 1181.16C231.499 1190.91 209.248 1196.82 186.482 1198.61C140.465 1201.61 95.1159 1186.38 60.2354 1156.23C-2.05006 1101.96 0.645576 1039.62 0.647601 964.197L0.663206 855.769L1.08781 498.47L0.355706 259.558L0.0220231 193.595C-0.00820928 175.667 -0.274674 156.61 2.28202 138.885C6.92236 106.79 20.7124 76.7107 42.0022 52.245C71.5909 18.5077 110.235 3.01721 154.278 0.0967101Z")
            .asComposePath()
    }
    val path2 = remember {
        PathParser.createPathFromPathData("M650.473 208.975C657.512 208.987 667.931 214.727 665.89 222.574L665.211 222.67C664.452 221.794 663.675 220.932 662.88 220.087C647.743 204.104 634.746 229.798 655.437 246.262C658.282 247.78 661.948 248.321 665.149 248.997C661.453 252.853 657.356 256.287 651.792 253.581C634.519 245.182 631.609 217.463 650.473 208.975Z")
            .asComposePath()
    }
    val path3 = remember {
        PathParser.createPathFromPathData("M707.866 210C713.515 209.991 728.399 212.251 732.817 215.541C733.14 220.243 728.294 221.725 726.043 227.008C725.09 227.923 724.378 228.256 723.253 228.899L721.745 228.417C720.282 225.987 720.327 223.198 720.042 220.289C715.713 218.047 705.554 214.592 703.019 211.67L703.572 210.651L707.866 210Z")
            .asComposePath()
    }
    val path4 = remember {
        PathParser.createPathFromPathData("M814.707 396.82C817.333 397.612 825.135 401.099 828.173 402.355C828.788 405.235 830.206 408.535 831.136 413.232C836.358 413.995 839.779 415.088 844.782 416.585C828.766 421.361 826.958 410.719 816.605 402.52C816.2 402.52 814.91 397.572 814.707 396.82Z")
            .asComposePath()
    }
    val path5 = remember {
        PathParser.createPathFromPathData("M854.152 486.122C856.478 486.647 862.922 490.936 865.105 492.414C887.033 506.857 905.104 523.039 920.798 543.958C964.166 601.756 951.706 680.585 905.907 733.122C880.754 761.967 851.249 783.199 820.326 805.789L754.078 853.714L567.171 987.687L565.512 988.069C563.71 987.469 562.127 986.757 560.542 985.722C545.724 975.994 538.224 959.149 534.768 942.259C532.095 929.202 532.613 916.939 540.796 905.959C553.757 888.559 598.477 861.079 618.522 847.332C661.233 817.542 703.496 787.114 745.3 756.064C774.648 734.622 803.732 714.027 831.797 690.574C857.76,668.869 869.711 640.257 862.659 606.541C856.838 578.702 827.776 555.406 804.94,540.823C821.917 524.256 838.968 504.324 854.152 486.122Z")
            .asComposePath()
    }

    // Only path1 and path5 are traced; the other paths appear only as fills.
    val pathMeasure1 = remember { PathMeasure() }
    val pathMeasure5 = remember { PathMeasure() }
    // Runs in the composition body, so it rebinds the same paths on each recomposition of this
    // function. forceClosed is false, so the measured length follows the contour as the data
    // defines it.
    pathMeasure1.setPath(path1, false)
    pathMeasure5.setPath(path5, false)

    // Outline draw over 1600ms
    var startAnimation by remember { mutableStateOf(false) }
    // Flipping the flag after the first composition makes animationProgress tween from 0 to 1
    // instead of starting at its target.
    LaunchedEffect(Unit) { startAnimation = true }

    // This drives the other two flags. fillProgress turns on at 0.6 (960 ms) and ends about 1760
    // ms; flourishAlpha turns on at 0.85 (1360 ms) and ends about 1960 ms.
    val animationProgress by animateFloatAsState(
        targetValue = if (startAnimation) 1f else 0f,
        animationSpec = tween(durationMillis = 1600, easing = LinearEasing),
        label = "outline"
    )

    // Fill fades in once the outline is past 60%
    val fillProgress by animateFloatAsState(
        targetValue = if (animationProgress > 0.6f) 1f else 0f,
        animationSpec = tween(durationMillis = 800, easing = FastOutSlowInEasing), // Delayed fade-in
        label = "fill"
    )

    // Accent shapes fade in once the outline is past 85%
    val flourishAlpha by animateFloatAsState(
        targetValue = if (animationProgress > 0.85f) 1f else 0f,
        animationSpec = tween(600, easing = FastOutSlowInEasing),
        label = "accent"
    )

    // Everything inside is drawn in path units under one transform, so the stroke widths of 12 and
    // 3 are scaled too. At a scale of 0.35 the outline is only about 1 px wide.
    Canvas(modifier = modifier) {
        val width = size.width
        val height = size.height
        val svgWidth = 964.2f
        val svgHeight = 1198.6f
        
        // Fits the whole path area inside the canvas. For 420 px square, scale = min(420/964.2,
        // 420/1198.6) ≈ 0.350, so height sets the limit.
        val scale = Math.min(width / svgWidth, height / svgHeight)

        // Centers horizontally, then shifts right by 120 path units. For the 420 px example that
        // is (420 − 337.9)/2 + 42.0 ≈ 83.1 px, with translateY = 0.
        val translateX = (width - svgWidth * scale) / 2f + (120f * scale)
        val translateY = (height - svgHeight * scale) / 2f

        // Saved before translating and scaling so that restore at the end returns the shared
        // canvas to its prior transform.
        drawContext.canvas.save()
        drawContext.canvas.translate(translateX, translateY)
        drawContext.canvas.scale(scale, scale)

        // Extract the already drawn part of each outline every frame
        val dst1 = Path().apply { 
            reset()
            pathMeasure1.getSegment(0f, pathMeasure1.length * animationProgress, this, true) 
        }
        val dst5 = Path().apply { 
            reset()
            pathMeasure5.getSegment(0f, pathMeasure5.length * animationProgress, this, true) 
        }

        // Glow behind the outline during drawing
        val glowStroke = Stroke(width = 12f)
        // The wide glow and the thin outline both fade as 1 − fillProgress, so the traced line
        // crossfades into the fill instead of remaining on top of it.
        drawPath(dst1, color = Color.White.copy(alpha = 0.25f * (1f - fillProgress)), style = glowStroke)
        drawPath(dst5, color = Color.White.copy(alpha = 0.25f * (1f - fillProgress)), style = glowStroke)

        // Core sharp outline
        val outlineStroke = Stroke(width = 3f)
        
        drawPath(dst1, color = Color.White.copy(alpha = 1f - fillProgress), style = outlineStroke)
        drawPath(dst5, color = Color.White.copy(alpha = 1f - fillProgress), style = outlineStroke)

        // Solid white fill
        if (fillProgress > 0f) {
            // The full shapes are filled here, not the partial segments, so the fill covers the
            // whole logo even while tracing is still running.
            drawPath(path1, color = Color.White.copy(alpha = fillProgress))
            drawPath(path2, color = Color.White.copy(alpha = fillProgress))
        }

        // Accent shapes in black to contrast with the white fill
        if (flourishAlpha > 0f) {
            // path5 is traced in white above but filled only here, in black, so it never receives
            // the white fill.
            drawPath(path3, color = Color.Black.copy(alpha = flourishAlpha))
            drawPath(path4, color = Color.Black.copy(alpha = flourishAlpha))
            drawPath(path5, color = Color.Black.copy(alpha = flourishAlpha))
        }

        // Pairs with the save above; without it the translation and scale would carry into later
        // drawing on the same canvas.
        drawContext.canvas.restore()
    }
}
