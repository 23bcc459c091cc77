// Stand-in for the host runtime (org.ballerinalang.jvm): only what this module, its natives and the example use.
package org.ballerinalang.jvm.values;

/**
 * A worker channel a strand waits on; this module's strands wait on none.
 */
public class ChannelDetails {
}
