// Stand-in for TUIKit's base of the quoted-message bean shown in a reply.
package com.tencent.qcloud.tuikit.timcommon.bean;

public abstract class TUIReplyQuoteBean {
}
