/*
 * Mutable holder of a name, an integer code and a value, with no behavior.
 */
package com.brivetor.android.sdk.ui;

public final class ResultHolder {

	public String name;
	public int code;
	public String value;
}
