// Stand-in for the host runtime (org.ballerinalang.jvm): only what this module, its natives and the example use.
package org.ballerinalang.jvm;

/**
 * The lock of a module-level value or a field; nothing in this module takes it.
 */
public class BLock {
}
