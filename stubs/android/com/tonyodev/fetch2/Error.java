// Stand-in for the Fetch2 download library: why a request or a download failed.
package com.tonyodev.fetch2;

public enum Error {
    UNKNOWN,
    REQUEST_ALREADY_EXIST,
    REQUEST_NOT_SUCCESSFUL,
    UNKNOWN_HOST,
    CONNECTION_TIMED_OUT,
    FILE_NOT_CREATED
}
