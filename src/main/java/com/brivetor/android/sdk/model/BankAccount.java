package com.brivetor.android.sdk.model;

import java.io.Serializable;

/**
 * One row of bank-transfer details, shown as "label: value".
 */
public class BankAccount implements Serializable {
	public String label;
	public String value;
}
