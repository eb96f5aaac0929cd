// Stand-in for the Fetch2 download library: download priority.
package com.tonyodev.fetch2;

public enum Priority {
    LOW, NORMAL, HIGH
}
