package com.dortemex.squirrelsleep.core.ext

import android.annotation.SuppressLint
import android.content.res.Resources
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowInsets
import android.view.WindowManager
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Extensiones de Window para configurar el modo edge-to-edge.
 */

/**
 * Habilita el modo edge-to-edge para la ventana.
 * Configura la transparencia de las barras del sistema y registra un listener
 * que aplica los insets (barras del sistema y muescas de cámara) como padding de la decorView.
 */
fun Window.enableEdgeToEdge() {
    // The decor view receives the padding, so any padding already set on it is replaced on every
    // insets dispatch.
    setupEdgeToEdge(decorView)
}

/**
 * Configura la ventana para edge-to-edge usando APIs compatibles del sistema.
 * Aplica padding automáticamente a los systemBars y muescas de cámara.
 */
@Suppress("DEPRECATION")
fun Window.setupEdgeToEdge(view: View) {
    // La ventana dibuja el fondo de las barras del sistema
    addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

    // Listener que se aplicará a las insets
    val listener = OnApplyWindowInsetsListener { view, insets ->
        applyAllSystemInsets(view, insets)
    }

    // On API 30+ this replaces the deprecated layout flags. Without it the system would fit the
    // content itself, and the insets would be added on top of that.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        setDecorFitsSystemWindows(false)
    } else {
        // Para versiones anteriores, usamos los flags del sistema
        view.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
    }

    // Extender el contenido detrás de las muescas de cámara (Display Cutout)
    attributes = attributes?.apply {
        // SHORT_EDGES lets content extend into cutouts on the short edges. Reassigning attributes
        // is what makes the window apply the change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
    }

    // Hacer transparente la barra de navegación
    navigationBarColor = android.graphics.Color.TRANSPARENT

    // Hacer transparente también la barra de estado
    statusBarColor = android.graphics.Color.TRANSPARENT

    // En Android 9+ hacer transparente el divisor de la barra de navegación
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        @Suppress("DEPRECATION")
        navigationBarDividerColor = android.graphics.Color.TRANSPARENT
    }

    // En Android 10+ forzar el contraste de la barra de navegación
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // Even with a transparent navigation bar color, the system may draw a contrasting scrim
        // behind the bar.
        @Suppress("DEPRECATION")
        isNavigationBarContrastEnforced = true
    }

    // Registrar el listener de forma compatible
    ViewCompat.setOnApplyWindowInsetsListener(view, listener)
}

/**
 * Aplica como padding de la vista los insets de las barras del sistema y de las muescas en cada lado.
 */
@Suppress("DEPRECATION")
private fun applyAllSystemInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
    // Insets de las barras del sistema
    val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())

    // Para Android API 30+, intentamos obtener las insets de cutout
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // If the compat insets cannot be converted, padding is left untouched and the insets pass
        // through unchanged.
        val windowInsets = insets.toWindowInsets() ?: return insets
        val cutoutInsets = windowInsets.displayCutout

        // Combinar las insets del sistema con las del cutout
        val left = maxOf(
            cutoutInsets?.safeInsetLeft ?: -1,
            systemBarsInsets.left,
            windowInsets.getInsets(WindowInsets.Type.systemBars()).left
        )
        // The -1 fallback can never win: system bar insets are never negative, so with no cutout
        // the top is just the bar height. For example, cutout null and bars top 63 give max(-1,
        // 63, 63) = 63. A cutout safe top of 80 would give 80.
        val top = maxOf(
            cutoutInsets?.safeInsetTop ?: -1,
            systemBarsInsets.top,
            windowInsets.getInsets(WindowInsets.Type.systemBars()).top
        )
        val right = maxOf(
            cutoutInsets?.safeInsetRight ?: -1,
            systemBarsInsets.right,
            windowInsets.getInsets(WindowInsets.Type.systemBars()).right
        )
        val bottom = maxOf(
            cutoutInsets?.safeInsetBottom ?: -1,
            systemBarsInsets.bottom,
            windowInsets.getInsets(WindowInsets.Type.systemBars()).bottom
        )

        // All four padding values are overwritten, so side padding declared in the layout is lost.
        view.setPadding(left, top, right, bottom)
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        // Para API 28-29, usar tanto displayCutout como las insets tradicionales
        val windowInsets = insets.toWindowInsets() ?: return insets
        val cutoutInsets = windowInsets.displayCutout

        // With no cutout, the -1 fallback means the system window inset decides.
        val left = maxOf(
            windowInsets.systemWindowInsetLeft,
            cutoutInsets?.safeInsetLeft ?: -1
        )
        // With no cutout, the fallback is the system bar top, which can never lower the result.
        // With a status bar of 24 and a cutout safe top of 80, the padding becomes 80.
        val top = maxOf(
            windowInsets.systemWindowInsetTop,
            cutoutInsets?.safeInsetTop ?: systemBarsInsets.top
        )
        val right = maxOf(
            windowInsets.systemWindowInsetRight,
            cutoutInsets?.safeInsetRight ?: -1
        )
        val bottom = maxOf(
            windowInsets.systemWindowInsetBottom,
            cutoutInsets?.safeInsetBottom ?: systemBarsInsets.bottom
        )

        view.setPadding(left, top, right, bottom)
    } else {
        // Para versiones anteriores a API 28, usar solo las insets del sistema
        val windowInsets = insets.toWindowInsets() ?: return insets

        // Below API 28 cutouts are not considered. Only the top and bottom take the larger of the
        // legacy and compat values.
        view.setPadding(
            windowInsets.systemWindowInsetLeft,
            maxOf(windowInsets.systemWindowInsetTop, systemBarsInsets.top),
            windowInsets.systemWindowInsetRight,
            maxOf(windowInsets.systemWindowInsetBottom, systemBarsInsets.bottom)
        )
    }

    // The insets are returned unconsumed, so child views still receive them.
    return insets
}

/**
 * Versión simplificada que solo aplica padding superior (para status bar y cutout).
 */
@Suppress("DEPRECATION")
fun Window.applyTopInsetPadding(view: View) {
    // La ventana dibuja el fondo de las barras del sistema
    addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

    // Listener que se aplicará a las insets
    val listener = OnApplyWindowInsetsListener { view, insets ->
        applyTopCutoutInset(view, insets)
    }

    // This is the same window setup as setupEdgeToEdge; only the listener differs. A view keeps a
    // single insets listener, so calling two of these functions on the same view leaves only the
    // last one active.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        setDecorFitsSystemWindows(false)
    } else {
        view.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
    }

    // Extender el contenido detrás de las muescas de cámara (Display Cutout)
    attributes = attributes?.apply {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
    }

    // Hacer transparente la barra de navegación
    navigationBarColor = android.graphics.Color.TRANSPARENT

    // Hacer transparente también la barra de estado
    statusBarColor = android.graphics.Color.TRANSPARENT

    // En Android 9+ hacer transparente el divisor de la barra de navegación
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        navigationBarDividerColor = android.graphics.Color.TRANSPARENT
    }

    // En Android 10+ forzar el contraste de la barra de navegación
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        isNavigationBarContrastEnforced = true
    }

    // Registrar el listener de forma compatible
    ViewCompat.setOnApplyWindowInsetsListener(view, listener)
}

/**
 * Aplica solo el padding superior (status bar y muescas)
 */
@Suppress("DEPRECATION")
private fun applyTopCutoutInset(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
    // Insets de las barras del sistema
    val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())

    // Para Android API 30+, intentamos obtener las insets de cutout
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val windowInsets = insets.toWindowInsets() ?: return insets
        val cutoutInsets = windowInsets.displayCutout

        // Solo usar el top para evitar las muescas y la status bar
        val top = maxOf(
            cutoutInsets?.safeInsetTop ?: -1,
            systemBarsInsets.top,
            windowInsets.getInsets(WindowInsets.Type.systemBars()).top
        )

        // Left, right and bottom are reset to 0 on every dispatch, discarding any other padding on
        // the view.
        view.setPadding(0, top, 0, 0)
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        // Para API 28-29, usar tanto displayCutout como las insets tradicionales
        val windowInsets = insets.toWindowInsets() ?: return insets
        val cutoutInsets = windowInsets.displayCutout

        // Solo usar el top para evitar las muescas y la status bar
        val top = maxOf(
            windowInsets.systemWindowInsetTop,
            cutoutInsets?.safeInsetTop ?: systemBarsInsets.top
        )

        view.setPadding(0, top, 0, 0)
    } else {
        // Para versiones anteriores, usar solo las insets del sistema
        val windowInsets = insets.toWindowInsets() ?: return insets
        view.setPadding(0, maxOf(windowInsets.systemWindowInsetTop, systemBarsInsets.top), 0, 0)
    }

    return insets
}

/**
 * Versión que aplica padding inferior y lateral (para navigation bar, cutout y laterales).
 */
@Suppress("DEPRECATION")
fun Window.applyBottomSidesInsetPadding(view: View) {
    // La ventana dibuja el fondo de las barras del sistema
    addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

    // Listener que se aplicará a las insets
    val listener = OnApplyWindowInsetsListener { view, insets ->
        applyBottomSidesCutoutInsets(view, insets)
    }

    // This is the same window setup as setupEdgeToEdge. Only the listener differs, and it replaces
    // any earlier insets listener on the view.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        setDecorFitsSystemWindows(false)
    } else {
        view.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
    }

    // Extender el contenido detrás de las muescas de cámara (Display Cutout)
    attributes = attributes?.apply {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
    }

    // Hacer transparente la barra de navegación
    navigationBarColor = android.graphics.Color.TRANSPARENT

    // Hacer transparente también la barra de estado
    statusBarColor = android.graphics.Color.TRANSPARENT

    // En Android 9+ hacer transparente el divisor de la barra de navegación
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        navigationBarDividerColor = android.graphics.Color.TRANSPARENT
    }

    // En Android 10+ forzar el contraste de la barra de navegación
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        isNavigationBarContrastEnforced = true
    }

    // Registrar el listener de forma compatible
    ViewCompat.setOnApplyWindowInsetsListener(view, listener)
}

/**
 * Aplica como padding de la vista los insets inferiores y laterales, sin padding superior.
 */
@Suppress("DEPRECATION")
private fun applyBottomSidesCutoutInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
    // Insets de las barras del sistema
    val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())

    // Para Android API 30+, intentamos obtener las insets de cutout
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val windowInsets = insets.toWindowInsets() ?: return insets
        val cutoutInsets = windowInsets.displayCutout

        // Combinar las insets del sistema con las del cutout excepto el top
        val left = maxOf(
            cutoutInsets?.safeInsetLeft ?: -1,
            systemBarsInsets.left,
            windowInsets.getInsets(WindowInsets.Type.systemBars()).left
        )
        val right = maxOf(
            cutoutInsets?.safeInsetRight ?: -1,
            systemBarsInsets.right,
            windowInsets.getInsets(WindowInsets.Type.systemBars()).right
        )
        val bottom = maxOf(
            cutoutInsets?.safeInsetBottom ?: -1,
            systemBarsInsets.bottom,
            windowInsets.getInsets(WindowInsets.Type.systemBars()).bottom
        )

        // The top is always 0 here, so this pairs with a separate view that handles the status
        // bar.
        view.setPadding(left, 0, right, bottom)
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        // Para API 28-29, usar tanto displayCutout como las insets tradicionales
        val windowInsets = insets.toWindowInsets() ?: return insets
        val cutoutInsets = windowInsets.displayCutout

        val left = maxOf(
            windowInsets.systemWindowInsetLeft,
            cutoutInsets?.safeInsetLeft ?: -1
        )
        val right = maxOf(
            windowInsets.systemWindowInsetRight,
            cutoutInsets?.safeInsetRight ?: -1
        )
        val bottom = maxOf(
            windowInsets.systemWindowInsetBottom,
            cutoutInsets?.safeInsetBottom ?: systemBarsInsets.bottom
        )

        // As on API 30+, the -1 fallbacks mean the system window insets decide when there is no
        // cutout.
        view.setPadding(left, 0, right, bottom)
    } else {
        // Para versiones anteriores a API 28, usar solo las insets del sistema
        val windowInsets = insets.toWindowInsets() ?: return insets

        view.setPadding(
            windowInsets.systemWindowInsetLeft,
            0,
            windowInsets.systemWindowInsetRight,
            maxOf(windowInsets.systemWindowInsetBottom, systemBarsInsets.bottom)
        )
    }

    return insets
}

/**
 * Obtiene la altura del status bar de forma segura (fallback si no hay insets).
 */
@Suppress("DEPRECATION")
@SuppressLint("InternalInsetResource", "DiscouragedApi")
fun Window.getStatusBarHeight(): Int {
    // rootWindowInsets is null until the decor view is attached, so early calls fall through to
    // the system dimension.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val insets = decorView.rootWindowInsets
        // From API 28 the value read is the larger of the system window top and the cutout safe
        // top.
        val height = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            insets?.let { maxOf(it.systemWindowInsetTop, it.displayCutout?.safeInsetTop ?: 0) }
        } else {
            insets?.systemWindowInsetTop
        }

        // Any non-null value is returned as is, including 0.
        if (height != null) {
            return height
        }
    }

    // Dimensión del sistema como alternativa
    val resources: Resources = context.resources
    // If the identifier does not exist, getIdentifier returns 0, and getDimensionPixelSize then
    // throws Resources.NotFoundException.
    val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
    return resources.getDimensionPixelSize(resourceId)
}
