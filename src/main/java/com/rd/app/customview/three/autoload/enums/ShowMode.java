package com.rd.app.customview.three.autoload.enums;

/**
 * 显示方式枚举类
 */
public enum ShowMode {
    LayDown, PullOut // LayDown 移动底下的view    PullOut 移动上层view
}
