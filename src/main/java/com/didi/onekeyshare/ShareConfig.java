package com.didi.onekeyshare;

/**
 * Where the shares are made: the platforms offered depend on the nation.
 */
public class ShareConfig {

    public enum Nation {
        CHINA, GLOBAL
    }

    private static final ShareConfig INSTANCE = new ShareConfig();

    private Nation nation = Nation.GLOBAL;

    public static ShareConfig getInstance() {
        return INSTANCE;
    }

    public Nation getNation() {
        return nation;
    }

    public void setNation(Nation nation) {
        this.nation = nation;
    }
}
