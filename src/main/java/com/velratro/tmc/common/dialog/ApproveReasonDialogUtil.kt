/*
 * Offers one entry point that asks for an approval comment and static helpers that decide whether
 * stored approval comments should be shown. showDialog either opens an edit dialog and passes its
 * text to the callback, or calls the callback with null at once when the admin rule hides approval
 * reasons. The open dialog is kept in the single INS instance, so only one is tracked at a time,
 * and it is cleared when either button is pressed. Each of the three list types is filtered by the
 * same three text fields, and the matching isShow function maps the result to View.VISIBLE or
 * View.GONE.
 */
package com.velratro.tmc.common.dialog

import android.support.v4.app.FragmentManager
import android.view.View

import com.velratro.tmc.hotel.bean.newbean.OrderApproval
import com.velratro.tmc.personalcenter.bean.trip.CrmAppformApprove
import com.velratro.tmc.train.bean.ApprovesBean
import com.velratro.tmc.utils.AdminViewRuleUtil
import com.velratro.tmc.views.dialog.EditViewDialog
import com.brilero.liubo.ifunction.IFunction
import com.brilero.liubo.kt.isEmptyIO

enum class ApproveReasonDialogUtil{

    /**
     * The only instance, which holds the dialog shared by all showDialog calls.
     */
    INS;

    /**
     * Null when no dialog is open; a new showDialog call replaces the reference without dismissing
     * the old dialog.
     */
    var dialog: EditViewDialog? = null


    companion object {

        /**
         * 审批原因弹窗
         * */
        @JvmStatic
        fun showDialog(supportFragmentManager: FragmentManager?, callback: IFunction.Run<String>) {
            if (AdminViewRuleUtil.INS.isShowApproveReason()) {
                // The title states whether the comment is required or optional, following
                // isMustHaveApproveReason.
                INS.dialog = EditViewDialog.Builder()
                        .setDialogTitle("请填写审批意见（20个字以内，${if(AdminViewRuleUtil.INS.isMustHaveApproveReason())"必填）" else "非必填）"}")
                        .setType(1)
                        .setDialogConfirmText("提交")
                        .setDialogQita("取消")
                        .build()
                        .setQitaListener(EditViewDialog.OnViewsClickListener {
                            INS.dialog?.dismiss()
                            INS.dialog = null
                        })
                        .setViewsClickListener(EditViewDialog.OnViewsClickListener {
                            // The text is read before dismiss and the reset to null; in the
                            // reverse order the callback would receive null.
                            callback.run(INS.dialog?.editContent)
                            INS.dialog?.dismiss()
                            INS.dialog = null
                        })
                INS.dialog?.run {
                    show(supportFragmentManager, "去程")
                }
            }else{
                // A null argument tells the caller that no comment was asked for.
                callback.run(null)
            }
        }


        /**
         * Keeps the entries where at least one of yuanyin, remark or foujueyuanyin is not empty
         * according to isEmptyIO, preserving their order.
         */
        @JvmStatic
        fun getApproved(approves: List<ApprovesBean>): List<ApprovesBean> {
            return approves.filter {
                !isEmptyIO(it?.yuanyin)||
                        !isEmptyIO(it?.remark)||
                        !isEmptyIO(it?.foujueyuanyin)
            }
        }

        /**
         * Uses the same filter as getApproved, but for OrderApproval, and prints the number of
         * matches to standard output before returning them.
         */
        @JvmStatic
        fun getApprovalsed(approves: List<OrderApproval>): List<OrderApproval> {
            "wwwwwwwww${approves.filter {
                !isEmptyIO(it?.yuanyin)||
                        !isEmptyIO(it?.remark)||
                        !isEmptyIO(it?.foujueyuanyin)
            }.size}".run(::println)
            return approves.filter {
                !isEmptyIO(it?.yuanyin)||
                        !isEmptyIO(it?.remark)||
                        !isEmptyIO(it?.foujueyuanyin)
            }
        }

        /**
         * Uses the same filter and count printing for CrmAppformApprove lists.
         */
        @JvmStatic
        fun getCrmAppformApproved(approves: List<CrmAppformApprove>): List<CrmAppformApprove> {
            "wwwwwwwww${approves.filter {
                !isEmptyIO(it?.yuanyin)||
                        !isEmptyIO(it?.remark)||
                        !isEmptyIO(it?.foujueyuanyin)
            }.size}".run(::println)
            return approves.filter {
                !isEmptyIO(it?.yuanyin)||
                        !isEmptyIO(it?.remark)||
                        !isEmptyIO(it?.foujueyuanyin)
            }
        }


        // 存在审批意见时显示，否则隐藏
        @JvmStatic
        fun isShowApproveReasonForApprovesBean(approves: List<ApprovesBean>): Int {
            // An empty list gives GONE right away.
            return if (approves.isNotEmpty())
                // This first check only needs a non-null field. The final answer still depends on
                // getApproved, so VISIBLE needs an entry with a field that isEmptyIO does not
                // count as empty. Example: two entries whose three fields are all null fail here
                // and give GONE.
                if (approves
                                .filter { it?.yuanyin != null||
                                        it?.foujueyuanyin != null||
                                        it?.remark != null}
                                .isNotEmpty())
                    if (getApproved(approves).isNotEmpty())
                        View.VISIBLE
                    else View.GONE
                else View.GONE
            else View.GONE
        }

        @JvmStatic
        fun isShowApproveReasonForOrderApproval(approves: List<OrderApproval>): Int {
            // Follows the same three steps as the ApprovesBean version: a non-empty list, a
            // non-null field, and then a non-empty getApprovalsed result.
            return if (approves.size > 0)
                if (approves
                                .filter {
                                    it?.yuanyin != null||
                                            it?.foujueyuanyin != null||
                                            it?.remark != null
                                }
                                .isNotEmpty())
                    if (getApprovalsed(approves).isNotEmpty())
                        View.VISIBLE
                    else View.GONE
                else View.GONE
            else View.GONE
        }


        @JvmStatic
        fun isShowApproveReasonForCrmAppformApprove(approves: List<CrmAppformApprove>): Int {
            // Follows the same three steps for CrmAppformApprove, with getCrmAppformApproved as
            // the last check.
            return if (approves.size > 0)
                if (approves
                                .filter {
                                    it?.yuanyin != null||
                                            it?.foujueyuanyin != null||
                                            it?.remark != null
                                }
                                .isNotEmpty())
                    if (getCrmAppformApproved(approves).isNotEmpty())
                        View.VISIBLE
                    else View.GONE
                else View.GONE
            else View.GONE
        }
    }
}
