// Stand-in for the dou361 update checker's update modes (only the one the app uses).
package com.dou361.update.type;

public enum UpdateType {
    autoupdate
}
