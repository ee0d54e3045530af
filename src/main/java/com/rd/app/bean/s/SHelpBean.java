package com.rd.app.bean.s;

/**
 * 帮助页面（extra/commonProblems.html 等）
 */
public class SHelpBean {


}
