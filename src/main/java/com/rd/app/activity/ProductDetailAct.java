package com.rd.app.activity;

import com.rd.app.activity.fragment.ProductDetailFrag;

/**
 * 产品介绍
 * */
public class ProductDetailAct extends BasicFragmentActivity<ProductDetailFrag> {

}
