package com.group.gp.lt.ad.model.type;

/**
 * 广告类型
 */
public enum AdType {
    // 插屏广告
    AD,
    // 视频
    Video
}
