/*
 * A Redirect subclass with no members of its own.
 */
package com.brivetor.android.sdk.ui;

public class Fillform extends Redirect {
}
