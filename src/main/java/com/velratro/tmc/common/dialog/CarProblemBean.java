/*
 * Holds the fixed common questions shown on the car home. Each row holds a question at index 0 and
 * its answer at index 1.
 */
package com.velratro.tmc.common.dialog;

/**
 * The car home's common questions (常见问题) and their answers.
 */
public class CarProblemBean {

    private final String[][] questions = {
            {"如何预约用车？", "选择乘车人、上车地点、下车地点和用车时间后，选择车型和平台，填写订单后提交即可。"},
            {"接机航班延误怎么办？", "填写航班号后，系统按航班实际到达时间派车，航班延误司机免费等待。"},
            {"如何取消订单？", "司机到达上车地点前，可在订单详情中取消订单并选择取消原因。"},
            {"超出差旅标准能否用车？", "按企业差旅政策，超标车型需填写超标原因，或不可预订。"}
    };

    public String[][] getQuestions() {
        // Returns the array itself, not a copy.
        return questions;
    }
}
