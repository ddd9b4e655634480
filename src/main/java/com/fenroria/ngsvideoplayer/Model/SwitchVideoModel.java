/*
 * Immutable description of one playable source. The name labels its row in the quality menus, the
 * url is what gets played, and resId is an int resource id stored exactly as given.
 */
package com.fenroria.ngsvideoplayer.Model;

/**
 * One quality source of a video: its name, its url and the icon shown on the quality button.
 */
public class SwitchVideoModel {
    private final String name;
    private final String url;
    private final int resId;

    public SwitchVideoModel(String name, String url, int resId) {
        this.name = name;
        this.url = url;
        this.resId = resId;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public int getResId() {
        return resId;
    }
}
