/*
 * Loads and deletes travelers on main-thread coroutines and hands each result to the view. A list
 * reply with status "459" triggers a login call; if that returns "100" the listing restarts after
 * one second, otherwise the view gets the error. All coroutines run in a MainScope that is
 * cancelled when the lifecycle owner is destroyed.
 */
package com.velratro.tmc.common.page.contacts12306

import android.arch.lifecycle.LifecycleOwner
import com.velratro.tmc.base.bean.BaseResponseBean
import com.velratro.tmc.base.mvp.PresenterImpl
import com.velratro.tmc.common.bean.CommonTravelerResponse
import com.velratro.tmc.common.bean.TraverlersRoot
import com.velratro.tmc.net.DataManagerKt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class Contacts12306Presenter<V : Contacts12306Contrast.V> : PresenterImpl<V>(), Contacts12306Contrast.P, CoroutineScope by MainScope() {
    override fun onDestroy(owner: LifecycleOwner?) {
        super.onDestroy(owner)
        // Cancelling the scope stops pending requests and the retry delay, so no callback reaches
        // a destroyed view.
        cancel()
    }

    /**
     * 获取出差人列表
     */
    override fun getContactsList() {
        launch {
            val beanDef : Deferred<BaseResponseBean<TraverlersRoot>> = async { DataManagerKt.INS.getTravelers() }
            val bean : BaseResponseBean<TraverlersRoot> = beanDef.await()
            // Status "100" or an empty status counts as success; any status other than "459" goes
            // to error12306 with the response message.
            when {
                "100".equals(bean.data.status) || "".equals(bean.data.status) -> {
                    (v as Contacts12306Contrast.V).contactsListCallBack(bean.data.list)
                }
                "459".equals(bean.data.status) -> {
                    // re-login to 12306, then retry loading the list
                    val beanDefLogin : Deferred<BaseResponseBean<String>> = async { DataManagerKt.INS.login12306() }
                    val beanLogin : BaseResponseBean<String> = beanDefLogin.await()
                    when {
                        "100".equals(beanLogin.data) -> {
                            delay(1000)
                            // This starts a new coroutine with a fresh request; nothing counts
                            // attempts, so each further "459" reply repeats the login and retry.
                            getContactsList()
                        }
                        else -> {
                            (v as Contacts12306Contrast.V).error12306(beanLogin.data, beanLogin.msg)
                        }
                    }
                }
                else ->{
                    (v as Contacts12306Contrast.V).error12306(bean.data.status, bean.msg)
                }
            }
        }
    }


    /**
     * The delete response goes to delContactCallBack unchanged, without any status check here.
     */
    override fun delContact(data: CommonTravelerResponse) {
        launch {
            (v as Contacts12306Contrast.V).delContactCallBack(async { DataManagerKt.INS.delContact(data) }.await())
        }
    }

}
