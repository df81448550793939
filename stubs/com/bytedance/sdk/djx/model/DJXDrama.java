// Stand-in for the Pangle short-drama SDK's drama: id, episode index and count, title, cover and type.
package com.bytedance.sdk.djx.model;

public class DJXDrama {
    public long id;
    public int index;
    public int total;
    public String title;
    public String coverImage;
    public String type;
}
