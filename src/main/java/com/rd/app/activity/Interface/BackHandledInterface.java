/*
 * Contract through which a fragment is bound to its hosting activity.
 */
package com.rd.app.activity.Interface;

public interface BackHandledInterface {
    
    // 传递到Activity中，与其绑定
    public abstract void setSelectedFragment(BackHandledFragment selectedFragment);
}
