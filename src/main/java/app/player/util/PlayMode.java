/*
 * Play mode choices; All is the only constant.
 */
package app.player.util;

public enum PlayMode {
    All
}
