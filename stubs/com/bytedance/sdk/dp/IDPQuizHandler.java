// Stand-in for the Pangle content SDK's quiz answer handler.
package com.bytedance.sdk.dp;

public interface IDPQuizHandler {
    void reportResult(int optionIndex);
}
