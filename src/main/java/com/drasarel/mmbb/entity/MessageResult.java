package com.drasarel.mmbb.entity;

/**
 * 推送消息（分页），与收藏列表同形
 */
public class MessageResult extends CollectResult {
}
