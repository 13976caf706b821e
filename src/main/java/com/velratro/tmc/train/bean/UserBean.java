package com.velratro.tmc.train.bean;

import java.io.Serializable;

/**
 * An employee or contact: the logged-in user (kept by SpUtil) and every passenger row. Gson fills
 * it from the server's employee JSON; the booking screens write the cost and project centre and
 * the notice flags back into it, and it travels in Intents, so it is Serializable.
 * Two users are equal when their ids are equal, so a fresh server list finds the chosen ones.
 */
public class UserBean implements Serializable {

    /*
     * International flight passenger data. The Kotlin screens read and write these as fields
     * (user.iDNumber), so they are public.
     */
    public String iDType;     // certificate type code
    public String iDNumber;   // certificate number
    public String iDValidity; // yyyy-MM-dd
    public String iDCountry;  // issuing country, Chinese name

    private int id; // 员工id
    private int companyid; // 公司id
    private String username; // 登录名, part of the password hash
    private String name;
    private String mobile;
    private String email;
    private String sex; // "M" or "F"
    private String birthday;
    private String guoji; // 国籍
    private String employeeid;
    private String accno; // 员工编号
    private String emptype; // "0" for an adult employee
    private String level; // "geren" for a personal account
    private String zhiwei; // 职位id
    private String zhiweiname;
    private int deptid;
    private String deptname;
    private int ifapprove; // 1 = may approve
    private int ifallowbook; // 0 = may not change the passengers
    private int ifvip; // 1 = VIP
    private String addempflage; // "1" = may add employees
    private String approveids;
    private String approvenames;
    private ShowConfig showConfig;
    private String certName; // 证件姓名
    private String certtype;
    private String certtypeName;
    private String certno;
    private String certnounciphered; // the number unmasked
    private String costId; // 成本中心
    private String costName;
    private String itemNumberId; // 项目中心
    private String itemNumber;
    private String itemNumberCode;
    private String itemCode;
    private String showCode;
    private String passengerType; // "AD" adult, "IN" child (international flights)

    public int getId() {
        return id;
    }

    public int getCompanyid() {
        return companyid;
    }

    public String getUsername() {
        return username;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getGuoji() {
        return guoji;
    }

    public void setGuoji(String guoji) {
        this.guoji = guoji;
    }

    public String getEmployeeid() {
        return employeeid;
    }

    public String getAccno() {
        return accno;
    }

    public String getEmptype() {
        return emptype;
    }

    public String getLevel() {
        return level;
    }

    public String getZhiwei() {
        return zhiwei;
    }

    public String getZhiweiname() {
        return zhiweiname;
    }

    public int getDeptid() {
        return deptid;
    }

    public String getDeptname() {
        return deptname;
    }

    public int getIfapprove() {
        return ifapprove;
    }

    public int getIfallowbook() {
        return ifallowbook;
    }

    public int getIfvip() {
        return ifvip;
    }

    public String getAddempflage() {
        return addempflage;
    }

    public String getApproveids() {
        return approveids;
    }

    public String getApprovenames() {
        return approvenames;
    }

    public ShowConfig getShowConfig() {
        return showConfig;
    }

    public String getCertName() {
        return certName;
    }

    public void setCertName(String certName) {
        this.certName = certName;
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

    public String getCertno() {
        return certno;
    }

    public void setCertno(String certno) {
        this.certno = certno;
    }

    public String getCertnounciphered() {
        return certnounciphered;
    }

    public void setCertnounciphered(String certnounciphered) {
        this.certnounciphered = certnounciphered;
    }

    public String getCostId() {
        return costId;
    }

    public void setCostId(String costId) {
        this.costId = costId;
    }

    public String getCostName() {
        return costName;
    }

    public void setCostName(String costName) {
        this.costName = costName;
    }

    /** The code of the employee's cost centre in the company directory (the picker copies it to costId). */
    public String getCostCode() {
        return costCode;
    }

    public String getItemNumberId() {
        return itemNumberId;
    }

    public void setItemNumberId(String itemNumberId) {
        this.itemNumberId = itemNumberId;
    }

    public String getItemNumber() {
        return itemNumber;
    }

    public void setItemNumber(String itemNumber) {
        this.itemNumber = itemNumber;
    }

    public String getItemNumberCode() {
        return itemNumberCode;
    }

    public void setItemNumberCode(String itemNumberCode) {
        this.itemNumberCode = itemNumberCode;
    }

    public String getItemCode() {
        return itemCode;
    }

    public String getShowCode() {
        return showCode;
    }

    public void setShowCode(String showCode) {
        this.showCode = showCode;
    }

    public String getPassengerType() {
        return passengerType;
    }

    public void setPassengerType(String passengerType) {
        this.passengerType = passengerType;
    }

    // Booking state, kept while the bean goes from screen to screen.
    private boolean verification; // 12306 identity check passed
    private boolean tellVerification; // 12306 phone check passed
    private boolean send; // SMS notice
    private boolean sendEmail;
    private boolean checkBoxPhoneSelected;
    private boolean checkBoxEmailSelected;
    private boolean checked; // picked in a passenger list
    private boolean edit;
    private boolean detail;
    private boolean vip; // set from ifvip by the passenger list

    public boolean isVerification() {
        return verification;
    }

    public void setVerification(boolean verification) {
        this.verification = verification;
    }

    public boolean isTellVerification() {
        return tellVerification;
    }

    public void setTellVerification(boolean tellVerification) {
        this.tellVerification = tellVerification;
    }

    public boolean isSend() {
        return send;
    }

    public void setSend(boolean send) {
        this.send = send;
    }

    public boolean isSendEmail() {
        return sendEmail;
    }

    public void setSendEmail(boolean sendEmail) {
        this.sendEmail = sendEmail;
    }

    public boolean isCheckBoxPhoneSelected() {
        return checkBoxPhoneSelected;
    }

    public void setCheckBoxPhoneSelected(boolean checkBoxPhoneSelected) {
        this.checkBoxPhoneSelected = checkBoxPhoneSelected;
    }

    public boolean isCheckBoxEmailSelected() {
        return checkBoxEmailSelected;
    }

    public void setCheckBoxEmailSelected(boolean checkBoxEmailSelected) {
        this.checkBoxEmailSelected = checkBoxEmailSelected;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public boolean isDetail() {
        return detail;
    }

    public void setDetail(boolean detail) {
        this.detail = detail;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    // The car order request sends the passenger under these names (CarBookActivity fills them).
    private int companyId;
    private String userId;
    private String accountNo;
    private String deptId;
    private String deptName;
    private String levelId;
    private String levelName;
    private String costCode;
    private String costDeptId;
    private String costDeptName;

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setCostCode(String costCode) {
        this.costCode = costCode;
    }

    public void setCostDeptId(String costDeptId) {
        this.costDeptId = costDeptId;
    }

    public void setCostDeptName(String costDeptName) {
        this.costDeptName = costDeptName;
    }

    /**
     * Same value as getZhiwei(); the car booking code spells it this way.
     */
    public String getZhiWei() {
        return zhiwei;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UserBean)) return false;
        return id == ((UserBean) o).id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
