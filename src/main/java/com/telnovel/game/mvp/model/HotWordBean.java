package com.telnovel.game.mvp.model;

import java.util.List;

/**
 * Synonyms of a search word.
 */
public class HotWordBean {
    private List<String> synonyms;

    public List<String> getSynonyms() {
        return synonyms;
    }
}
