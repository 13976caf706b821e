/*
 * Runs one of two Animators and records progress in status: 0 at first or after end finishes, 2
 * while either runs, 1 after start finishes. Both public methods go through startAnimator, which
 * ignores calls during a run and moves a single status-updating listener onto whichever animator
 * it launches.
 */
package com.brilero.liubo.kt

import android.animation.Animator

class AnimationController(
        var start: Animator, var end: Animator,
        startListener: Animator.AnimatorListener?, endListener: Animator.AnimatorListener?) {
    var isDebug = false
    var status = 0 // 动画状态
    private var runListener: Animator.AnimatorListener? = null
    private var runAnimator: Animator? = null

    /**
     * Caller listeners are attached once here and never removed, unlike runListener.
     */
    init {
        startListener?.let {
            this.start.addListener(it)
        }
        endListener?.let {
            this.end.addListener(it)
        }
    }

    constructor(start: Animator, end: Animator) : this(start, end, null, null)

    fun start() {
        startAnimator(start, 1, 0)
    }

    fun end() {
        startAnimator(end, 0, 1)
    }

    private fun startAnimator(animator: Animator, endStatus: Int, cancelStatus: Int) {
        if (2 == status) {
            printLog("动画进行中... 该操作无效")
        } else {
            status = 2
            // Detach the previous run's listener so a reused animator does not keep a stale one
            // that also writes status.
            runListener?.let { runAnimator?.removeListener(it) }
            runAnimator = animator
            // A cancelled start() sets status 0 and a cancelled end() sets 1.
            runListener = getAnimatorListener(onCancel = { status = cancelStatus }, onEnd = { status = endStatus }).also { animator.addListener(it) }
            animator.start()
        }
    }

    private fun printLog(s: String) {
        if (isDebug) {
            println(s)
        }
    }
}
