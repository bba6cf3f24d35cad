/*
 * Stores the Application passed to init in a static field and logs its package name through
 * Logger.
 */
package com.zaldelor.snake;

import android.app.Application;

import com.zaldelor.snake.util.Logger;

/**
 * Snake 入口：在 Application.onCreate 中调用一次 init
 */
public class Snake {

    private static Application application;

    public static void init(Application app) {
        application = app;
        Logger.d("Snake init: " + app.getPackageName());
    }
}
