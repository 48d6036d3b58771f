/*
 * Names four ways to choose between network and cached data.
 */
package com.zalrera.android.net;

public enum CachePolicy {
    ONLY_NETWORK,

    ONLY_CACHED,

    CACHED_ELSE_NETWORK,

    NETWORK_ELSE_CACHED;
}
