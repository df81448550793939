package com.tencent.qcloud.tuikit.tuichat.bean.message.reply;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIReplyQuoteBean;

/**
 * Quote type used when a custom (link or red-packet) message is quoted in a reply.
 */
public class CustomLinkReplyQuoteBean extends TUIReplyQuoteBean {
}
