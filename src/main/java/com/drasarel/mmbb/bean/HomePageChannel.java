package com.drasarel.mmbb.bean;

/**
 * DayData 的栏目类型（时间轴现用 Title）
 */
public class HomePageChannel {
}
