// Stand-in for the Umeng share SDK's Douyin callback activity: a plain activity with no content of its own.
package com.umeng.socialize.douyin;

import android.app.Activity;

public class DYCallbackActivity extends Activity {
}
