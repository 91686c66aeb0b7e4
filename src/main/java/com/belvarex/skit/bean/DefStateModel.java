package com.belvarex.skit.bean;

import java.io.Serializable;

/**
 * A toggle's new state as the server answers it (follow, like, favourite): 1 on, 0 off.
 */
public class DefStateModel implements Serializable {

    private int state;

    public int getState() {
        return state;
    }
}
