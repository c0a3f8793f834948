/*
 * Holds one expense entry as a mutable set of fields with getters and setters, plus a shallow
 * clone. Apart from getTempName, which falls back to costType, every accessor just reads or writes
 * its own field with no checks, so ranges, nulls and agreement between related fields are left to
 * callers. Fields come in groups that share a prefix (bs, be, hl, tp, ch, ci, tc, ht, cg, gc, gcr,
 * mc, mb, os, sf, wm and others). Each field is set and read on its own, and no method ties one
 * group to another or to amount. The files list and the invoiceDto object are the only non-String
 * references held, and clone shares both rather than copying them.
 */
package com.daltaza.atinvoice.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing Cloneable is what lets the super.clone() call below succeed; without it
 * Object.clone would throw CloneNotSupportedException.
 */
public class ExpensesDetail implements Cloneable {

    /**
     * id and the _id declared further down are two distinct ints; no method copies one into the
     * other, so code that needs both must set each through setId and set_id.
     */
    private int id;
    /**
     * An int that defaults to 0; this class gives no meaning to particular values and does not
     * restrict them.
     */
    private int status;
    /**
     * A plain double with no rounding, sign or currency handling here; nothing in the class
     * relates it to standardAmount, taxRateAmount or bsDeductAmount.
     */
    private double amount;
    private String remark;
    /**
     * A String code, kept separate from the int currency field declared near the end.
     */
    private String currencyCode;
    private int tempType;
    /**
     * updateOn and createdOn are plain longs whose unit this class does not fix; both stay 0 until
     * a constructor or setter assigns them.
     */
    private long updateOn;
    private long createdOn;
    private int ticketId;
    private String supplier;
    private String costType;

    /**
     * Leaves every field at its Java default (0, 0.0, false or null) except files, whose field
     * initializer still runs and gives an empty ArrayList.
     */
    public ExpensesDetail() {

    }

    /**
     * Assigns only these eight fields; the rest keep their defaults, and files is still the empty
     * list. The last two arguments are createdOn then updateOn, so new ExpensesDetail(1, 0, 12.5,
     * null, "X", 2, 100L, 200L) yields getCreatedOn() 100 and getUpdateOn() 200.
     */
    public ExpensesDetail(int id, int status, double amount, String remark, String currencyCode, int tempType, long createdOn, long updateOn) {
        this.id = id;
        this.status = status;
        this.amount = amount;
        this.remark = remark;
        this.currencyCode = currencyCode;
        this.tempType = tempType;
        this.createdOn = createdOn;
        this.updateOn = updateOn;
    }

    /**
     * Object.clone copies field by field: primitives and String references are duplicated, but the
     * copy shares the same files list and InvoiceMsg instance, so a PostFile added through one
     * object's getFiles() appears in the other. The declared exception cannot occur here because
     * the class implements Cloneable. Because the method is protected, it can be reached only from
     * this package and from subclasses.
     */
    @Override
    protected ExpensesDetail clone() throws CloneNotSupportedException {
        return (ExpensesDetail) super.clone();
    }


    /**
     * The matching setCreatedOn is declared much further down, next to setFiles.
     */
    public long getCreatedOn() {
        return createdOn;
    }

    private int _id;
    private long beDate;
    private double bsDeductAmount;
    private String bsStartCityCode;
    private String bsBusinessCityCode;
    /**
     * bsBusinessDays is an int set directly; no method counts it from dates or ties it to
     * bsDeductAmount.
     */
    private int bsBusinessDays;
    private String beJoinPersons;
    private int bePersons;
    private int orgId;
    private long startDate;
    private String tempName;
    private int orgBillProjectId;
    private String costProjectName;
    /**
     * Nothing in this class compares amount with standardAmount, so this flag holds only what a
     * caller set: with amount 120 and standardAmount 100 it stays false until
     * setIfBeyondStandard(true) is called.
     */
    private boolean ifBeyondStandard;
    /**
     * Its accessors are isUpdate() and setUpdate(boolean), so the JavaBeans property name is
     * "update", not "isUpdate"; code that pairs accessors with field names has to allow for that.
     */
    private boolean isUpdate;
    private double standardAmount;

    /**
     * orgBillProjectId and costProjectName are independent: setting the id does not update the
     * name.
     */
    public int getOrgBillProjectId() {
        return orgBillProjectId;
    }

    public void setOrgBillProjectId(int orgBillProjectId) {
        this.orgBillProjectId = orgBillProjectId;
    }

    public boolean isIfBeyondStandard() {
        return ifBeyondStandard;
    }

    public void setIfBeyondStandard(boolean ifBeyondStandard) {
        this.ifBeyondStandard = ifBeyondStandard;
    }

    private String carBrand;
    private String carNo;
    private String hlHouseAddressId;
    private String hlTenant;
    /**
     * Like the other long date fields, it defaults to 0 when never set, and the class does not
     * check its order against any other date.
     */
    private long hlStartLeaseDate;
    /**
     * Unlike the long dates around it, this is a String, so comparing it with hlStartLeaseDate
     * needs parsing by the caller.
     */
    private String hlLeaseDeadLine;
    private String hlLeasePerson;
    private String tpStartAddressId;
    private String tpDestinationAddressId;
    private long dealDate;
    private int osNumber;
    private long osDate;
    private long chCheckDate;
    private String chCheckUser;
    private int chCheckType;
    private String chCompany;
    private String clUsername;
    private String ciInsuranceCompany;
    private String ciInsuranceType;
    private int ditchType;
    private String cuDepOrUser;
    private String csServiceCompany;
    private String mcJoinPersonOrDeps;
    private int tsMonths;

    public double getStandardAmount() {
        return standardAmount;
    }

    public void setStandardAmount(double standardAmount) {
        this.standardAmount = standardAmount;
    }

    public int getTsMonths() {
        return tsMonths;
    }

    public void setTsMonths(int tsMonths) {
        this.tsMonths = tsMonths;
    }

    public String getMcJoinPersonOrDeps() {
        return mcJoinPersonOrDeps;
    }

    public void setMcJoinPersonOrDeps(String mcJoinPersonOrDeps) {
        this.mcJoinPersonOrDeps = mcJoinPersonOrDeps;
    }

    public String getCsServiceCompany() {
        return csServiceCompany;
    }

    public void setCsServiceCompany(String csServiceCompany) {
        this.csServiceCompany = csServiceCompany;
    }

    public String getCuDepOrUser() {
        return cuDepOrUser;
    }

    public void setCuDepOrUser(String cuDepOrUser) {
        this.cuDepOrUser = cuDepOrUser;
    }

    public int getDitchType() {
        return ditchType;
    }

    public void setDitchType(int ditchType) {
        this.ditchType = ditchType;
    }

    public String getCiInsuranceType() {
        return ciInsuranceType;
    }

    public void setCiInsuranceType(String ciInsuranceType) {
        this.ciInsuranceType = ciInsuranceType;
    }

    public String getCiInsuranceCompany() {
        return ciInsuranceCompany;
    }

    public void setCiInsuranceCompany(String ciInsuranceCompany) {
        this.ciInsuranceCompany = ciInsuranceCompany;
    }

    public String getClUsername() {
        return clUsername;
    }

    public void setClUsername(String clUsername) {
        this.clUsername = clUsername;
    }

    public String getChCompany() {
        return chCompany;
    }

    public void setChCompany(String chCompany) {
        this.chCompany = chCompany;
    }

    public int getChCheckType() {
        return chCheckType;
    }

    public void setChCheckType(int chCheckType) {
        this.chCheckType = chCheckType;
    }

    public String getChCheckUser() {
        return chCheckUser;
    }

    public void setChCheckUser(String chCheckUser) {
        this.chCheckUser = chCheckUser;
    }

    public long getChCheckDate() {
        return chCheckDate;
    }

    public void setChCheckDate(long chCheckDate) {
        this.chCheckDate = chCheckDate;
    }

    public String getCostType() {
        return costType;
    }

    public void setCostType(String costType) {
        this.costType = costType;
    }

    public long getOsDate() {
        return osDate;
    }

    public void setOsDate(long osDate) {
        this.osDate = osDate;
    }

    public int getOsNumber() {
        return osNumber;
    }

    public void setOsNumber(int osNumber) {
        this.osNumber = osNumber;
    }

    public long getDealDate() {
        return dealDate;
    }

    public void setDealDate(long dealDate) {
        this.dealDate = dealDate;
    }

    public String getTpDestinationAddressId() {
        return tpDestinationAddressId;
    }

    public void setTpDestinationAddressId(String tpDestinationAddressId) {
        this.tpDestinationAddressId = tpDestinationAddressId;
    }

    public String getTpStartAddressId() {
        return tpStartAddressId;
    }

    public void setTpStartAddressId(String tpStartAddressId) {
        this.tpStartAddressId = tpStartAddressId;
    }

    public String getHlLeasePerson() {
        return hlLeasePerson;
    }

    public void setHlLeasePerson(String hlLeasePerson) {
        this.hlLeasePerson = hlLeasePerson;
    }

    public String getHlLeaseDeadLine() {
        return hlLeaseDeadLine;
    }

    public void setHlLeaseDeadLine(String hlLeaseDeadLine) {
        this.hlLeaseDeadLine = hlLeaseDeadLine;
    }

    public long getHlStartLeaseDate() {
        return hlStartLeaseDate;
    }

    public void setHlStartLeaseDate(long hlStartLeaseDate) {
        this.hlStartLeaseDate = hlStartLeaseDate;
    }

    public String getHlTenant() {
        return hlTenant;
    }

    public void setHlTenant(String hlTenant) {
        this.hlTenant = hlTenant;
    }

    public String getHlHouseAddressId() {
        return hlHouseAddressId;
    }

    public void setHlHouseAddressId(String hlHouseAddressId) {
        this.hlHouseAddressId = hlHouseAddressId;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getCarBrand() {
        return carBrand;
    }

    public void setCarBrand(String carBrand) {
        this.carBrand = carBrand;
    }

    /** Falls back to the cost type when no template name is set. */
    public String getTempName() {
        // TextUtils.isEmpty treats both null and "" as empty, so either falls through to costType,
        // while a whitespace-only name such as " " is returned unchanged. If costType is also
        // null, the result is null: tempName "" with costType null gives null.
        return TextUtils.isEmpty(tempName) ? getCostType() : tempName;
    }

    /**
     * Storing null or "" here makes getTempName report costType instead, so an empty template name
     * can never be read back.
     */
    public void setTempName(String tempName) {
        this.tempName = tempName;
    }

    public String getCostProjectName() {
        return costProjectName;
    }

    public void setCostProjectName(String costProjectName) {
        this.costProjectName = costProjectName;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    /**
     * Writes only currency, whose field and getter sit near the end of the class.
     */
    public void setCurrency(int currency) {
        this.currency = currency;
    }

    public int getBePersons() {
        return bePersons;
    }

    public void setBePersons(int bePersons) {
        this.bePersons = bePersons;
    }

    public String getBeJoinPersons() {
        return beJoinPersons;
    }

    public void setBeJoinPersons(String beJoinPersons) {
        this.beJoinPersons = beJoinPersons;
    }

    public int getBsBusinessDays() {
        return bsBusinessDays;
    }

    public void setBsBusinessDays(int bsBusinessDays) {
        this.bsBusinessDays = bsBusinessDays;
    }

    public String getBsBusinessCityCode() {
        return bsBusinessCityCode;
    }

    public void setBsBusinessCityCode(String bsBusinessCityCode) {
        this.bsBusinessCityCode = bsBusinessCityCode;
    }

    public String getBsStartCityCode() {
        return bsStartCityCode;
    }

    public void setBsStartCityCode(String bsStartCityCode) {
        this.bsStartCityCode = bsStartCityCode;
    }

    public double getBsDeductAmount() {
        return bsDeductAmount;
    }

    public void setBsDeductAmount(double bsDeductAmount) {
        this.bsDeductAmount = bsDeductAmount;
    }

    public long getBeDate() {
        return beDate;
    }

    public void setBeDate(long beDate) {
        this.beDate = beDate;
    }

    /**
     * Initialised to an empty ArrayList, so a newly built object never returns null from getFiles;
     * only setFiles(null) can make it null.
     */
    private List<PostFile> files = new ArrayList<>();

    /**
     * Returns the live list, not a copy: adding or removing elements through it changes this
     * object, and after clone it also changes the clone that shares it.
     */
    public List<PostFile> getFiles() {
        return files;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here and in any clone made afterwards.
     */
    public void setFiles(List<PostFile> files) {
        this.files = files;
    }

    public void setCreatedOn(long createdOn) {
        this.createdOn = createdOn;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public int getTempType() {
        return tempType;
    }

    public void setTempType(int tempType) {
        this.tempType = tempType;
    }

    public long getUpdateOn() {
        return updateOn;
    }

    public void setUpdateOn(long updateOn) {
        this.updateOn = updateOn;
    }

    /**
     * Held by reference and null until set; clone shares the same instance.
     */
    private InvoiceMsg invoiceDto;


    public InvoiceMsg getInvoiceDto() {
        return invoiceDto;
    }

    public void setInvoiceDto(InvoiceMsg invoiceDto) {
        this.invoiceDto = invoiceDto;
    }

    public int getTicketId() {
        return ticketId;
    }

    public void setTicketId(int ticketId) {
        this.ticketId = ticketId;
    }

    public String getSupplier() {
        return supplier;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    /**
     * Its own String; nothing here reads it from invoiceDto or writes it into invoiceDto.
     */
    private String invoiceNumber;

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    /**
     * createdBy is a long while updateBy below is an int, so a value above Integer.MAX_VALUE
     * (2147483647) fits only in createdBy.
     */
    private long createdBy;

    public long getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(long createdBy) {
        this.createdBy = createdBy;
    }

    private String tcConstructionParticipant;

    private long tcConstructionDate;

    private String tcTrainAddressId;
    private String tcTrainCompany;
    private String tcTrainName;
    private String tcJoinPersons;
    private String htBusinessAddressCode;
    private String htHotelName;
    private long htCheckInTime;
    private long htCheckOutTime;
    /**
     * Its accessor is isHtEmployee(), the boolean getter form, not getHtEmployee().
     */
    private boolean htEmployee;
    /**
     * htDays is stored, not derived: no method computes it from htCheckInTime and htCheckOutTime,
     * so the three can disagree unless callers set them together.
     */
    private int htDays;
    private String clLeaseCarCompany;
    private int carUsedYear;
    /**
     * cgDriveKM is a double with no unit conversion or sign check here.
     */
    private double cgDriveKM;
    private String cgStartAddressId;
    private String cgDestinationAddressId;
    private String sfServiceInCompany;
    private String sfServiceProvidingMan;
    private String gcrCardNo;
    private String gcrCardUser;
    private String gcGiftName;
    private long gcrRechargeDate;
    private long gcBuyDate;
    private String mcMeetingName;
    private String mcMeetingAddressId;
    private long abortDate;
    private long ciInsuranceDate;
    private int tpTransportType;
    private int updateBy;

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    /**
     * taxRateAmount is declared below this getter and set only by setTaxRateAmount. The class
     * never derives it from amount and taxRate, so amount 100 with taxRate "6" still leaves it at
     * 0.0 until it is set.
     */
    public double getTaxRateAmount() {
        return taxRateAmount;
    }

    public void setTaxRateAmount(double taxRateAmount) {
        this.taxRateAmount = taxRateAmount;
    }

    private double taxRateAmount;
    private boolean ifVatInvoice;

    public int getTpTransportType() {
        return tpTransportType;
    }

    public void setTpTransportType(int tpTransportType) {
        this.tpTransportType = tpTransportType;
    }

    public int getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(int updateBy) {
        this.updateBy = updateBy;
    }

    public boolean isIfVatInvoice() {
        return ifVatInvoice;
    }

    public void setIfVatInvoice(boolean ifVatInvoice) {
        this.ifVatInvoice = ifVatInvoice;
    }

    /**
     * taxRate is a String, not a number, so any arithmetic on it needs parsing by the caller; null
     * is its default.
     */
    public String getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(String taxRate) {
        this.taxRate = taxRate;
    }

    private String taxRate;

    public int getTbType() {
        return tbType;
    }

    public void setTbType(int tbType) {
        this.tbType = tbType;
    }

    private int tbType;

    public long getAbortDate() {
        return abortDate;
    }

    public void setAbortDate(long abortDate) {
        this.abortDate = abortDate;
    }

    public long getCiInsuranceDate() {
        return ciInsuranceDate;
    }

    public void setCiInsuranceDate(long ciInsuranceDate) {
        this.ciInsuranceDate = ciInsuranceDate;
    }

    public String getMcMeetingName() {
        return mcMeetingName;
    }

    public void setMcMeetingName(String mcMeetingName) {
        this.mcMeetingName = mcMeetingName;
    }

    public String getMcMeetingAddressId() {
        return mcMeetingAddressId;
    }

    public void setMcMeetingAddressId(String mcMeetingAddressId) {
        this.mcMeetingAddressId = mcMeetingAddressId;
    }

    public long getGcBuyDate() {
        return gcBuyDate;
    }

    public void setGcBuyDate(long gcBuyDate) {
        this.gcBuyDate = gcBuyDate;
    }

    public long getGcrRechargeDate() {
        return gcrRechargeDate;
    }

    public void setGcrRechargeDate(long gcrRechargeDate) {
        this.gcrRechargeDate = gcrRechargeDate;
    }

    public String getGcGiftName() {
        return gcGiftName;
    }

    public void setGcGiftName(String gcGiftName) {
        this.gcGiftName = gcGiftName;
    }

    public int getGcGiftNumber() {
        return gcGiftNumber;
    }

    public void setGcGiftNumber(int gcGiftNumber) {
        this.gcGiftNumber = gcGiftNumber;
    }

    /**
     * Declared after its accessors; a plain int defaulting to 0, with no link to gcGiftName.
     */
    private int gcGiftNumber;

    public String getGcrCardUser() {
        return gcrCardUser;
    }

    public void setGcrCardUser(String gcrCardUser) {
        this.gcrCardUser = gcrCardUser;
    }

    public String getGcrCardNo() {
        return gcrCardNo;
    }

    public void setGcrCardNo(String gcrCardNo) {
        this.gcrCardNo = gcrCardNo;
    }

    public String getSfServiceProvidingMan() {
        return sfServiceProvidingMan;
    }

    public void setSfServiceProvidingMan(String sfServiceProvidingMan) {
        this.sfServiceProvidingMan = sfServiceProvidingMan;
    }

    public String getSfServiceInCompany() {
        return sfServiceInCompany;
    }

    public void setSfServiceInCompany(String sfServiceInCompany) {
        this.sfServiceInCompany = sfServiceInCompany;
    }

    public String getCgDestinationAddressId() {
        return cgDestinationAddressId;
    }

    public void setCgDestinationAddressId(String cgDestinationAddressId) {
        this.cgDestinationAddressId = cgDestinationAddressId;
    }

    public String getCgStartAddressId() {
        return cgStartAddressId;
    }

    public void setCgStartAddressId(String cgStartAddressId) {
        this.cgStartAddressId = cgStartAddressId;
    }

    public double getCgDriveKM() {
        return cgDriveKM;
    }

    public void setCgDriveKM(double cgDriveKM) {
        this.cgDriveKM = cgDriveKM;
    }

    public int getCarUsedYear() {
        return carUsedYear;
    }

    public void setCarUsedYear(int carUsedYear) {
        this.carUsedYear = carUsedYear;
    }

    public String getClLeaseCarCompany() {
        return clLeaseCarCompany;
    }

    public void setClLeaseCarCompany(String clLeaseCarCompany) {
        this.clLeaseCarCompany = clLeaseCarCompany;
    }

    public String getClCityCode() {
        return clCityCode;
    }

    public void setClCityCode(String clCityCode) {
        this.clCityCode = clCityCode;
    }

    private String clCityCode;

    public int getHtDays() {
        return htDays;
    }

    public void setHtDays(int htDays) {
        this.htDays = htDays;
    }

    /**
     * supplierId and the supplier String near the top are independent fields; setting one leaves
     * the other as it was.
     */
    public int getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(int supplierId) {
        this.supplierId = supplierId;
    }

    private int supplierId;

    public boolean isHtEmployee() {
        return htEmployee;
    }

    public void setHtEmployee(boolean htEmployee) {
        this.htEmployee = htEmployee;
    }

    public long getHtCheckOutTime() {
        return htCheckOutTime;
    }

    public void setHtCheckOutTime(long htCheckOutTime) {
        this.htCheckOutTime = htCheckOutTime;
    }

    public long getHtCheckInTime() {
        return htCheckInTime;
    }

    public void setHtCheckInTime(long htCheckInTime) {
        this.htCheckInTime = htCheckInTime;
    }

    public String getHtHotelName() {
        return htHotelName;
    }

    public void setHtHotelName(String htHotelName) {
        this.htHotelName = htHotelName;
    }

    public String getHtBusinessAddressCode() {
        return htBusinessAddressCode;
    }

    public void setHtBusinessAddressCode(String htBusinessAddressCode) {
        this.htBusinessAddressCode = htBusinessAddressCode;
    }

    public long getCsServiceEndDate() {
        return csServiceEndDate;
    }

    public void setCsServiceEndDate(long csServiceEndDate) {
        this.csServiceEndDate = csServiceEndDate;
    }

    private long csServiceEndDate;

    public String getTcTrainName() {
        return tcTrainName;
    }

    public void setTcTrainName(String tcTrainName) {
        this.tcTrainName = tcTrainName;
    }

    public String getTcTrainCompany() {
        return tcTrainCompany;
    }

    public void setTcTrainCompany(String tcTrainCompany) {
        this.tcTrainCompany = tcTrainCompany;
    }

    public String getTcTrainAddressId() {
        return tcTrainAddressId;
    }

    public void setTcTrainAddressId(String tcTrainAddressId) {
        this.tcTrainAddressId = tcTrainAddressId;
    }

    public String getTcJoinPersons() {
        return tcJoinPersons;
    }

    public void setTcJoinPersons(String tcJoinPersons) {
        this.tcJoinPersons = tcJoinPersons;
    }

    /**
     * tcConstructionUserCount is not derived from tcConstructionParticipant; the count and the
     * String are set separately.
     */
    public int getTcConstructionUserCount() {
        return tcConstructionUserCount;
    }

    public void setTcConstructionUserCount(int tcConstructionUserCount) {
        this.tcConstructionUserCount = tcConstructionUserCount;
    }

    private int tcConstructionUserCount;

    public long getTcConstructionDate() {
        return tcConstructionDate;
    }

    public void setTcConstructionDate(long tcConstructionDate) {
        this.tcConstructionDate = tcConstructionDate;
    }

    public String getTcConstructionParticipant() {
        return tcConstructionParticipant;
    }

    public void setTcConstructionParticipant(String tcConstructionParticipant) {
        this.tcConstructionParticipant = tcConstructionParticipant;
    }

    /**
     * Set by setCurrency far above; no method keeps it in step with currencyCode, so
     * setCurrency(2) leaves getCurrencyCode() as it was.
     */
    private int currency;

    public int getCurrency() {
        return currency;
    }

    /**
     * wmMealSubsidyMoney and wmMealSubsidyNumber are stored separately; no method multiplies, sums
     * or checks them against each other or against amount.
     */
    private double wmMealSubsidyMoney;

    public double getWmMealSubsidyMoney() {
        return wmMealSubsidyMoney;
    }

    public void setWmMealSubsidyMoney(double wmMealSubsidyMoney) {
        this.wmMealSubsidyMoney = wmMealSubsidyMoney;
    }

    public int getWmMealSubsidyNumber() {
        return wmMealSubsidyNumber;
    }

    public void setWmMealSubsidyNumber(int wmMealSubsidyNumber) {
        this.wmMealSubsidyNumber = wmMealSubsidyNumber;
    }

    private int wmMealSubsidyNumber;

    private String orderId;

    public String getOsOfficeName() {
        return osOfficeName;
    }

    public void setOsOfficeName(String osOfficeName) {
        this.osOfficeName = osOfficeName;
    }

    /**
     * osOfficeName, osNumber and osDate are separate fields; none is derived from another.
     */
    private String osOfficeName;

    private String mbOwner;

    private String mbMobile;

    /**
     * A double, unlike the int tsMonths, so a value such as 1.5 is kept as is here, while a cast
     * to int would give 1.
     */
    private double mbMonths;

    public String getMbOwner() {
        return mbOwner;
    }

    public void setMbOwner(String mbOwner) {
        this.mbOwner = mbOwner;
    }

    public String getMbMobile() {
        return mbMobile;
    }

    public void setMbMobile(String mbMobile) {
        this.mbMobile = mbMobile;
    }

    public double getMbMonths() {
        return mbMonths;
    }

    public void setMbMonths(double mbMonths) {
        this.mbMonths = mbMonths;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getGcunit() {
        return gcunit;
    }

    public void setGcunit(String gcunit) {
        this.gcunit = gcunit;
    }

    /**
     * Its name is all lower case, unlike the camel-cased gc fields above, and its accessors follow
     * it as getGcunit and setGcunit.
     */
    private String gcunit;

}
