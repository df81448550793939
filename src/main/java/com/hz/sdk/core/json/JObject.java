package com.hz.sdk.core.json;

/**
 * Base of the beans JSON maps through their {@link JField} fields.
 */
public class JObject {

    @Override
    public String toString() {
        return JSON.toJsonObject(this).toString();
    }
}
