/*
 * Request type that adds nothing to BaseRequest.
 */
package com.brivetor.android.sdk.model;

public class QueryRequest extends BaseRequest {
}
