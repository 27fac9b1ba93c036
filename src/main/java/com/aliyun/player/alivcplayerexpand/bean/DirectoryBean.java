package com.aliyun.player.alivcplayerexpand.bean;

/**
 * The lesson of a course that AliyunPlayerManager remembers as playing. Nothing reads its fields
 * yet, so it has none.
 */
public class DirectoryBean {
}
