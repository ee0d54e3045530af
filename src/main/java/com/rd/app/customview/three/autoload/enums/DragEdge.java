/*
 * Four sides of an item from which a swipe drag can start.
 */
package com.rd.app.customview.three.autoload.enums;

/**
 * 拖动方向枚举类
 */
public enum DragEdge {
    Left, Right, Top, Bottom
}
