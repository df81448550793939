package com.hz.wzsdk.ui.entity.invite;

import java.io.Serializable;

public class InviteRankBean implements Serializable {
}
