package com.sdk.common.helper;

import java.util.LinkedHashMap;

/**
 * Request params by name, in the order they were put.
 */
public class ParamMap extends LinkedHashMap<String, String> {
}
