/* Stand-in for umeng social's SocializeEntity: the shared item a share reports back with. */
package com.umeng.socialize.bean;

public class SocializeEntity {
}
