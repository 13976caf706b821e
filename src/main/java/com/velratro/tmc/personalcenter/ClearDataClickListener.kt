/*
 * Handles the clear-data click in SettingsActivity. It asks AppSizeUtils for the data, cache and
 * external cache sizes and shows a confirmation dialog with their total in MB. On confirmation it
 * wipes application data, caches, databases, files and shared preferences, then shows a toast. The
 * activity is kept so it can be passed to AppCleanUtil and can supply the fragment manager that
 * hosts the dialog.
 */
package com.velratro.tmc.personalcenter

import android.view.View
import com.velratro.tmc.utils.AppCleanUtil
import com.velratro.tmc.utils.AppSizeUtils
import com.velratro.tmc.utils.Utils
import com.velratro.tmc.utils.blankj.CleanUtils
import com.velratro.tmc.views.dialog.DialogTaxiFragment

class ClearDataClickListener(private val activity: SettingsActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // The size callback is registered before init is called, so it is already in place when
        // the sizes are reported back.
        AppSizeUtils.getInstance().setDatasListent(object : AppSizeUtils.OnBackListent {
            override fun backData(
                dataSize: Long,
                cacheSize: Long,
                externalCacheSize: Long
            ) {
                // Integer division truncates. For example, 3,000,000 + 1,000,000 bytes gives 3 MB,
                // and anything under 1 MB shows 0. externalCacheSize is counted as well, since
                // the external cache is cleared.
                val cleanSize = (dataSize + cacheSize + externalCacheSize) / 1024 / 1024
                // The dialog is built and shown only inside the size callback, so the MB figure it
                // displays is always the one just computed.
                DialogTaxiFragment.Builder()
                    .setDialogTitle("提示")
                    .setNewContents(
                        arrayListOf(
                            "将清除",
                            "" + cleanSize + " MB",
                            "缓存的图片和预留的信息"
                        )
                    )
                    .setDialogConfirmText("确认清除")
                    .setDialogQita("暂不清除")
                    .setDialogGravity(0)
                    .setDialogAnimationType(1)
                    .build()
                    .setQitaListener(object : DialogTaxiFragment.OnViewsClickListener {
                        // Choosing the decline option runs no cleanup in this handler.
                        override fun onConfirmListener() {
                        }
                    })
                    .setViewsClickListener(object : DialogTaxiFragment.OnViewsClickListener {
                        // Cleanup runs only from the confirm button, never from the decline
                        // option.
                        override fun onConfirmListener() {
                            // The activity is passed here as the context. The CleanUtils calls
                            // that follow take no arguments.
                            AppCleanUtil.cleanApplicationData(activity)
                            CleanUtils.cleanInternalCache()
                            CleanUtils.cleanExternalCache()
                            CleanUtils.cleanInternalDbs()
                            CleanUtils.cleanInternalFiles()
                            CleanUtils.cleanInternalSp()
                            // Shown after all six cleanup calls have returned.
                            Utils.toast("清除缓存成功")
                        }
                    })
                    .show(activity.getSupportFragmentManager(), "policyDialog")
            }
        }).init(Utils.getContext())
    }
}
