/*
 * Holds one passenger's verification result, matched to UserBean.id through empId.
 */
package com.velratro.tmc.train.activity

class VerifyBean(var captcha: String?, var cardType: String, var cardNo: String,
                 var passengerName: String, var encMobileNo: String, var status: String,
                 var mobileStatus: String,var empId:Int)
