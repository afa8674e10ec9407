/*
 * The pre-draw listener is registered only while attached and calls update when the view is shown
 * and stale. The view becomes stale when created, resized or made visible. update clears stale
 * first, so a missing target or a zero size waits for the next such event. update draws the target
 * into a bitmap reduced by scale, lined up by window positions. It box-blurs that bitmap in place
 * and shows it in the FIT_XY image at index 0.
 */
package com.jaltevik.headsup.utils.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import com.jaltevik.headsup.R
import com.jaltevik.headsup.utilities.BlurBuilder

/**
 * Shows, under its own children, a blurred copy of the part of the view named by targetView that
 * this view covers, taken when it is shown or resized. scaleFactor (0..1] sizes the copy against
 * the original and blurRadius is in pixels of the copy. The blur is BlurBuilder's box blur: no
 * RenderScript needed.
 */
class Blur @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val targetId: Int
    private val radius: Int
    private val scale: Float
    private val image = ImageView(context)
    /**
     * Starting true makes the first shown pre-draw render the blur.
     */
    private var stale = true

    private val preDraw = ViewTreeObserver.OnPreDrawListener {
        if (isShown && stale) update()
        // Returning true lets the frame draw go ahead.
        true
    }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.BlurLayout)
        targetId = a.getResourceId(R.styleable.BlurLayout_targetView, View.NO_ID)
        // The float attribute is truncated, so 8.7 becomes 8.
        radius = a.getFloat(R.styleable.BlurLayout_blurRadius, 8f).toInt()
        scale = a.getFloat(R.styleable.BlurLayout_scaleFactor, 0.25f)
        a.recycle()
        image.scaleType = ImageView.ScaleType.FIT_XY
        // Index 0 places the image before children added from the layout later, so it draws
        // beneath them.
        addView(image, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnPreDrawListener(preDraw)
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnPreDrawListener(preDraw)
        super.onDetachedFromWindow()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        stale = true
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == VISIBLE) stale = true
    }

    private fun update() {
        stale = false
        val target = rootView.findViewById<View>(targetId) ?: return
        if (width <= 0 || height <= 0) return
        val bitmap = Bitmap.createBitmap(
            maxOf(1, (width * scale).toInt()), maxOf(1, (height * scale).toInt()), Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // This maps view coordinates onto the smaller bitmap: width 400 at scale 0.25 gives a 100
        // px bitmap and a factor of 0.25.
        canvas.scale(bitmap.width / width.toFloat(), bitmap.height / height.toFloat())
        val mine = IntArray(2)
        val its = IntArray(2)
        getLocationInWindow(mine)
        target.getLocationInWindow(its)
        // If the target sits at window x 0 and this view at 50, the shift is -50, so the covered
        // part of the target starts at the bitmap's origin.
        canvas.translate((its[0] - mine[0]).toFloat(), (its[1] - mine[1]).toFloat())
        target.draw(canvas)
        // The radius counts pixels of the reduced bitmap, not of the screen.
        BlurBuilder.boxBlur(bitmap, radius)
        image.setImageBitmap(bitmap)
    }
}
