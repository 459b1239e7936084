// Stand-in for the ByteDance AppLog SDK's IDBindCallback: the callback type passed with ids to bind.
// The project calls none of its members.
package com.bytedance.applog.oneid;

public interface IDBindCallback {}
