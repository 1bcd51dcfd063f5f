/*
 * Holds one benefit account as read-only data. Every field is private, has only a getter and no
 * setter or constructor fills it, so a field keeps its Java default unless it is set reflectively,
 * as a deserializer does. Primitives then read 0, 0.0 or false, and objects read null. isHSA is
 * the only value derived rather than stored.
 */
package com.dorroVel.fismobile.repository.model.account;

/**
 * One of the participant's benefit accounts (HSA, FSA...), as the server sends it. A Java class,
 * so Kotlin callers may read isHSA both as a property and as a call.
 */
public class Account implements java.io.Serializable {
    private String flexAccountId;
    private long flexKey;
    private String accountType;
    private String productPartnerId;
    /**
     * Reads 0 when the plan year was never set.
     */
    private int planYear;
    private boolean isCurrent;
    /**
     * The three amounts read 0.0 when absent, which cannot be told apart from a real zero.
     */
    private double balance;
    private double availableBalance;
    private double annualElection;
    private String displayHeader;
    private java.util.Date planStartDate;
    private java.util.Date planEndDate;
    private boolean isDormant;
    private boolean isInvestmentAvailable;
    /**
     * Null when never set, not NONE.
     */
    private InvestSolutionState investmentSolutionState;
    private boolean isHSAAdvanceEligible;
    private boolean isAutoPayEnabled;
    private boolean isAutoReimbursementEnabled;
    private AutoPaymentType autoPayment;
    private AutoReimbursementType autoReimbursement;
    private boolean highYieldEligibility;
    private boolean highYieldOptIn;

    public String getFlexAccountId() { return flexAccountId; }

    public long getFlexKey() { return flexKey; }

    public String getAccountType() { return accountType; }

    public String getProductPartnerId() { return productPartnerId; }

    public int getPlanYear() { return planYear; }

    public boolean isCurrent() { return isCurrent; }

    /**
     * The result is true only for exactly "HSA". Because equals is case-sensitive, "hsa" gives
     * false, and a null accountType gives false without a NullPointerException since the constant
     * comes first.
     */
    public boolean isHSA() { return "HSA".equals(accountType); }

    public double getBalance() { return balance; }

    public double getAvailableBalance() { return availableBalance; }

    public double getAnnualElection() { return annualElection; }

    public String getDisplayHeader() { return displayHeader; }

    /**
     * Returns the stored Date object itself, or null when it was never set.
     */
    public java.util.Date getPlanStartDateAsDate() { return planStartDate; }

    public java.util.Date getPlanEndDateAsDate() { return planEndDate; }

    public boolean isDormant() { return isDormant; }

    public boolean isInvestmentAvailable() { return isInvestmentAvailable; }

    public InvestSolutionState getInvestmentSolutionState() { return investmentSolutionState; }

    public boolean isHSAAdvanceEligible() { return isHSAAdvanceEligible; }

    public boolean isAutoPayEnabled() { return isAutoPayEnabled; }

    public boolean isAutoReimbursementEnabled() { return isAutoReimbursementEnabled; }

    /** Whether claims are paid automatically (opted in); null when never chosen. */
    public AutoPaymentType getAutoPayment() { return autoPayment; }

    /** Who automatic reimbursements go to; null when never chosen. */
    public AutoReimbursementType getAutoReimbursement() { return autoReimbursement; }

    /**
     * These are boolean getters named get... rather than is..., so Kotlin exposes them as the
     * properties highYieldEligibility and highYieldOptIn.
     */
    public boolean getHighYieldEligibility() { return highYieldEligibility; }

    public boolean getHighYieldOptIn() { return highYieldOptIn; }
}
