/*
 * Holds the payment server's answer as plain fields with getters and setters. The action picks the
 * page and the other fields fill it. PaymentPageActivityTest builds one in code, sets only the
 * fields each case needs and leaves the rest null or false.
 */
package com.brivetor.android.sdk.model;

import java.io.Serializable;
import java.util.List;

/**
 * The payment server's answer, handed to PaymentPageActivity under the extra "request". The
 * action picks the page: "instruct", "redirect" or "fillform".
 */
public class PayResponse implements Serializable {
	private String action;
	private String pmId;
	/**
	 * When true, the instruct page shows the amount and the bank rows.
	 */
	private boolean bankTransferAvailable;
	/**
	 * Kept as text. The tests expect "12.50" to be shown as "R$ 12,50".
	 */
	private String amount;
	/**
	 * Each row is shown as its label with a colon, then its value, in list order.
	 */
	private List<BankAccount> bankAccount;
	private String payerEmail;
	private String description;
	/**
	 * The tests expect the title bar to have no menu button when this is null.
	 */
	private String transactionId;
	/**
	 * The web pages load this URL, and only a page of its origin may hand a result back.
	 */
	private String redirectUrl;

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getPMId() {
		return pmId;
	}

	public void setPMId(String pmId) {
		this.pmId = pmId;
	}

	public boolean isBankTransferAvailable() {
		return bankTransferAvailable;
	}

	public void setBankTransferAvailable(boolean bankTransferAvailable) {
		this.bankTransferAvailable = bankTransferAvailable;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public List<BankAccount> getBankAccount() {
		return bankAccount;
	}

	public void setBankAccount(List<BankAccount> bankAccount) {
		this.bankAccount = bankAccount;
	}

	public String getPayerEmail() {
		return payerEmail;
	}

	public void setPayerEmail(String payerEmail) {
		this.payerEmail = payerEmail;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	public String getRedirectUrl() {
		return redirectUrl;
	}

	public void setRedirectUrl(String redirectUrl) {
		this.redirectUrl = redirectUrl;
	}
}
