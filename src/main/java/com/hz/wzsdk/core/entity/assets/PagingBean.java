package com.hz.wzsdk.core.entity.assets;

import java.util.List;

/**
 * One page of list data handed to the paging fragments.
 */
public interface PagingBean<T> {
    List<T> getList();
}
