/*
 * Static facade over RdAndroidLog that silently drops null messages for d, e, w and i, so
 * RdAndroidLog's debugMode and logMode decide where other messages go.
 */
package com.rd.framework.log;

/**
 * 带有屏蔽功能的日志打印工具类
 * 
 */
public class Log
{
    public static void d(String tag, String msg)
    {
        if (msg != null)
        {
           RdAndroidLog.d(tag, msg);
        }
    }
    
    public static void e(String tag, String msg)
    {
        if (msg != null)
        {
            RdAndroidLog.e(tag, msg);
        }
    }
    
    public static void w(String tag, String msg)
    {
        if (msg != null)
        {
        	RdAndroidLog.w(tag, msg);
        }
    }

    public static void i(String tag, String msg)
    {
        if (msg != null)
        {
        	RdAndroidLog.i(tag, msg);
        }
    }

}
