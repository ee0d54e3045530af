/*
 * Queues messages per registered handler and hands them over on request. checkIn gives a handler
 * an empty queue. inputEvent appends a message to the queue of every registered handler whose
 * runtime class is the given class or a subclass of it. onHandleMsg passes that handler's queued
 * messages to it in arrival order and then empties the queue, while checkOut drops the handler
 * together with anything still undelivered. One lazily created instance holds the map, and every
 * instance method is synchronized on it, so posting, draining and registration never run at the
 * same time.
 */
package com.rd.framework.annotation.event;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

/**
 * 消息队列，简单的消息分发机制
 *
 */
public final class EventCenter
{
    /**
     * Undelivered messages per registered handler; a message is queued only for handlers that have
     * an entry, so one posted before checkIn is never seen.
     */
    private final Map<IHandleMsg, LinkedList<Object>> msgMap = new HashMap<IHandleMsg, LinkedList<Object>>();

    /************************** 单例 ***************************/
    private static EventCenter sInstance;

    private EventCenter()
    {
    }

    public synchronized static EventCenter getInstance()
    {
        if (sInstance == null)
        {
            sInstance = new EventCenter();
        }
        return sInstance;
    }
    /************************** 单例 ***************************/

    /**
     * 发送消息
     *
     * @param handlerClass 能够处理消息的处理类
     * @param msg          消息实体
     */
    public synchronized void inputEvent(Class<? extends IHandleMsg> handlerClass, Object msg)
    {
        if (handlerClass == null)
        {
            return;
        }
        Set<IHandleMsg> set = msgMap.keySet();
        for (IHandleMsg msgObj : set)
        {
            if (msgObj == null)
            {
                continue;
            }
            // Matches subclasses too: posting with AbstractFragment.class queues the message for
            // every registered fragment built on it, not only for exact class matches.
            if (!handlerClass.isAssignableFrom(msgObj.getClass()))
            {
                continue;
            }
            LinkedList<Object> list = msgMap.get(msgObj);
            if (list != null)
            {
                // The same message object is added to each matching queue, so several handlers may
                // receive one shared instance.
                list.add(msg);
            }
        }
    }

    /**
     * 处理订阅的消息
     *
     * @param handler 处理订阅的消息的对象
     */
    public synchronized void onHandleMsg(IHandleMsg handler)
    {
        LinkedList<Object> list = msgMap.get(handler);
        if (list != null)
        {
            for (Object msg : list)
            {
                handler.handleMsg(msg);
            }
            // The queue is emptied only after every message has been handed over, so each message
            // reaches this handler once.
            list.clear();
        }
    }

    /********************* 对外接口 *******************/
    public interface IHandleMsg
    {
        void handleMsg(Object msg);
    }
    /********************* 对外接口 *******************/

    /********************* 注册解注 *******************/

    public synchronized void checkIn(IHandleMsg handler)
    {
        // Calling checkIn again for a handler already present replaces its queue, discarding
        // messages not yet handled.
        msgMap.put(handler, new LinkedList<Object>());
    }

    public synchronized void checkOut(IHandleMsg handler)
    {
        msgMap.remove(handler);
    }
    /********************* 注册解注 *******************/
}
