// Stand-in for the ByteDance AppLog SDK's ViewExposureParam: what an exposure callback is handed about
// an exposed view. The project only passes it along, so it carries no members.
package com.bytedance.applog.exposure;

public class ViewExposureParam {
}
