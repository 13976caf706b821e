/*
 * Declares the Retrofit endpoints as suspend functions. Each one posts the form fields data,
 * appkey and sign to a relative path and returns the body parsed as BaseResponseBean of the given
 * type. Callers must build and sign all three fields themselves.
 */
package com.velratro.tmc.net

import com.velratro.tmc.base.bean.BaseResponseBean
import com.velratro.tmc.common.bean.TraverlersRoot
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface APIService {

    /**
     * 获取常用旅客
     */
    @POST("train/getOftenTravel")
    @FormUrlEncoded
    suspend fun getTravelers(
        @Field("data") encryptDataBody: String,
        @Field("appkey") appKey: String,
        @Field("sign") sign: String
    ): BaseResponseBean<TraverlersRoot>

    /**
     * 删除常用旅客
     */
    @POST("train/remove/oftentravel")
    @FormUrlEncoded
    suspend fun delTraveler(
        @Field("data") encryptDataBody: String,
        @Field("appkey") appKey: String,
        @Field("sign") sign: String
    ): BaseResponseBean<String>

    /**
     * 登录12306
     */
    @POST("train/login12306")
    @FormUrlEncoded
    suspend fun login12306(
        @Field("data") encryptDataBody: String,
        @Field("appkey") appKey: String,
        @Field("sign") sign: String
    ): BaseResponseBean<String>


}
