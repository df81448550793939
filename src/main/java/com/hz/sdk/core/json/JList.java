package com.hz.sdk.core.json;

import java.util.ArrayList;

/**
 * A list field of a JObject; written as a JSON array.
 */
public class JList<T> extends ArrayList<T> {
}
