package com.brivetor.android.sdk;

/**
 * SDK-wide settings that the host app sets.
 */
public class Brivetor {
	/**
	 * Shop name added to the payment-link email subject; null leaves the subject plain.
	 */
	public static String MERCHANT;
}
