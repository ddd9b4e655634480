/*
 * Immutable holder for one episode. The three strings are set once in the constructor with no
 * checks and are only read afterwards. ChangeEpisodeDialog uses the name as the row label.
 */
package com.fenroria.ngsvideoplayer.Model;

/**
 * One episode of a video: its name, its url and its source code.
 */
public class PlayList {
    private final String name;
    private final String url;
    private final String code;

    public PlayList(String name, String url, String code) {
        this.name = name;
        this.url = url;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getCode() {
        return code;
    }
}
