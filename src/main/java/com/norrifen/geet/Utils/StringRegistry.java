/*
 * Process-wide singleton list of string ids with add, lookup and removal. add allows duplicates,
 * while addIfAbsent does not; remove deletes only the first occurrence.
 */
package com.norrifen.geet.Utils;

import java.util.ArrayList;

public class StringRegistry {
    private static StringRegistry instance;

    ArrayList<String> items = new ArrayList<>();

    private StringRegistry() {
    }

    public static StringRegistry getInstance() {

        if (instance == null) {
            instance = new StringRegistry();
        }
        return instance;
    }

    public void add(String id) {
        items.add(id);
    }

    public boolean contains(String id) {
        if (items.contains(id)) {
          return true;
        }
        if (items.equals("")) {

        }
        return false;
    }

    public void remove(String id) {
        if (items.size()>0) {
            if (items.contains(id)) {
                items.remove(id);
            }
        }
    }

    /**
     * Keeps at most one copy of an id as long as plain add is never used for that id.
     */
    public void addIfAbsent(String id) {
        if (!items.contains(id)) {
            items.add(id);
        }
    }

}
