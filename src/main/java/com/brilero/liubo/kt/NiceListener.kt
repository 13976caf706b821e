package com.brilero.liubo.kt

import android.animation.Animator
import android.text.Editable
import android.text.TextWatcher

/**
 * A TextWatcher from up to three lambdas, one per TextWatcher method; null ones do nothing.
 * Java: `NiceListenerKt.getTextWatcher(null, null, s -> { ...; return null; })`.
 */
fun getTextWatcher(
        before: ((CharSequence) -> Unit)? = null,
        on: ((CharSequence) -> Unit)? = null,
        after: ((Editable) -> Unit)? = null): TextWatcher {
    return object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            before?.invoke(s)
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            on?.invoke(s)
        }

        override fun afterTextChanged(s: Editable) {
            after?.invoke(s)
        }
    }
}

/** An Animator.AnimatorListener from up to four lambdas; null ones do nothing. */
fun getAnimatorListener(
        onRepeat: (() -> Unit)? = null,
        onStart: (() -> Unit)? = null,
        onCancel: (() -> Unit)? = null,
        onEnd: (() -> Unit)? = null): Animator.AnimatorListener {
    return object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
            onRepeat?.invoke()
        }

        override fun onAnimationStart(animation: Animator) {
            onStart?.invoke()
        }

        override fun onAnimationCancel(animation: Animator) {
            onCancel?.invoke()
        }

        override fun onAnimationEnd(animation: Animator) {
            onEnd?.invoke()
        }
    }
}
