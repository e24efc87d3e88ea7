/*
 * Keeps, in one lazily created shared instance, every chapter id ever passed to select and which
 * one was passed last, so a chapter list can mark the current chapter and grey the ones chosen
 * before it; the set never shrinks.
 */
package com.valberex.utils;

import java.util.HashSet;
import java.util.Set;

/**
 * Which chapter was chosen last (selected) and which were chosen before it (greyed).
 */
public class CollectStore {
    private static CollectStore instance;
    private final Set<String> chosen = new HashSet<>();
    private String selected;

    public static synchronized CollectStore getInstance() {
        if (instance == null) {
            instance = new CollectStore();
        }
        return instance;
    }

    public void select(String id) {
        chosen.add(id);
        selected = id;
    }

    public boolean isSelected(String id) {
        // selected is null until the first select, so nothing counts as selected before then; a
        // null id throws here.
        return id.equals(selected);
    }

    public boolean isGrayed(String id) {
        return chosen.contains(id) && !isSelected(id);
    }
}
