package com.velratro.tmc.bean;

/**
 * Where a tapped push message leads. The home screen reads it once and sets flag back to -1.
 */
public class JpushJumpInfo {

    public int flag = -1;  // -1 none, 0 approval, 1 order detail, 2 home
    public String extra1;  // order no.
    public String extra2;  // order kind: train, air, hotel, airgq, appform, traintp, traingq, airtp

    public JpushJumpInfo(int flag, String extra1, String extra2) {
        this.flag = flag;
        this.extra1 = extra1;
        this.extra2 = extra2;
    }
}
