package com.drasarel.mmbb.event;

/**
 * 用户事件
 */
public class UserEvent {
}
