/*
 * Pairs a view contract with a presenter contract for a contacts list. The presenter loads or
 * deletes contacts, and the view receives the list, a delete result, or an error status and
 * message.
 */
package com.velratro.tmc.common.page.contacts12306

import com.velratro.tmc.base.bean.BaseResponseBean
import com.velratro.tmc.base.mvp.IView
import com.velratro.tmc.common.bean.CommonTravelerResponse
import com.velratro.tmc.common.loadSirCallback.StatusPageSetting

class Contacts12306Contrast {
    interface V : IView, StatusPageSetting.V {
        fun contactsListCallBack(dataList: ArrayList<CommonTravelerResponse>)
        fun error12306(status: String, msg: String)
        fun delContactCallBack(data: BaseResponseBean<String>)
    }

    interface P {
        //获取联系人列表
        fun getContactsList()

        //删除联系人
        fun delContact(data: CommonTravelerResponse)
    }
}
