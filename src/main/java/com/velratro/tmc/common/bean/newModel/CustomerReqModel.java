package com.velratro.tmc.common.bean.newModel;

import java.io.Serializable;

/**
 * A guest of a hotel booking: who, how to reach them, cost and project centre, and the room
 * (mappring, from 1) they stay in.
 */
public class CustomerReqModel implements Serializable {
    private String empId;
    private String name;
    private String mobile;
    private String certType;
    private String certNo;
    private String costName;
    private String projectName;
    private int mappring;

    public String getEmpId() {
        return empId;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCertType() {
        return certType;
    }

    public String getCertNo() {
        return certNo;
    }

    public String getCostName() {
        return costName;
    }

    public String getProjectName() {
        return projectName;
    }

    public int getMappring() {
        return mappring;
    }
}
