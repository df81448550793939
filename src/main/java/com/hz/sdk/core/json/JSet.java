package com.hz.sdk.core.json;

import java.util.LinkedHashSet;

/**
 * A set of beans kept in insertion order; written as a JSON array.
 */
public class JSet<T> extends LinkedHashSet<T> {
}
