package com.dorvivia.developer;

/**
 * Posted when a level's record or lock changes; data is the level's MinesweeperDifficultyBean.
 */
public class GameRecordEvent {
    public final String tag;
    public final Object data;

    public GameRecordEvent(String tag, Object data) {
        this.tag = tag;
        this.data = data;
    }
}
