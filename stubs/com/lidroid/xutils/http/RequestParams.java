/* Stand-in for xUtils 2's RequestParams: BaseAct only constructs one, so it holds nothing. */
package com.lidroid.xutils.http;

public class RequestParams {
}
