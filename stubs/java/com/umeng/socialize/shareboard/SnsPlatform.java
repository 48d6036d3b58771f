// Stand-in for the Umeng share SDK's share board entry; the app only passes it along.
package com.umeng.socialize.shareboard;

public class SnsPlatform {
}
