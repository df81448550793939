/*
 * Declares lookups over named items: by exact name, by a hint, a fallback, the current item, and
 * the list of names.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.provider;

import com.bytedance.sdk.commonsdk.biz.proguard.model.NamedItem;

import java.util.List;

public interface ItemProvider {
  public NamedItem findItemByName(String name);

  public NamedItem getFallbackItem();

  public List<String> getNames();

  public NamedItem lookupItem(String hint);

  public NamedItem getItem();
}
