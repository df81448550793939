// Stand-in for the aggmoread ad SDK's requested ad size.
package com.aggmoread.sdk.client;

public class AMAdSize {
    public AMAdSize(int width, int height) {
    }
}
