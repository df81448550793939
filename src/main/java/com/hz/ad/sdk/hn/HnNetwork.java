/*
 * Converts between the ad network's numeric and string identifiers and this SDK's own. transform
 * maps a numeric network id to a NetworkType, and several ids can share one type. The three string
 * helpers swap the names "funlink" and "yd" in one direction or the other and pass any other name
 * through.
 */
package com.hz.ad.sdk.hn;

import com.hz.ad.sdk.type.NetworkType;

import java.util.Arrays;
import java.util.List;

public class HnNetwork {

    public static NetworkType transform(int netWorkNum) {
        // Ids 29, 101971 and 102821 all give SIGMOB, and 15 and 46 both give PANGLE. Any id
        // without a case, including 0 or a negative value, falls through to UNKNOWN.
        switch (netWorkNum) {
            case 29:
            case 101971:
            case 102821:
                return NetworkType.SIGMOB;
            case 15: // byte
            case 46: // byte
                return NetworkType.PANGLE;
            case 51:
                return NetworkType.KLEVIN;
            case 66:
                return NetworkType.TOPON;
            case 101886:
                return NetworkType.BZ;
            case 101810:
                return NetworkType.YD;
            case 101806:
                return NetworkType.WM;
            case 8: // 广点
                return NetworkType.GDT;
            case 22: // 百度
                return NetworkType.BAIDU;
            case 28: // 快手
                return NetworkType.KS;
            case 101807:
                return NetworkType.LX;
            case 6: // Mintegral
                return NetworkType.MINTEGRAL;
            case 101982: // admate
                return NetworkType.ADMATE;
            case 101498://jg
                return NetworkType.JG;
            case 102547://dm
            case 102675://dm
                return NetworkType.DM;
            case 102696://xh
                return NetworkType.XH;
            case 102530://mg
                return NetworkType.MG;
            case 102866://hc
                return NetworkType.HC;
            case 102112://tobid
                return NetworkType.TOBID;
            case 102596:
            case 102822:
                return NetworkType.HXLY;
            case 102824://rf
                return NetworkType.RF;
            case 102825://menta
                return NetworkType.MENTA;
            case 102187://cx
                return NetworkType.CX;
            case 102862:
                return NetworkType.FANCY;
            case 102934:
                return NetworkType.MILAVEX;
            case 101878://章鱼
                return NetworkType.OCTOPUS;
        }
        return NetworkType.UNKNOWN;
    }

    public static String transformName(String name) {
        // Maps the network's "funlink" to the local "yd". The match is exact and case-sensitive,
        // and a null name throws NullPointerException.
        if (name.equals("funlink")) {
            return "yd";
        }
        return name;
    }

    public static String transformHnName(String name) {
        // Inverse of transformName: "yd" becomes "funlink", so
        // transformHnName(transformName("funlink")) gives "funlink" back.
        if (name.equals("yd")) {
            return "funlink";
        }
        return name;
    }

    public static List<String> transformList(String name) {
        // Returns a one-element list: "funlink" for "yd", and the name itself otherwise.
        // Arrays.asList gives a fixed-size list, so adding or removing throws
        // UnsupportedOperationException.
        if (name.equals("yd")) {
            return Arrays.asList(new String[]{"funlink"});
        }
        return Arrays.asList(new String[]{name});
    }

}
