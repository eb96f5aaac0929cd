// Stand-in for the Fetch2 download library: the state of one download as listeners see it.
package com.tonyodev.fetch2;

import com.tonyodev.fetch2core.Extras;

public interface Download {
    int getId();

    String getTag();

    String getFile();

    int getProgress();

    Extras getExtras();
}
