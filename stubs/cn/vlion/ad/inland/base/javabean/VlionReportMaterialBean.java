// Stand-in for the Vlion ad SDK's material bean (the app reads it out of an ad by reflection).
package cn.vlion.ad.inland.base.javabean;

public class VlionReportMaterialBean {
}
