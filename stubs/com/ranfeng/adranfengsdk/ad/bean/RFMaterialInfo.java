// Stand-in for the Ranfeng ad SDK's material bean (the app reads it out of an ad by reflection).
package com.ranfeng.adranfengsdk.ad.bean;

public class RFMaterialInfo {
}
