package com.velratro.tmc.approve;

/**
 * 机票审批 (extras "orderNo", and "type" air, airgq or airtp; air when missing).
 */
public class PlaneApproveActivity extends BaseApproveDetailActivity {

    @Override
    protected String defaultType() {
        return "air";
    }

    @Override
    protected String titleFor(String type) {
        switch (type) {
            case "airgq": return "机票改签审批";
            case "airtp": return "机票退票审批";
            default: return "机票审批";
        }
    }
}
