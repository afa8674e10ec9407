package com.jaltevik.headsup.utils.views

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.animation.doOnEnd
import com.jaltevik.headsup.R

/**
 * A two-sided card: the first child is the back, the second the front, and the front shows at
 * start. The side not showing is INVISIBLE, so it takes no touches. It turns only through
 * flipTheView (the layouts here set flipOnTouch false).
 */
class EasyFlipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    enum class FlipState { FRONT_SIDE, BACK_SIDE }

    fun interface OnFlipAnimationListener {
        fun onViewFlipCompleted(easyFlipView: EasyFlipView, newCurrentSide: FlipState)
    }

    var currentFlipState = FlipState.FRONT_SIDE
        private set
    private val flipDuration: Int
    private val animFlipInId: Int
    private val animFlipOutId: Int
    private var listener: OnFlipAnimationListener? = null
    private var running: Animator? = null

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.easy_flip_view)
        flipDuration = a.getInt(R.styleable.easy_flip_view_flipDuration, 400)
        animFlipInId = a.getResourceId(
            R.styleable.easy_flip_view_animFlipInId, R.anim.animation_horizontal_right_in
        )
        animFlipOutId = a.getResourceId(
            R.styleable.easy_flip_view_animFlipOutId, R.anim.animation_horizontal_right_out
        )
        a.recycle()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        for (i in 0 until childCount) {
            getChildAt(i).cameraDistance = 8000 * resources.displayMetrics.density
        }
        getChildAt(0)?.takeIf { childCount > 1 }?.visibility = INVISIBLE
    }

    fun setOnFlipListener(listener: OnFlipAnimationListener?) {
        this.listener = listener
    }

    /**
     * Turns the card over in flipDuration ms, then tells the listener the side now showing. A flip
     * still running is completed first.
     */
    fun flipTheView() {
        if (childCount < 2) return
        running?.end()
        val toBack = currentFlipState == FlipState.FRONT_SIDE
        val shown = getChildAt(if (toBack) 1 else 0)
        val hidden = getChildAt(if (toBack) 0 else 1)
        hidden.alpha = 0f
        hidden.visibility = VISIBLE
        running = AnimatorSet().apply {
            playTogether(load(animFlipOutId, shown), load(animFlipInId, hidden))
            doOnEnd {
                running = null
                shown.visibility = INVISIBLE
                currentFlipState = if (toBack) FlipState.BACK_SIDE else FlipState.FRONT_SIDE
                listener?.onViewFlipCompleted(this@EasyFlipView, currentFlipState)
            }
            start()
        }
    }

    // Fits the animator's timing to flipDuration: its turns last flipDuration and its side switch
    // comes half-way.
    private fun load(id: Int, target: View): Animator =
        AnimatorInflater.loadAnimator(context, id).apply {
            setTarget(target)
            (this as? AnimatorSet)?.childAnimations?.forEach {
                if (it.duration > 0) it.duration = flipDuration.toLong()
                if (it.startDelay > 0) it.startDelay = flipDuration / 2L
            }
        }
}
