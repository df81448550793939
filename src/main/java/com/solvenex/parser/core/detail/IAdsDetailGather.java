package com.solvenex.parser.core.detail;

import java.util.Map;

/**
 * Reads the material of one kind of ad object (title, description, app, links ...) into a map,
 * or gives null when the object holds none it can find.
 */
public interface IAdsDetailGather<T> {
    Map gather(T ad);
}
