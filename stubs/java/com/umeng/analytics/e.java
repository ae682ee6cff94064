// Stand-in for Umeng analytics' task base (com.umeng.analytics.e): analytics is not rebuilt.
package com.umeng.analytics;

public abstract class e {

    public abstract void a();
}
