package com.hz.sdk.core;

public class Constant {

    /**
     * Base URL of the API server; DomainManager sets it once a domain answers, BaseRequest prefixes it to each action.
     */
    public static String HTTP_SERVICE_URL = "";
}
