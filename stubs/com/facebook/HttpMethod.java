/*
 * Stand-in for the Facebook SDK's HTTP method of a Graph request. Not the real SDK.
 */
package com.facebook;

public enum HttpMethod {
	POST
}
