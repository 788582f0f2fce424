package com.group.gp.lt.ad.channel;

/**
 * 广告渠道; AdManager tries the channels in this order.
 */
public enum ChannelType {
    unity,
    vungle,
    yomob
}
