/*
 * Holds one account record: id, companyid, empid, account and pass.
 */
package com.velratro.tmc.common.bean

class ACC12306(var id: Int, var companyid: Int, var empid: Int, var account: String, var pass: String)
