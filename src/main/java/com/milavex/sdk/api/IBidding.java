package com.milavex.sdk.api;

import java.util.Map;

/** An ad that takes part in bidding: it is told whether it won or lost and at what price. */
public interface IBidding {

    void sendWinNotification(Map<String, Object> params);

    void sendLossNotification(Map<String, Object> params);
}
