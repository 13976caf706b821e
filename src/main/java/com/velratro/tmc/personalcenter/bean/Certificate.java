/*
 * Holds one traveller's identity document record and also serves as a picker option. getName
 * overrides the picker base class and returns certtypeName, so an option is labelled by its
 * document type name. The default flag is a nullable Integer holding 1 or 0, and it can also be
 * read and written as a boolean through isDefult and setDefult; a missing value counts as not
 * default. isChinese and bilingualism both start true, and toString prints every field declared
 * here except those two.
 */
package com.velratro.tmc.personalcenter.bean;

import com.velratro.tmc.views.MyPickerView;

import java.io.Serializable;

public class Certificate extends MyPickerView.Selection implements Serializable {

    private boolean    isChinese     = true;
    private String     flag;
    private Long       id;

    public boolean isChinese() {
        return isChinese;
    }

    public void setChinese(boolean chinese) {
        isChinese = chinese;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    @Override
    public String getName() {
        return certtypeName;
    }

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

    public Integer getIsdefault() {
        // A null isdefault is reported as 0, so isDefult and other callers never unbox null, and
        // an unset record reads as not default.
        return isdefault == null ? 0 : isdefault;
    }

    public boolean isBilingualism() {
        return bilingualism;
    }

    public void setBilingualism(boolean bilingualism) {
        this.bilingualism = bilingualism;
    }

    public void setIsdefault(Integer isdefault) {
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

    /**
     * Unlike the other setters, this one returns the value it has just stored, which is the
     * argument itself.
     */
    public String setBirthday(String birthday1) {
        birthday = birthday1;
        return birthday;
    }

    public String getCerttypeName() {
        return certtypeName;
    }

    public void setCerttypeName(String certtypeName) {
        this.certtypeName = certtypeName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public boolean isDefult() {
        // True only when the stored value is exactly 1; a null, which is read as 0, or any other
        // number gives false.
        return getIsdefault() == 1;
    }

    public void setDefult(boolean defult) {
        // Writes 1 or 0, so after this call isdefault is never null.
        isdefault = defult ? 1 : 0;
    }

    public String getPlaceIssue() {
        return placeIssue;
    }

    public void setPlaceIssue(String placeIssue) {
        this.placeIssue = placeIssue;
    }

    private Long      companyid;
    private Long      empid;
    private String    certtype;
    private String    certtypeName;
    private String    certificate;
    private String    guoji;
    private Integer   isdefault;
    private String    passportdate;
    private String    username;
    private boolean   bilingualism = true; //是否翻译
    private String    birthday;//生日
    private String    placeIssue;
    private String    sex;

    /**
     * Leaves every other field at its default; isdefault stays null, which reads as not default.
     */
    public Certificate(Long id) {
        this.id = id;
    }

    public Certificate() {

    }

    /**
     * Takes the default flag as a boolean and stores it as 1 or 0. certtypeName stays null, so
     * getName returns null until it is set.
     */
    public Certificate(long id, String username, String certtype, boolean isdefault) {
        this.id = id;
        this.isdefault = isdefault ? 1 : 0;
        this.username = username;
        this.certtype = certtype;
    }

    @Override
    public String toString() {
        // isChinese and bilingualism are left out of this text.
        return "Certificate{" +
                "id=" + id +
                ", companyid=" + companyid +
                ", empid=" + empid +
                ", certtype='" + certtype + '\'' +
                ", certtypeName='" + certtypeName + '\'' +
                ", certificate='" + certificate + '\'' +
                ", guoji='" + guoji + '\'' +
                ", isdefault=" + isdefault +
                ", passportdate='" + passportdate + '\'' +
                ", username='" + username + '\'' +
                ", birthday='" + birthday + '\'' +
                ", placeIssue='" + placeIssue + '\'' +
                ", sex='" + sex + '\'' +
                ", flag='" + flag + '\'' +
                '}';
    }
}
