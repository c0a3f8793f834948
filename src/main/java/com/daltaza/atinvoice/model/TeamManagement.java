/*
 * Holds one team's record: identity, seat counts, invoice usage, the current package's name, type,
 * due date and flags, plus one user's name, image and id. Besides plain accessors,
 * getPackageStatus turns four inputs into one of the ten PackageStatus codes: whether a package is
 * owned, whether it is overdue, whether PackageTypeHelper classes packageType as a trial, and the
 * administrator flag. The code is computed on each call and never stored, so those fields must
 * hold their final values before it is read.
 */
package com.daltaza.atinvoice.model;

import com.daltaza.atinvoice.model.base.BaseModel;
import com.daltaza.atinvoice.module.me.team.adapter.PackageTypeHelper;

public class TeamManagement extends BaseModel {

    /**
     * teamId : 1
     * userId : 12345
     * teamName : 测试团队
     * teamImg : http://.../xxxx.png
     * totleTeamUserNum : 50
     * isAdministrator : 1
     * nowTeamUserNum : 2
     * restOfTeamUsers : 48
     * totleInvoiceNum : 1000
     * invoicePercent : 40%
     * restOfInvoiceNum : 600
     * teamPercent : 25%
     * <p>
     * packageName : 套餐名称
     * packageType : 1
     * packageContent : 含标准版50人；含海外员工数量200人/年；含15G文件存储；含报销效率管理等权限；每月发票张数不超过2000张。
     * butIsOk: 科目是否个性化
     * butIsCostOk: 成本中心按钮是否显示
     */


    private int teamId;
    private int userId;
    private String teamName;
    private String teamImg;
    /**
     * The seat total is kept as a String, as is restOfTeamUsers, while nowTeamUserNum is an int,
     * so arithmetic between them needs a parse first.
     */
    private String totleTeamUserNum;
    private int isAdministrator;
    private int nowTeamUserNum;
    private String restOfTeamUsers;
    private int totleInvoiceNum;
    /**
     * Percentages such as the sample "40%" and "25%" are held as display text with the percent
     * sign, not as numbers.
     */
    private String invoicePercent;
    private int restOfInvoiceNum;
    private String teamPercent;

    private String packageName;
    private String packageType;
    private String packageDueDate;
    private String packageContent;

    /**
     * Defaults to false, so a record whose overdue flag was never set counts as current in
     * getPackageStatus.
     */
    private boolean packageOverdue;

    private int butIsOk;
    private int butIsCostOk;


    /**
     * userImg, userName and uId describe a single user alongside the team data; uId's accessors
     * are spelled getuId and setuId.
     */
    private String userImg;
    private String userName;
    private String uId;
    /**
     * Defaults to false; while it stays false, getPackageStatus returns a no-package code whatever
     * packageType and packageOverdue hold.
     */
    private boolean isOwnPackage;


    public int getTeamId() {
        return teamId;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }


    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getTeamImg() {
        return teamImg;
    }

    public void setTeamImg(String teamImg) {
        this.teamImg = teamImg;
    }

    /**
     * Reads the field totleTeamUserNum under a different spelling; the class declares no setter
     * for this field.
     */
    public String getTotalTeamUserNum() {
        return totleTeamUserNum;
    }

    /**
     * Returns the raw flag; isAdministrator() below reads the same field and turns it into a
     * boolean.
     */
    public int getAdministrator() {
        return isAdministrator;
    }

    public void setAdministrator(int administrator) {
        isAdministrator = administrator;
    }

    public int getNowTeamUserNum() {
        return nowTeamUserNum;
    }

    public void setNowTeamUserNum(int nowTeamUserNum) {
        this.nowTeamUserNum = nowTeamUserNum;
    }

    public int getTotleInvoiceNum() {
        return totleInvoiceNum;
    }

    public void setTotleInvoiceNum(int totleInvoiceNum) {
        this.totleInvoiceNum = totleInvoiceNum;
    }

    public String getInvoicePercent() {
        return invoicePercent;
    }

    public void setInvoicePercent(String invoicePercent) {
        this.invoicePercent = invoicePercent;
    }

    public int getRestOfInvoiceNum() {
        return restOfInvoiceNum;
    }

    public void setRestOfInvoiceNum(int restOfInvoiceNum) {
        this.restOfInvoiceNum = restOfInvoiceNum;
    }

    public String getTeamPercent() {
        return teamPercent;
    }

    public void setTeamPercent(String teamPercent) {
        this.teamPercent = teamPercent;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageType() {
        return packageType;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public String getPackageDueDate() {
        return packageDueDate;
    }

    public void setPackageDueDate(String packageDueDate) {
        this.packageDueDate = packageDueDate;
    }

    public String getPackageContent() {
        return packageContent;
    }

    public void setPackageContent(String packageContent) {
        this.packageContent = packageContent;
    }

    public boolean getIsOwnPackage() {
        return isOwnPackage;
    }

    public void setIsOwnPackage(boolean ownPackage) {
        isOwnPackage = ownPackage;
    }

    public boolean isPackageOverdue() {
        return packageOverdue;
    }

    public void setPackageOverdue(boolean packageOverdue) {
        this.packageOverdue = packageOverdue;
    }

    public int getButIsOk() {
        return butIsOk;
    }

    public void setButIsOk(int butIsOk) {
        this.butIsOk = butIsOk;
    }

    public int getButIsCostOk() {
        return butIsCostOk;
    }

    public void setButIsCostOk(int butIsCostOk) {
        this.butIsCostOk = butIsCostOk;
    }

    /**
     * Only the exact value 1 counts as administrator; the default 0 and any other number make the
     * user a member in getPackageStatus.
     */
    public boolean isAdministrator() {
        return isAdministrator == 1;
    }

    public String getRestOfTeamUsers() {
        return restOfTeamUsers;
    }

    public void setRestOfTeamUsers(String restOfTeamUsers) {
        this.restOfTeamUsers = restOfTeamUsers;
    }


    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

    public String getuId() {
        return uId;
    }


    /**
     * Role is in the tens digit (1 administrator, 2 member) and state in the units digit (0
     * current, 1 overdue paid, 2 no package, 3 trial, 4 trial overdue), so each member code is the
     * manager code for the same state plus 10.
     */
    public interface PackageStatus {
        /**
         * 10:管理员当前版本
         * 11:管理员过期收费版
         * 12:管理员没有套餐
         * 13:管理员试用收费版
         * 14:管理员试用收费版过期
         */
        int MANAGER_PACKAGE = 10;
        int MANAGER_PACKAGE_OVERDUE = 11;
        int MANAGER_PACKAGE_NO_PACKAGE = 12;
        int MANAGER_PACKAGE_ON_TRIAL = 13;
        int MANAGER_PACKAGE_ON_TRIAL_OVERDUE = 14;

        /**
         * 20:成员当前版本
         * 21:成员过期收费版
         * 22:成员没有套餐
         * 23:成员试用收费版
         * 24:成员试用收费版过期
         */
        int MEMBER_PACKAGE = 20;
        int MEMBER_PACKAGE_OVERDUE = 21;
        int MEMBER_PACKAGE_NO_PACKAGE = 22;
        int MEMBER_PACKAGE_ON_TRIAL = 23;
        int MEMBER_PACKAGE_ON_TRIAL_OVERDUE = 24;
    }

    /**
     * Tests run in this order: owned package, then overdue, then trial type, then role. Because
     * overdue is checked before trial, an expired trial gives 14 or 24, never 13 or 23. Example:
     * isOwnPackage true, packageOverdue true, a packageType that isTrialPackage accepts and
     * isAdministrator 1 give MANAGER_PACKAGE_ON_TRIAL_OVERDUE, 14; the same record with
     * isAdministrator 0 gives 24.
     */
    public int getPackageStatus() {
        int PACKAGE_STATUS;
        if (isOwnPackage) {
            if (isPackageOverdue()) {
                if (PackageTypeHelper.isTrialPackage(packageType)) {//试用已过期
                    PACKAGE_STATUS = isAdministrator() ? PackageStatus.MANAGER_PACKAGE_ON_TRIAL_OVERDUE : PackageStatus.MEMBER_PACKAGE_ON_TRIAL_OVERDUE;
                } else {//过期
                    PACKAGE_STATUS = isAdministrator() ? PackageStatus.MANAGER_PACKAGE_OVERDUE : PackageStatus.MEMBER_PACKAGE_OVERDUE;
                }
            } else {
                if (PackageTypeHelper.isTrialPackage(packageType)) {//试用未过期
                    PACKAGE_STATUS = isAdministrator() ? PackageStatus.MANAGER_PACKAGE_ON_TRIAL : PackageStatus.MEMBER_PACKAGE_ON_TRIAL;
                } else {//正常
                    PACKAGE_STATUS = isAdministrator() ? PackageStatus.MANAGER_PACKAGE : PackageStatus.MEMBER_PACKAGE;
                }
            }
        } else {//没有套餐
            // Reached whenever isOwnPackage is false, so packageType and packageOverdue are not
            // consulted and PackageTypeHelper is not called; only the role chooses between 12 and
            // 22.
            PACKAGE_STATUS = isAdministrator() ? PackageStatus.MANAGER_PACKAGE_NO_PACKAGE : PackageStatus.MEMBER_PACKAGE_NO_PACKAGE;
        }

        return PACKAGE_STATUS;
    }
}
