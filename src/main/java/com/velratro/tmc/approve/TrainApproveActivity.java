package com.velratro.tmc.approve;

/**
 * 火车票审批 (extras "orderNo", and "type" train, traingq or traintp; train when missing).
 */
public class TrainApproveActivity extends BaseApproveDetailActivity {

    @Override
    protected String defaultType() {
        return "train";
    }

    @Override
    protected String titleFor(String type) {
        switch (type) {
            case "traingq": return "火车票改签审批";
            case "traintp": return "火车票退票审批";
            default: return "火车票审批";
        }
    }
}
