package com.dorvivia.developer;

import android.os.Handler;

/**
 * Sends the countdown handler its explosion message (2).
 */
public class GameOverTask implements Runnable {
    public final Handler handler;

    public GameOverTask(Handler handler, int id) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.sendEmptyMessage(2);
    }
}
