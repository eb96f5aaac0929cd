// Stand-in for the Fetch2 download library: key/value extras carried by a request and its download.
package com.tonyodev.fetch2core;

import java.util.HashMap;
import java.util.Map;

public class Extras {
    private final Map<String, String> data;

    public Extras(Map<String, String> data) {
        this.data = new HashMap<>(data);
    }

    public Map<String, String> getMap() {
        return new HashMap<>(data);
    }
}
