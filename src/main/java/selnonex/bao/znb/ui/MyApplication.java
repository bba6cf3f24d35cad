/*
 * Initializes the Snake library once when the application process starts, before any activity is
 * created.
 */
package selnonex.bao.znb.ui;

import android.app.Application;

import com.zaldelor.snake.Snake;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        Snake.init(this);
    }

}
