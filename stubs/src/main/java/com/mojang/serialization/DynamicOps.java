// Stand-in for DFU's DynamicOps: the codecs here work on JSON only, so JsonOps is the one format.
package com.mojang.serialization;

/**
 * No operations here, unlike DFU's DynamicOps, which creates and reads values of T.
 */
public interface DynamicOps<T> {
}
