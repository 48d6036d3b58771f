// Stand-in for the dou361 update checker. No update server exists, so a check finds no update.
package com.dou361.update;

import android.app.Activity;
import android.util.Log;

import com.dou361.update.type.UpdateType;

public class UpdateHelper {
    private static final UpdateHelper instance = new UpdateHelper();

    public static UpdateHelper getInstance() {
        return instance;
    }

    public UpdateHelper setUpdateType(UpdateType type) {
        return this;
    }

    public void check(Activity activity) {
        Log.d("UpdateHelper", "no update");
    }
}
