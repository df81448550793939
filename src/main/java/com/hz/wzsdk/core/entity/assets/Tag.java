package com.hz.wzsdk.core.entity.assets;

import java.io.Serializable;

public class Tag implements Serializable {
}
