package com.drasarel.mmbb.view;

/**
 * 弹出菜单的一项（菜单行由适配器给出，回调里为 null）
 */
public class ActionItem {
}
