// Stand-in for the fl.saas ad SDK's ad info bean (the app reads it by reflection).
package com.fl.saas.s2s.sdk.helper;

public class AdInfoPoJo {
}
