/*
 * Wraps an employee's certificates as a list of CertModelListBean. Each entry is a mutable holder
 * of one certificate's type, number, holder and details. The list and every object field may be
 * null when not set; only the two booleans have a default, false. Nothing here checks or converts
 * a value.
 */
package com.velratro.tmc.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * All certificates of an employee, for the edit screen.
 */
public class EmpAllCertInfoBean implements Serializable {
    /**
     * May be null. Unlike the lists in PassengerNewBean, the getter does not replace null with an
     * empty list.
     */
    private List<CertModelListBean> certModelList;

    public List<CertModelListBean> getCertModelList() {
        return certModelList;
    }

    public void setCertModelList(List<CertModelListBean> certModelList) {
        this.certModelList = certModelList;
    }

    /**
     * One certificate: its type (key and name), number, holder's name and details. id is null
     * for a type the employee has no certificate of yet. chinese: the name is written in
     * Chinese; bilingualism: the type allows a Chinese or an English name.
     */
    public static class CertModelListBean implements Serializable {
        /**
         * Boxed, so it can hold null. Check it before unboxing, because unboxing a null into a
         * long throws.
         */
        private Long id;
        private String name;
        private String certtype;
        private String certtypeName;
        private String certificate;
        private String username;
        private String birthday;
        private String passportdate;
        private String guoji;
        private String placeIssue;
        private String sex;
        /**
         * Reads as false when never set.
         */
        private boolean bilingualism;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public String getPassportdate() {
            return passportdate;
        }

        public void setPassportdate(String passportdate) {
            this.passportdate = passportdate;
        }

        public String getGuoji() {
            return guoji;
        }

        public void setGuoji(String guoji) {
            this.guoji = guoji;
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

        public boolean isBilingualism() {
            return bilingualism;
        }

        public void setBilingualism(boolean bilingualism) {
            this.bilingualism = bilingualism;
        }

        /**
         * Both getChinese and isChinese return this one field, so it reads the same under either
         * getter name.
         */
        private boolean chinese;

        /**
         * Returns the same value as isChinese.
         */
        public boolean getChinese() {
            return chinese;
        }

        public boolean isChinese() {
            return chinese;
        }

        public void setChinese(boolean chinese) {
            this.chinese = chinese;
        }
    }
}
