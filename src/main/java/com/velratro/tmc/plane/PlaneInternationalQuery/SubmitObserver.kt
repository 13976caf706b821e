/*
 * Handles the submit response: status 200 opens SubmitResultActivity with the activity's order
 * number and "2".
 */
package com.velratro.tmc.plane.PlaneInternationalQuery

import com.velratro.tmc.base.bean.BaseResponseBean
import com.velratro.tmc.utils.Utils

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class SubmitObserver(var clickListener: SubmitClickListener) : Observer<BaseResponseBean<String>> {
    override fun onComplete() {
    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: BaseResponseBean<String>) {
        // Any other status is ignored without feedback.
        if (t.status == 200) {
            SubmitResultActivity.lunchActivity(clickListener.activity.orderNo, "2", clickListener.activity.context)
        }
    }

    override fun onError(e: Throwable) {
        Utils.toast("提交失败，请稍后再试")
    }
}
