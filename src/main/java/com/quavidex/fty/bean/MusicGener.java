package com.quavidex.fty.bean;

/**
 * One row of the genre table SqlUtil.updataGenre maps genres with: English and Chinese name.
 */
public class MusicGener {
    private String en_type;
    private String zh_type;

    public String getEn_type() {
        return en_type;
    }

    public String getZh_type() {
        return zh_type;
    }
}
