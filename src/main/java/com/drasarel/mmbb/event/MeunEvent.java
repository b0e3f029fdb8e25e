/*
 * Carries one of four menu states, fixed when the event is built and read back through its getter.
 */
package com.drasarel.mmbb.event;

/**
 * 菜单事件
 */
public class MeunEvent {
    private MeunState state;

    public MeunEvent(MeunState state) {
        this.state = state;
    }

    public enum MeunState {OPEN, CLOSE, CHANGE, TAB}

    public MeunState getState() {
        return state;
    }
}
