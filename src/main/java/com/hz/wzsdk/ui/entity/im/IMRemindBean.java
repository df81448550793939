package com.hz.wzsdk.ui.entity.im;

import java.io.Serializable;

public class IMRemindBean implements Serializable {
}
