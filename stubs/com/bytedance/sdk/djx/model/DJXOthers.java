// Stand-in for the Pangle short-drama SDK's extra result info (paging etc.); the stand-in sends none.
package com.bytedance.sdk.djx.model;

public class DJXOthers {
}
