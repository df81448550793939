/*
 * Works out which ROM vendor a device runs and the ROM version string, and caches the result in
 * one shared DeviceRomInfo. getInstance reads the lowercased brand and manufacturer, tests them
 * against keyword groups in a fixed order, and takes the vendor name from the first matching
 * group. Versions come from resolveDisplayVersion, which asks getPropertyWithFallback for a named
 * property and falls back to Build.DISPLAY. getPropertyWithFallback tries three sources in turn: a
 * command's output, a properties file under the system root directory, then a reflective property
 * getter on older SDKs. Each lookup swallows its failures and returns "" or unknownValue, so
 * detection itself does not throw on a missing property.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.device;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Properties;

public class DeviceInfo2 {
    /**
     * Property names handed to resolveDisplayVersion; getInstance uses each one for exactly one
     * keyword group, pairing them by the name in the call, not by the ordinal in the field name.
     */
    public static final String primaryPropName = com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{});
    public static final String secondaryPropName = com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{});
    public static final String thirdPropName = com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{});
    public static final String fourthPropName = com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{});
    public static final String fifthPropName = com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{});
    public static final String sixthPropName = com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{});
    public static final String eighthPropName = com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{});
    public static final String seventhPropName = com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{});
    public static final String tenthPropName = com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{});
    public static final String ninthPropName = com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{});
    /**
     * Sentinel returned when no brand, manufacturer or version can be found; resolveDisplayVersion
     * also treats a looked-up value equal to it as missing.
     */
    public static final String unknownValue = com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{});
    /**
     * Each group's first element is the vendor name stored on a match. matchesAnyKeyword returns
     * false for an empty group, so index 0 is read only after at least one keyword has matched.
     */
    public static final String[] keywordGroup1 = {};
    public static final String[] keywordGroup10 = {};
    public static final String[] keywordGroup11 = {};
    public static final String[] keywordGroup12 = {};
    public static final String[] keywordGroup13 = {};
    public static final String[] keywordGroup14 = {};
    public static final String[] keywordGroup15 = {};
    public static final String[] keywordGroup16 = {};
    public static final String[] keywordGroup17 = {};
    public static final String[] keywordGroup18 = {};
    public static final String[] keywordGroup19 = {};
    public static final String[] keywordGroup2 = {};
    public static final String[] keywordGroup20 = {};
    public static final String[] keywordGroup3 = {};
    public static final String[] keywordGroup4 = {};
    public static final String[] keywordGroup5 = {};
    public static final String[] keywordGroup6 = {};
    public static final String[] keywordGroup7 = {};
    public static final String[] keywordGroup8 = {};
    public static final String[] keywordGroup9 = {};
    /**
     * Shared cache filled by the first getInstance call; later calls get the same object, so
     * changes made through its setters are seen by every caller.
     */
    public static DeviceRomInfo instance = null;

    // Detects the ROM vendor and version once and caches the result.
    public static DeviceRomInfo getInstance() {
        if (instance != null) {
            return instance;
        }
        instance = new DeviceRomInfo();
        String brand = getBrand();
        String manufacturer = getManufacturer();
        // Type starts at 1; only the first keyword group can raise it to 2, when isFlagEnabled is
        // true.
        DeviceRomInfo.setType(instance, 1);
        // Groups are tested in order and the first hit wins, so a keyword that also appears in a
        // later group shadows it.
        if (matchesAnyKeyword(brand, manufacturer, keywordGroup1)) {
            DeviceRomInfo.setManufacturer(instance, keywordGroup1[0]);
            String displayVersion = resolveDisplayVersion(primaryPropName);
            if (isFlagEnabled()) {
                DeviceRomInfo.setType(instance, 2);
                displayVersion = resolveDisplayVersion(secondaryPropName);
            }
            // String.split treats the separator as a regular expression and drops trailing empty
            // pieces. "a<sep>b" gives ["a","b"] and stores "b"; "a<sep>" gives ["a"], so the whole
            // string is kept.
            if (displayVersion.contains(com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))) {
                String[] split = displayVersion.split(com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                if (split.length > 1) {
                    DeviceRomInfo.setVersion(instance, split[1]);
                } else {
                    DeviceRomInfo.setVersion(instance, displayVersion);
                }
            } else {
                DeviceRomInfo.setVersion(instance, displayVersion);
            }
            return instance;
        } else if (matchesAnyKeyword(brand, manufacturer, keywordGroup2)) {
            DeviceRomInfo.setManufacturer(instance, keywordGroup2[0]);
            DeviceRomInfo.setVersion(instance, resolveDisplayVersion(thirdPropName));
            return instance;
        } else if (matchesAnyKeyword(brand, manufacturer, keywordGroup3)) {
            DeviceRomInfo.setManufacturer(instance, keywordGroup3[0]);
            DeviceRomInfo.setVersion(instance, resolveDisplayVersion(fourthPropName));
            return instance;
        } else if (matchesAnyKeyword(brand, manufacturer, keywordGroup4)) {
            DeviceRomInfo.setManufacturer(instance, keywordGroup4[0]);
            DeviceRomInfo.setVersion(instance, resolveDisplayVersion(fifthPropName));
            return instance;
        } else if (matchesAnyKeyword(brand, manufacturer, keywordGroup5)) {
            DeviceRomInfo.setManufacturer(instance, keywordGroup5[0]);
            DeviceRomInfo.setVersion(instance, resolveDisplayVersion(sixthPropName));
            return instance;
        } else if (matchesAnyKeyword(brand, manufacturer, keywordGroup6)) {
            DeviceRomInfo.setManufacturer(instance, keywordGroup6[0]);
            DeviceRomInfo.setVersion(instance, resolveDisplayVersion(eighthPropName));
            return instance;
        } else if (matchesAnyKeyword(brand, manufacturer, keywordGroup7)) {
            DeviceRomInfo.setManufacturer(instance, keywordGroup7[0]);
            DeviceRomInfo.setVersion(instance, resolveDisplayVersion(seventhPropName));
            return instance;
        } else if (matchesAnyKeyword(brand, manufacturer, keywordGroup8)) {
            DeviceRomInfo.setManufacturer(instance, keywordGroup8[0]);
            DeviceRomInfo.setVersion(instance, resolveDisplayVersion(tenthPropName));
            return instance;
        } else if (matchesAnyKeyword(brand, manufacturer, keywordGroup9)) {
            DeviceRomInfo.setManufacturer(instance, keywordGroup9[0]);
            DeviceRomInfo.setVersion(instance, resolveDisplayVersion(ninthPropName));
            return instance;
        } else if (matchesAnyKeyword(brand, manufacturer, keywordGroup10)) {
            DeviceRomInfo.setManufacturer(instance, keywordGroup10[0]);
        } else if (matchesAnyKeyword(brand, manufacturer, keywordGroup11)) {
            DeviceRomInfo.setManufacturer(instance, keywordGroup11[0]);
        } else if (matchesAnyKeyword(brand, manufacturer, keywordGroup12)) {
            DeviceRomInfo.setManufacturer(instance, keywordGroup12[0]);
        } else if (matchesAnyKeyword(brand, manufacturer, keywordGroup13)) {
            DeviceRomInfo.setManufacturer(instance, keywordGroup13[0]);
        } else if (matchesAnyKeyword(brand, manufacturer, keywordGroup14)) {
            DeviceRomInfo.setManufacturer(instance, keywordGroup14[0]);
        } else if (matchesAnyKeyword(brand, manufacturer, keywordGroup15)) {
            DeviceRomInfo.setManufacturer(instance, keywordGroup15[0]);
        } else if (matchesAnyKeyword(brand, manufacturer, keywordGroup16)) {
            DeviceRomInfo.setManufacturer(instance, keywordGroup16[0]);
        } else if (matchesAnyKeyword(brand, manufacturer, keywordGroup17)) {
            DeviceRomInfo.setManufacturer(instance, keywordGroup17[0]);
        } else if (matchesAnyKeyword(brand, manufacturer, keywordGroup18)) {
            DeviceRomInfo.setManufacturer(instance, keywordGroup18[0]);
        } else if (matchesAnyKeyword(brand, manufacturer, keywordGroup19)) {
            DeviceRomInfo.setManufacturer(instance, keywordGroup19[0]);
        } else if (matchesAnyKeyword(brand, manufacturer, keywordGroup20)) {
            DeviceRomInfo.setManufacturer(instance, keywordGroup20[0]);
        } else {
            // With no match, the raw lowercased manufacturer (or unknownValue) is stored as the
            // vendor.
            DeviceRomInfo.setManufacturer(instance, manufacturer);
        }
        // An empty property name skips every property lookup, so the version is the lowercased
        // Build.DISPLAY, or unknownValue if that is empty.
        DeviceRomInfo.setVersion(instance, resolveDisplayVersion(""));
        return instance;
    }

    // Runs a command with the given argument and returns the first line of its output, or "".
    public static String readCommandOutput(String commandArg) {
        BufferedReader reader = null;
        try {
            // The command is a fixed prefix joined to the argument. Only the first line of output
            // is read, through a 1024-character buffer.
            reader = new BufferedReader(new InputStreamReader(Runtime.getRuntime().exec(com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + commandArg).getInputStream()), 1024);
            String readLine = reader.readLine();
            // Each path closes the reader before returning. Exceptions thrown by close are ignored
            // so they cannot replace the line already read.
            if (readLine != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
                return readLine;
            } else {
                try {
                    reader.close();
                } catch (IOException e2) {
                }
                return "";
            }
        } catch (IOException e3) {
            // An IOException from starting the process or reading it yields "", which lets
            // getPropertyWithFallback move on to its next source.
            if (reader != null) {
                try {
                    reader.close();
                    return "";
                } catch (IOException e) {
                    return "";
                }
            } else {
                return "";
            }
        } catch (Throwable th) {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
            throw th;
        }
    }

    /**
     * Looks up a class by name and calls a no-argument static method on it, returning true only if
     * the result's text equals a constant, ignoring case.
     */
    public static boolean isFlagEnabled() {
        try {
            Class systemPropertiesClass = Class.forName(com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
            // A missing class or method, an invocation error, or a null result (toString throws)
            // all land in the catch and give false.
            return com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}).equalsIgnoreCase(systemPropertiesClass.getMethod(com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), new Class[0]).invoke(systemPropertiesClass, new Object[0]).toString());
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Gets a version string that is never empty: the named property, else the lowercased
     * Build.DISPLAY, else unknownValue. For example, if the lookup returns "" and DISPLAY is
     * "AB.12", the result is "ab.12".
     */
    public static String resolveDisplayVersion(String propName) {
        String prop;
        if (!TextUtils.isEmpty(propName)) {
            prop = getPropertyWithFallback(propName);
        } else {
            prop = "";
        }
        // A property equal to unknownValue is replaced by DISPLAY, just as an empty one is.
        if (TextUtils.isEmpty(prop) || prop.equals(unknownValue)) {
            try {
                String display = Build.DISPLAY;
                if (!TextUtils.isEmpty(display)) {
                    prop = display.toLowerCase();
                }
            } catch (Throwable th) {
            }
        }
        if (TextUtils.isEmpty(prop)) {
            return unknownValue;
        }
        return prop;
    }

    /**
     * Reads a key from a properties file under Environment.getRootDirectory(). A missing key, a
     * missing file or a parse failure gives "", and try-with-resources closes the stream.
     */
    public static String readBuildProp(String key) {
        String value = "";
        try (FileInputStream fis = new FileInputStream(new File(Environment.getRootDirectory(), com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})))) {
            Properties props = new Properties();
            props.load(fis);
            value = props.getProperty(key, "");
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * Plain substring test against both strings. Inputs from getBrand and getManufacturer are
     * lowercased, so keywords with capitals would not match them. An empty keyword matches
     * anything.
     */
    public static boolean matchesAnyKeyword(String brand, String manufacturer, String... keywords) {
        for (String keyword : keywords) {
            if (brand.contains(keyword) || manufacturer.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lowercases Build.BRAND so keyword tests ignore case; an empty or unreadable value gives
     * unknownValue.
     */
    public static String getBrand() {
        try {
            String brand = Build.BRAND;
            if (!TextUtils.isEmpty(brand)) {
                return brand.toLowerCase();
            }
        } catch (Throwable th) {
        }
        return unknownValue;
    }

    /**
     * Same rule as getBrand, applied to Build.MANUFACTURER.
     */
    public static String getManufacturer() {
        try {
            String str = Build.MANUFACTURER;
            if (!TextUtils.isEmpty(str)) {
                return str.toLowerCase();
            }
        } catch (Throwable th) {
        }
        return unknownValue;
    }

    /**
     * Calls a static two-String method found by reflection, passing the key and "" as the default.
     * Any Exception, including a missing class, gives "".
     */
    public static String invokeSystemProperty(String propName) {
        String str = "";
        try {
            Class clazz = Class.forName(com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
            return (String) clazz.getMethod(com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), new Class[]{String.class, String.class})
                    .invoke(clazz, new Object[]{propName, str});
        } catch (Exception e) {
            return str;
        }
    }

    /**
     * Sources are tried in order and the first non-empty value wins. For example, if the command
     * prints nothing but the properties file has the key, the file's value is returned.
     */
    public static String getPropertyWithFallback(String key) {
        String value = readCommandOutput(key);
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        String value2 = readBuildProp(key);
        if (!TextUtils.isEmpty(value2)) {
            return value2;
        }
        // The reflective getter is tried only below Android P (API 28). From P on, a key found in
        // neither of the first two sources yields "".
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return invokeSystemProperty(key);
        }
        return value2;
    }

    /**
     * Plain holder for the detection result. type stays 0 until getInstance sets it, and
     * manufacturer and version stay null until then.
     */
    public static class DeviceRomInfo {
        public String manufacturer;
        public String version;
        public int type;

        /**
         * Static setters take the target instance explicitly; getInstance uses them to fill in the
         * cached object.
         */
        public static void setType(DeviceRomInfo instance, int type2) {
            instance.type = type2;
        }

        public static void setVersion(DeviceRomInfo instance, String version2) {
            instance.version = version2;
        }

        public static void setManufacturer(DeviceRomInfo instance, String manufacturer2) {
            instance.manufacturer = manufacturer2;
        }

        public int getType() {
            return this.type;
        }

        public String getVersion() {
            return this.version;
        }

        public String getManufacturer() {
            return this.manufacturer;
        }

        @Override
        public String toString() {
            // Joins the three fields between constant labels, quoting manufacturer and version and
            // closing with a brace.
            return com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + this.manufacturer + '\'' + com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + this.version + '\'' + com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + this.type + '}';
        }
    }
}
