package com.brirator.pzhiboplay.Activity.Live;

/**
 * Live-room page event: type 0 returns to the live page, type 1 shows shop id on the shop page,
 * type -1 with id -1 clears the room's panel.
 */
public class LiveEventModule {
    public int type;
    public long id;

    public LiveEventModule(int type, long id) {
        this.type = type;
        this.id = id;
    }
}
