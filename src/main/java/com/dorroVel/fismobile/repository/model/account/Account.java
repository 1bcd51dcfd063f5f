package com.dorroVel.fismobile.repository.model.account;

/**
 * One of the participant's benefit accounts (HSA, FSA...), as the server sends it. A Java class,
 * so Kotlin callers may read isHSA both as a property and as a call.
 */
public class Account {
    private String flexAccountId;
    private long flexKey;
    private String accountType;
    private String productPartnerId;
    private int planYear;
    private boolean isCurrent;
    private double balance;
    private double availableBalance;
    private double annualElection;

    public String getFlexAccountId() { return flexAccountId; }

    public long getFlexKey() { return flexKey; }

    public String getAccountType() { return accountType; }

    public String getProductPartnerId() { return productPartnerId; }

    public int getPlanYear() { return planYear; }

    public boolean isCurrent() { return isCurrent; }

    public boolean isHSA() { return "HSA".equals(accountType); }

    public double getBalance() { return balance; }

    public double getAvailableBalance() { return availableBalance; }

    public double getAnnualElection() { return annualElection; }
}
