/*
 * A mutable holder for one certificate of an employee: one getter and one setter per field, and no
 * logic of its own. The ids are boxed Long and may be null. isdefault and chinese are primitives
 * that read as 0 and false when never set. Because it is Serializable, it can be passed in an
 * Intent or a Bundle.
 */
package com.velratro.tmc.common.bean;

import java.io.Serializable;

/**
 * A certificate sent with an added or edited employee (the "cert" of the save request).
 */
public class CrmEmployeeCert implements Serializable {
    /**
     * These ids are boxed, so any of them may be null; unboxing a null into a long throws a
     * NullPointerException.
     */
    private Long id;
    private Long companyid;
    private Long empid;
    private String certtype;
    private String certtypeName;
    private String certificate;
    private String guoji;
    /**
     * A primitive int, so a value that was never set reads as 0.
     */
    private int isdefault;
    private String passportdate;
    private String username;
    private String birthday;
    private String placeIssue;
    private String sex;
    /**
     * Reads as false when never set.
     */
    private boolean chinese;
    /**
     * This class only stores and returns flag, unchanged.
     */
    private String flag;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCompanyid() {
        return companyid;
    }

    public void setCompanyid(Long companyid) {
        this.companyid = companyid;
    }

    public Long getEmpid() {
        return empid;
    }

    public void setEmpid(Long empid) {
        this.empid = empid;
    }

    public String getCerttype() {
        return certtype;
    }

    public void setCerttype(String certtype) {
        this.certtype = certtype;
    }

    public String getCerttypeName() {
        return certtypeName;
    }

    public void setCerttypeName(String certtypeName) {
        this.certtypeName = certtypeName;
    }

    public String getCertificate() {
        return certificate;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    public String getGuoji() {
        return guoji;
    }

    public void setGuoji(String guoji) {
        this.guoji = guoji;
    }

    public int getIsdefault() {
        return isdefault;
    }

    public void setIsdefault(int isdefault) {
        this.isdefault = isdefault;
    }

    public String getPassportdate() {
        return passportdate;
    }

    public void setPassportdate(String passportdate) {
        this.passportdate = passportdate;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getPlaceIssue() {
        return placeIssue;
    }

    public void setPlaceIssue(String placeIssue) {
        this.placeIssue = placeIssue;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public boolean isChinese() {
        return chinese;
    }

    public void setChinese(boolean chinese) {
        this.chinese = chinese;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
