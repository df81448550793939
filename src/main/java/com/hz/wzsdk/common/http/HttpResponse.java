package com.hz.wzsdk.common.http;

/**
 * Outcome of a server call: the parsed result, or a message telling why it failed.
 */
public interface HttpResponse<T> {
    void onSuccess(T response);

    void onFail(String reason);
}
