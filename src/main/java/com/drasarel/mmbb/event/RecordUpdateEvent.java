package com.drasarel.mmbb.event;

/**
 * 记录更新事件
 */
public class RecordUpdateEvent {
}
