package com.velratro.tmc.train.bean;

/**
 * One passenger of the train certificate check: name, certificate type and number, and employee
 * type. Only sent, never read back.
 */
public class TrainUserIdtypeBean {

    private String name;
    private String certtype;
    private String certno;
    private String emptype;

    public void setName(String name) {
        this.name = name;
    }

    public void setCerttype(String certtype) {
        this.certtype = certtype;
    }

    public void setCertno(String certno) {
        this.certno = certno;
    }

    public void setEmptype(String emptype) {
        this.emptype = emptype;
    }
}
