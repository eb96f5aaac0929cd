// Stand-in for the Fabric SDK: a feature started by Fabric.with.
package io.fabric.sdk.android;

public abstract class Kit {
}
