/*
 * Runs reflected methods on a target when it reaches a numbered state. addMethodState appends each
 * Method with its state to a list and sets that state's bit in a 64-bit mask. triggerOnState tests
 * the bit first, so it skips the list walk when no method was ever added for the state. Otherwise
 * it scans the pairs in the order they were added.
 */
package com.rd.framework.proxy;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.LinkedList;

public class MethodInjectProxy {
    private final LinkedList<MethodStatePair> methodStatePairList;
    private long stateMask;

    public MethodInjectProxy() {
        this.methodStatePairList = new LinkedList<MethodStatePair>();
        this.stateMask = 0L;
    }

    /**
     * Returns the result of the first matching method that runs without a reflection error. It
     * returns null if the bit is clear, target is null or no call succeeds. A failed call only
     * prints its stack trace before the next matching pair is tried.
     */
    public Object triggerOnState(Object target, int state, Object... args) {
        Iterator<MethodStatePair> pairs = null;
        MethodStatePair pair = null;
        Object ret = null;
        boolean done = true;
        if ((0L != (this.stateMask & (1L << state))) && (null != target)) {
            pairs = this.methodStatePairList.iterator();
            done = false;
        }
        while (true) {
            try {
                if (done) {
                    break;
                }
                if (pairs.hasNext()) {
                    pair = pairs.next();
                    if (pair.state != state) {
                        continue;
                    }
                    // A method with any parameter gets the whole args array, whose length and
                    // types must match its parameters.
                    if (pair.useArgs) {
                        ret = pair.method.invoke(target, args);
                    } else {
                        ret = pair.method.invoke(target);
                    }
                } else {
                    break;
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                done = false;
                continue;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                done = false;
                continue;
            } catch (InvocationTargetException e) {
                e.printStackTrace();
                done = false;
                continue;
            }
            // the first successfully invoked method supplies the result
            break;
        }
        return ret;
    }

    public boolean addMethodState(Method m, int state) {
        // State must lie in 0 to 63, because a long shift uses only the low six bits of the count.
        assert ((state >= 0) && (state < 64));
        this.stateMask |= 1L << state;
        return this.methodStatePairList.add(new MethodStatePair(m, state));
    }

    private static class MethodStatePair
    {
        final Method method;
        final int state;
        final boolean useArgs;

        MethodStatePair(Method m, int state)
        {
            this.method = m;
            this.state = state;
            Class<?>[] parameterTypes = this.method.getParameterTypes();
            this.useArgs = ((null != parameterTypes) && (parameterTypes.length != 0));
        }
    }
}
