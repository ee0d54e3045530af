/*
 * Factory that produces a Holder when createHolder is called.
 */
package com.rd.app.customview.three.convenientbanner;

public interface CBViewHolderCreator<Holder>{
    Holder createHolder();
}
