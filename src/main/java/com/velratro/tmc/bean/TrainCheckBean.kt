/*
 * Data holder pairing cid and loginuserid with the passengers' TrainUserIdtypeBean list.
 */
package com.velratro.tmc.bean

import com.velratro.tmc.train.bean.TrainUserIdtypeBean

data class TrainCheckBean(var cid: String, var loginuserid: String, var passengers: List<TrainUserIdtypeBean>)
