/*
 * Holds one ranking entry as four strings with plain getters and setters and no logic of its own,
 * so nothing here checks, converts or defaults a value; each field stays null until its setter
 * runs, and numeric-looking values such as game_sort must be parsed by the caller.
 */
package com.telnovel.game.mvp.model;

public class NineNineRankBean {

    private String nine_code;
    private String game_class_type;
    private String game_sort;
    private String game_hot;

    public String getNine_code() {
        return nine_code;
    }

    public void setNine_code(String nine_code) {
        this.nine_code = nine_code;
    }

    public String getGame_class_type() {
        return game_class_type;
    }

    public void setGame_class_type(String game_class_type) {
        this.game_class_type = game_class_type;
    }

    public String getGame_sort() {
        return game_sort;
    }

    public void setGame_sort(String game_sort) {
        this.game_sort = game_sort;
    }

    public String getGame_hot() {
        return game_hot;
    }

    public void setGame_hot(String game_hot) {
        this.game_hot = game_hot;
    }
}
