// Stand-in for the Fetch2 download library: a downloaded part of a file (the stand-in downloads in one block).
package com.tonyodev.fetch2core;

public interface DownloadBlock {
}
