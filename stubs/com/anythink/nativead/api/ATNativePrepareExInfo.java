// Stand-in for the TopOn SDK's ATNativePrepareExInfo: extra view info for prepare(); the project sets none.
package com.anythink.nativead.api;

public class ATNativePrepareExInfo {
}
