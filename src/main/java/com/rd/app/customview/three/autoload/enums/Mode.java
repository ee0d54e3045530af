package com.rd.app.customview.three.autoload.enums;

/**
 * 模式枚举类
 */
public enum Mode {
    Single,    // 单开模式
    Multiple   // 允许同时开多个
}
