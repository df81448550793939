package com.solvenex.risk.core.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bytedance.sdk.commonsdk.biz.proguard.phoneinfo.AesCrypt;
import com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class RiskSPUtils {

  public static final String SAVE_PACKAGES = a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{});
  public static final String APP_DATA = a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{});
  public static final String DEVICE_UID = a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{});
  public static final String DEVICE_ID = a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{});
  public static final String MEMBERID = a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{});
  public static final String PLACEMENTID = a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{});
  public static final String PLACEMENTID_SHOW = a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{});
  public static final String ISUNLOCK = a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{});
  public static final String DOMAINURL = a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{});
  private static Map<String, RiskSPUtils> SP_UTILS_MAP = new HashMap<>();
  private SharedPreferences sp;

  private RiskSPUtils(String spName) {
    sp = getContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
  }

  public static RiskSPUtils getInstance() {
    return getInstance("", Context.MODE_PRIVATE);
  }

  public static RiskSPUtils getInstance(String spName) {
    return getInstance(spName, Context.MODE_PRIVATE);
  }


  public static RiskSPUtils getInstance(String spName, int mode) {
    if (isSpace(spName)) {
      spName = a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{});
    }
    RiskSPUtils spUtils = SP_UTILS_MAP.get(spName);
    if (spUtils == null) {
      synchronized (RiskSPUtils.class) {
        spUtils = SP_UTILS_MAP.get(spName);
        if (spUtils == null) {
          spUtils = new RiskSPUtils(spName, mode);
          SP_UTILS_MAP.put(spName, spUtils);
        }
      }
    }
    return spUtils;
  }

  private RiskSPUtils(String spName, int mode) {
    sp = getContext().getSharedPreferences(spName, mode);
  }

  public void put(@NonNull final String key, final String value) {
    put(key, value, false);
  }

  public void put(@NonNull final String key, final String value, final boolean isCommit) {
    String valueTmp = value;
    if (valueTmp == null) {
      valueTmp = "";
    }
    // Non-empty string values are stored encrypted
    if (!TextUtils.isEmpty(valueTmp)) {
      valueTmp = AesCrypt.encrypt(valueTmp, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
    }
    if (isCommit) {
      sp.edit().putString(key, valueTmp).commit();
    } else {
      sp.edit().putString(key, valueTmp).apply();
    }
  }

  /**
   * Retrieve a decrypted String value from the preferences.
   *
   * @param key      The key of the preference item.
   * @param defValue The default value for the preference item.
   * @return the decrypted String value of the preference item, or an empty
   * string if the stored (or default) value is empty. A value of another type
   * under this name reads as the default.
   */
  public String getString(@NonNull final String key, final String defValue) {
    // The hidden key names are all "" in this build, so values of other types share one key.
    boolean stored = sp.getAll().get(key) instanceof String;
    String str = stored ? sp.getString(key, defValue) : defValue;
    if (TextUtils.isEmpty(str)) {
      return "";
    }
    // Only a stored value was encrypted by put; the default is returned as given.
    return stored ? AesCrypt.decrypt(str, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})) : str;
  }

  public String getString(@NonNull final String key) {
    return getString(key, "");
  }

  public void put(@NonNull final String key, final int value) {
    put(key, value, false);
  }

  public void put(@NonNull final String key, final int value, final boolean isCommit) {
    if (isCommit) {
      sp.edit().putInt(key, value).commit();
    } else {
      sp.edit().putInt(key, value).apply();
    }
  }

  public int getInt(@NonNull final String key) {
    return getInt(key, -1);
  }

  public int getInt(@NonNull final String key, final int defValue) {
    return sp.getAll().get(key) instanceof Integer ? sp.getInt(key, defValue) : defValue;
  }

  public void put(@NonNull final String key, final long value) {
    put(key, value, false);
  }

  public void put(@NonNull final String key, final long value, final boolean isCommit) {
    if (isCommit) {
      sp.edit().putLong(key, value).commit();
    } else {
      sp.edit().putLong(key, value).apply();
    }
  }


  public long getLong(@NonNull final String key) {
    return getLong(key, -1L);
  }


  public long getLong(@NonNull final String key, final long defValue) {
    return sp.getLong(key, defValue);
  }

  public void put(@NonNull final String key, final float value) {
    put(key, value, false);
  }

  public void put(@NonNull final String key, final float value, final boolean isCommit) {
    if (isCommit) {
      sp.edit().putFloat(key, value).commit();
    } else {
      sp.edit().putFloat(key, value).apply();
    }
  }

  public void put(@NonNull final String key, final boolean value) {
    put(key, value, false);
  }

  public void put(@NonNull final String key, final boolean value, final boolean isCommit) {
    if (isCommit) {
      sp.edit().putBoolean(key, value).commit();
    } else {
      sp.edit().putBoolean(key, value).apply();
    }
  }

  public Set<String> getStringSet(@NonNull final String key) {
    return getStringSet(key, Collections.<String>emptySet());
  }

  public void put(@NonNull final String key, final Set<String> value) {
    put(key, value, false);
  }

  public void put(@NonNull final String key, final Set<String> value, final boolean isCommit) {
    if (isCommit) {
      sp.edit().putStringSet(key, value).commit();
    } else {
      sp.edit().putStringSet(key, value).apply();
    }
  }

  /**
   * Retrieve a set of String values from the preferences.
   * <p>Note that you <em>must not</em> modify the set instance returned
   * by this call.  The consistency of the stored data is not guaranteed
   * if you do, nor is your ability to modify the instance at all.</p>
   *
   * @param key           The key of the preference item.
   * @param defaultReturn The default value to return
   *                      if this preference does not exist.
   * @return Returns the set of values, or defValue if none exist.
   */
  public Set<String> getStringSet(@NonNull final String key, final Set<String> defaultReturn) {
    return sp.getStringSet(key, defaultReturn);
  }

  /**
   * Retrieve all values from the preferences.
   * <p>Note that you <em>must not</em> modify the collection returned
   * by this method, or alter any of its contents.  The consistency of your
   * stored data is not guaranteed if you do.
   *
   * @return Returns a map containing a list of pairs key/value representing
   * the preferences.
   */
  @SuppressWarnings("unchecked")
  public Map<String, ?> getAll() {
    return sp.getAll();
  }

  /**
   * Checks whether the preferences contains a preference.
   *
   * @param key The name of the preference to check.
   * @return Returns true if the preference exists in the preferences,
   * otherwise false.
   */
  public boolean contains(@NonNull final String key) {
    return sp.contains(key);
  }

  public boolean getBoolean(@NonNull final String key) {
    return getBoolean(key, false);
  }

  public boolean getBoolean(@NonNull final String key, final boolean defaultReturn) {
    return sp.getAll().get(key) instanceof Boolean ? sp.getBoolean(key, defaultReturn) : defaultReturn;
  }

  public float getFloat(@NonNull final String key) {
    return getFloat(key, -1f);
  }

  public float getFloat(@NonNull final String key, final float defaultReturn) {
    return sp.getFloat(key, defaultReturn);
  }

  public void remove(@NonNull final String key) {
    remove(key, false);
  }

  public void remove(@NonNull final String key, final boolean isCommit) {
    if (isCommit) {
      sp.edit().remove(key).commit();
    } else {
      sp.edit().remove(key).apply();
    }
  }

  public void clear() {
    clear(false);
  }

  public void clear(final boolean isCommit) {
    if (isCommit) {
      sp.edit().clear().commit();
    } else {
      sp.edit().clear().apply();
    }
  }

  private Context getContext() {
    return RiskSDKUtils.mContext.get();
  }

  private static boolean isSpace(final String s) {
    if (s == null) {
      return true;
    }
    for (int i = 0, len = s.length(); i < len; ++i) {
      if (!Character.isWhitespace(s.charAt(i))) {
        return false;
      }
    }
    return true;
  }
}
