/*
 * Serves exactly one item. Every lookup, including the hint-based one and the fallback, returns
 * that item, except findItemByName, which returns null when the name does not match.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.provider;

import com.bytedance.sdk.commonsdk.biz.proguard.model.NamedItem;

import java.util.Arrays;
import java.util.List;

public class ItemProviderImpl implements ItemProvider {

  public NamedItem item;

  public ItemProviderImpl(NamedItem item) {
    this.item = item;
  }

  @Override
  public NamedItem getItem() {
    return item;
  }

  @Override
  public NamedItem lookupItem(String name) {
    return item;
  }

  @Override
  public List<String> getNames() {
    // A fixed-size list with one element; a null item throws NullPointerException here.
    return Arrays.asList(item.getName());
  }

  @Override
  public NamedItem getFallbackItem() {
    return getItem();
  }

  @Override
  public NamedItem findItemByName(String name) {
    // A null item or item name throws here; a null argument just returns null.
    if (item.getName().equals(name)) {
      return item;
    } else {
      return null;
    }
  }
	
}
