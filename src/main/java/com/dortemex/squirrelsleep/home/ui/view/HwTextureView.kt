/*
 * A TextureView that wraps its SurfaceTexture in a Surface and hands out hardware-accelerated
 * canvases. A proxy listener, registered in init, creates the Surface when the texture becomes
 * available, releases it on destroy, and forwards each callback to the caller's listener.
 * lockCanvas returns null before the texture is available or after it is destroyed.
 */
package com.dortemex.squirrelsleep.home.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView

open class HwTextureView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : TextureView(ctx, attrs, defStyle) {
    /**
     * This is the caller's listener. The overridden getter returns the proxy instead of it.
     */
    private var listener: SurfaceTextureListener? = null
    private var surface: Surface? = null
    override fun getSurfaceTextureListener(): SurfaceTextureListener {
        return surfaceListenerProxy
    }

    override fun setSurfaceTextureListener(listener: SurfaceTextureListener?) {
        this.listener = listener
    }

    override fun lockCanvas(): Canvas? {
        // Every canvas obtained here must be passed back to unlockCanvasAndPost on the same
        // surface before the next lock.
        return surface?.lockHardwareCanvas()
    }

    override fun lockCanvas(dirty: Rect?): Canvas? {
        // Partial-region locking is not offered; this overload always returns null.
        return null
    }

    override fun unlockCanvasAndPost(canvas: Canvas) {
        surface?.unlockCanvasAndPost(canvas);
    }

    open fun reset() {
    }

    private val surfaceListenerProxy = object : SurfaceTextureListener {
        override fun onSurfaceTextureAvailable(
            surface: SurfaceTexture,
            width: Int,
            height: Int
        ) {
            this@HwTextureView.surface = Surface(surface)
            listener?.onSurfaceTextureAvailable(surface, width, height)
        }

        override fun onSurfaceTextureSizeChanged(
            surface: SurfaceTexture,
            width: Int,
            height: Int
        ) {
            listener?.onSurfaceTextureSizeChanged(surface, width, height)
        }

        override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
            // The Surface is released before the caller's callback runs, so that callback can no
            // longer draw through lockCanvas.
            this@HwTextureView.surface?.release()
            this@HwTextureView.surface = null
            // With no listener this returns true, which tells TextureView it may release the
            // SurfaceTexture itself.
            return listener?.onSurfaceTextureDestroyed(surface) ?: true
        }

        override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
            listener?.onSurfaceTextureUpdated(surface)
        }

    }

    /**
     * The proxy property is declared above this block, so it is already initialized when it is
     * registered here.
     */
    init {
        // The proxy is the only listener the TextureView sees; it keeps the surface and forwards to the outer listener
        super.setSurfaceTextureListener(surfaceListenerProxy)
    }
}
