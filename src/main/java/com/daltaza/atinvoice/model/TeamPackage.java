/*
 * Holds a team's package record: seat and invoice counts, package name, type, due date and flags,
 * the team's member list, and the id and administrator flag of the user after a switch.
 * getPackageStatus derives one of ten status codes from isOwnPackage, packageOverdue,
 * PackageTypeHelper's trial test on packageType and the administrator flag. It uses the same
 * branch order as TeamManagement but takes the role from optUserIsAdministrator. The code is
 * recomputed on every call from the current field values.
 */
package com.daltaza.atinvoice.model;

import com.daltaza.atinvoice.model.base.BaseModel;
import com.daltaza.atinvoice.module.me.team.adapter.PackageTypeHelper;

import java.util.List;

public class TeamPackage extends BaseModel {

    /**
     * teamId : 298
     * totleTeamUserNum : 10
     * nowTeamUserNum : 2
     * restOfTeamUsers : 8
     * packageName : 企业版
     * packageType : 0
     * packageDueDate : null
     * isOwnPackage : false
     * packageOverdue : false
     * packageContent : 含标准版用户数量10人；含员工数量200人/年；含10G文件存储；
     * totleInvoiceNum : 0
     * invoicePercent : 0%
     * restOfInvoiceNum : 0
     * teamPercent : 0%
     * butIsOk : 0
     * butIsCostOk : 0
     * optUserId : 35
     * optUserIsAdministrator : 1
     */

    private String teamId;
    private String teamName;
    /**
     * Seat total and remaining seats are Strings while nowTeamUserNum is an int; nothing here
     * derives one from the others (the sample has 10 total, 2 current and 8 remaining).
     */
    private String totleTeamUserNum;
    private int nowTeamUserNum;
    private String restOfTeamUsers;
    private String packageName;
    private String packageType;
    private String packageDueDate;
    private boolean isOwnPackage;
    /**
     * Both flags default to false, so a record with neither set yields a no-package code from
     * getPackageStatus.
     */
    private boolean packageOverdue;
    private String packageContent;
    private int totleInvoiceNum;
    private String invoicePercent;
    private int restOfInvoiceNum;
    private String teamPercent;
    private String teamImg;
    private int butIsOk;//科目是否个性化
    private int butIsCostOk;//成本中心按钮是否显示
    private int optUserId;//切换后的用户ID
    private int optUserIsAdministrator;//切换后的用户是否是管理员	0-否；1-是
    /**
     * Null until setTeamUsers is called; the getter returns the stored reference itself.
     */
    private List<TeamMember> teamUsers;

    /**
     * inTeam and dataSource have only plain accessors and play no part in getPackageStatus.
     */
    private boolean inTeam;
    private String dataSource;


    public boolean isOwnPackage() {
        return isOwnPackage;
    }

    /**
     * The setter is named setOwnPackage to pair with isOwnPackage, unlike the
     * getIsOwnPackage/setIsOwnPackage pair in TeamManagement.
     */
    public void setOwnPackage(boolean isOwnPackage) {
        this.isOwnPackage = isOwnPackage;
    }


    /**
     * Uses the same numeric codes as TeamManagement.PackageStatus but is a separate nested type.
     * The tens digit gives the role (1 administrator, 2 member) and the units digit the state (0
     * current, 1 overdue, 2 none, 3 trial, 4 trial overdue).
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

    public boolean isPackageOverdue() {
        return packageOverdue;
    }

    /**
     * Role comes from optUserIsAdministrator; only the value 1 counts, so the default 0 or any
     * other value means member.
     */
    public boolean isAdministrator() {
        return optUserIsAdministrator == 1;
    }


    /**
     * Checks owned package first, then overdue, then trial type, then role, so an overdue trial
     * yields 14 or 24 rather than 13 or 23. Example from the sample record: isOwnPackage false
     * with optUserIsAdministrator 1 goes straight to MANAGER_PACKAGE_NO_PACKAGE, 12. With
     * isOwnPackage true, packageOverdue false, a non-trial type and optUserIsAdministrator 0, the
     * result is MEMBER_PACKAGE, 20.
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
            // When no package is owned, packageType and packageOverdue are ignored and only the
            // role picks 12 or 22.
            PACKAGE_STATUS = isAdministrator() ? PackageStatus.MANAGER_PACKAGE_NO_PACKAGE : PackageStatus.MEMBER_PACKAGE_NO_PACKAGE;
        }

        return PACKAGE_STATUS;
    }

    /**
     * teamId is a String in this class, where TeamManagement keeps it as an int.
     */
    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getTotleTeamUserNum() {
        return totleTeamUserNum;
    }

    public void setTotleTeamUserNum(String totleTeamUserNum) {
        this.totleTeamUserNum = totleTeamUserNum;
    }

    public int getNowTeamUserNum() {
        return nowTeamUserNum;
    }

    public void setNowTeamUserNum(int nowTeamUserNum) {
        this.nowTeamUserNum = nowTeamUserNum;
    }

    public String getRestOfTeamUsers() {
        return restOfTeamUsers;
    }

    public void setRestOfTeamUsers(String restOfTeamUsers) {
        this.restOfTeamUsers = restOfTeamUsers;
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

    public String getTeamImg() {
        return teamImg;
    }

    public void setTeamImg(String teamImg) {
        this.teamImg = teamImg;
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

    public int getOptUserId() {
        return optUserId;
    }

    public void setOptUserId(int optUserId) {
        this.optUserId = optUserId;
    }

    /**
     * Returns the raw flag as stored; isAdministrator() is the boolean form that getPackageStatus
     * uses.
     */
    public int getOptUserIsAdministrator() {
        return optUserIsAdministrator;
    }

    public void setOptUserIsAdministrator(int optUserIsAdministrator) {
        this.optUserIsAdministrator = optUserIsAdministrator;
    }

    public List<TeamMember> getTeamUsers() {
        return teamUsers;
    }

    public void setTeamUsers(List<TeamMember> teamUsers) {
        this.teamUsers = teamUsers;
    }

    public boolean isInTeam() {
        return inTeam;
    }

    public void setInTeam(boolean inTeam) {
        this.inTeam = inTeam;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }
}
