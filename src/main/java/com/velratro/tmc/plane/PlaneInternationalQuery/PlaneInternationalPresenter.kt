/*
 * Fetches price estimates for a trip request and drives a car-type view through loading, success,
 * empty and timeout states. getCarType shows a progress dialog, subscribes to
 * DataManager.getCarType bound to the presenter's lifecycle, and on a status-200 reply with at
 * least one car group stores the estimate, marks the first group selected and hands it to the
 * view. setSelected then moves the selection within that stored estimate, so it may only be called
 * after such a reply has arrived.
 */
package com.velratro.tmc.plane.PlaneInternationalQuery

import android.arch.lifecycle.LifecycleOwner
import android.util.Log

import com.velratro.tmc.MyApplication
import com.velratro.tmc.base.bean.BaseResponseBean
import com.velratro.tmc.base.mvp.PresenterImpl
import com.velratro.tmc.net.DataManager
import com.velratro.tmc.usecar.DialogObserver
import com.velratro.tmc.usecar.bean.EstimatePriceDTO
import com.velratro.tmc.usecar.bean.EstimatePriceRequest
import com.velratro.tmc.usecar.bean.StaticCarGroupDTO
import com.velratro.tmc.usecar.pages.cartype.contrast.CarTypeContrast

import io.reactivex.disposables.Disposable

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

class PlaneInternationalPresenter<V : CarTypeContrast.V> : PresenterImpl<V>(), CarTypeContrast.P {


    /**
     * Assigned only from a status-200 response; reading it before that, as setSelected does,
     * throws UninitializedPropertyAccessException.
     */
    lateinit var estimatePriceDTO: EstimatePriceDTO

    companion object {
        private const val TAG = "CarTypePresenter"
    }

    private var selected: StaticCarGroupDTO? = null

    var carTypeAdapter = MultiTypeAdapter()

    var serviceAdapter = MultiTypeAdapter()

    var carTypeItems = Items()

    var serviceItems = Items()

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)


        // Each adapter is bound once to its own Items list, so later changes to carTypeItems or
        // serviceItems are what the adapters render.
        carTypeAdapter.setItems(carTypeItems)

        serviceAdapter.setItems(serviceItems)
    }


    override fun getCarType(request: EstimatePriceRequest) {
        // The dialog opened here is closed in onNext or onError; onComplete leaves it alone.
        MyApplication.getApplication().startProgressDialog(v.context,false, "")
        DataManager.getCarType(request)
                .`as`(bindLifecycle())
                .subscribe(object : DialogObserver<BaseResponseBean<EstimatePriceDTO>>(v.context) {
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {
                        v.showLoading()
                    }

                    override fun onNext(estimatePriceDTOResult: BaseResponseBean<EstimatePriceDTO>) {
                        MyApplication.getApplication().stopProgressDialog()
                        if (estimatePriceDTOResult.status == 200) {
                            estimatePriceDTO = estimatePriceDTOResult.data
                            // An empty group list is treated like a failed status: toast plus
                            // empty state, with nothing preselected.
                            if (estimatePriceDTO.carGroups.size > 0) {
                                estimatePriceDTO.carGroups[0].isSelected = true
                                v!!.getCarTypeSueccess(estimatePriceDTO)
                                v.showSuccess()
                            } else {
                                v.showToast("该行程暂无车型")
                                v.showEmpty()
                            }
                        } else {
                            v.showToast(estimatePriceDTOResult.msg)
                            v.showEmpty()
                        }
                    }

                    override fun onError(e: Throwable) {
                        MyApplication.getApplication().stopProgressDialog()
                        Log.e(TAG, "onError: "+e)
                        // Unknown hosts and unlisted errors pass "ServiceError" to showTimeOut,
                        // while connection failures and socket timeouts call it with no argument;
                        // only unlisted errors also show a toast.
                        if (e is UnknownHostException){
                            v.showTimeOut("ServiceError")
                        }else if (e is ConnectException){
                            v.showTimeOut()
                        }else if (e is SocketTimeoutException){
                            v.showTimeOut()
                        }else{
                            v.showTimeOut("ServiceError")
                            v.showToast("请稍后再试！")
                        }
                    }
                })
    }

    fun setSelected(selected: StaticCarGroupDTO) {
        // Every flag is cleared and any group whose id matches is set, so ids A, B, C with B
        // chosen leave only B selected; an unmatched id leaves none selected.
        for (i in 0 until estimatePriceDTO.carGroups.size) {
            estimatePriceDTO.carGroups[i].isSelected = false
            if (estimatePriceDTO.carGroups[i].id == selected.id) {
                estimatePriceDTO.carGroups[i].isSelected = true
            }
        }
        if (v != null) {
            v!!.getCarTypeSueccess(estimatePriceDTO)
        }
    }
}
