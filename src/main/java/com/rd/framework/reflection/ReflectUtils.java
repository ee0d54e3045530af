/*
 * Wires Android views and fragments to annotated members by reflection. The holder methods create
 * a holder through its no-argument constructor, inflate its layout without attaching it to the
 * container, and fill its ViewInject fields from that root. inject and injectViewHolderFull also
 * turn the OnClickInject and OnClicksInject methods of a target into click listeners. The fragment
 * factories build a Fragment from a FragmentInject annotation or a generic type argument, and
 * register the OnStateInject methods of an AbstractFragment with their states.
 */
package com.rd.framework.reflection;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rd.framework.annotation.FragmentInject;
import com.rd.framework.annotation.OnClickInject;
import com.rd.framework.annotation.OnClicksInject;
import com.rd.framework.annotation.OnStateInject;
import com.rd.framework.annotation.ViewInject;
import com.rd.framework.fragment.AbstractFragment;
import com.rd.framework.log.Log;
import com.rd.framework.viewholder.IViewHolder;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class ReflectUtils {
    private static final String TAG = "ReflectUtils";

    /**
     * Fills target's ViewInject fields and then wires its click methods, both from views under
     * rootView; here target is both the holder and the click receiver.
     */
    public static void inject(Object target, View rootView) {
        injectViews(rootView, target);
        injectOnClicks(rootView, target);
    }

    /**
     * Returns null when the class cannot be instantiated; click methods are not wired here.
     */
    @SuppressWarnings("unchecked")
    public static <T extends IViewHolder> T injectViewHolder(Class<T> viewHolderClass, LayoutInflater inflater, ViewGroup container) {
        try {
            IViewHolder viewHolder = viewHolderClass.newInstance();
            // getRId is read on the fresh instance before any root view exists; with attachToRoot
            // false, adding the view to a parent is left to the caller.
            View rootView = inflater.inflate(viewHolder.getRId(), container, false);
            viewHolder.setRootView(rootView);
            injectViews(rootView, viewHolder);
            return (T) viewHolder;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Click methods are looked up on target, not on the holder, but their views are found under
     * the holder's new root.
     */
    public static IViewHolder injectViewHolderFull(Class<? extends IViewHolder> viewHolderClass, Object target, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            IViewHolder viewHolder = viewHolderClass.newInstance();
            View rootView = inflater.inflate(viewHolder.getRId(), container, false);
            viewHolder.setRootView(rootView);
            injectViews(rootView, viewHolder);
            injectOnClicks(rootView, target);
            return viewHolder;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Walks the runtime class and each superclass up to, but not including, Object, so annotated
     * fields of base classes are filled too. A field whose id is missing is logged and left
     * unchanged. A field of an incompatible type makes set throw IllegalArgumentException, which
     * is printed, and that field is also left unchanged.
     */
    private static void injectViews(View rootView, Object viewHolder) {
        assert (rootView != null);
        assert (viewHolder != null);
        Field[] fields;
        for (Class<?> classType = viewHolder.getClass(); (classType != null)
                && (classType != Object.class); classType = classType.getSuperclass()) {
            fields = classType.getDeclaredFields();
            for (Field f : fields) {
                ViewInject viewInject = f.getAnnotation(ViewInject.class);
                if (viewInject != null) {
                    View targetView = rootView.findViewById(viewInject.rid());
                    if (targetView != null) {
                        // Lets non-public fields be written as well.
                        f.setAccessible(true);
                        try {
                            f.set(viewHolder, targetView);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Log.d(TAG, String.format("Not found View Id(%d) On Class(%s)-Field(%s)",
                                viewInject.rid(), classType.getName(),
                                        f.getName()));
                    }
                }
            }
        }
    }

    /**
     * The listener calls method(target, clickedView), so the method must take one parameter that
     * accepts a View. Reflection failures surface only at click time as IllegalStateException, and
     * an exception thrown by the method itself arrives wrapped in InvocationTargetException.
     */
    private static void setViewOnClickListener(View rootView, int rid, final Object target,
                                               final Method method) {
        View targetView = rootView.findViewById(rid);
        if (targetView != null) {
            targetView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try {
                        method.setAccessible(true);
                        method.invoke(target, v);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    } catch (IllegalArgumentException e) {
                        throw new IllegalStateException(e);
                    } catch (InvocationTargetException e) {
                        throw new IllegalStateException(e);
                    }
                }
            });
        } else {
            Class<?> classType = target.getClass();
            Log.d(TAG, String.format("Not found View Id(%d) On Class(%s)-Method(%s)",
                    rid, classType.getName(), method.getName()));
        }
    }

    /**
     * Only methods declared by target's own class are scanned, not inherited ones, unlike
     * injectViews. A method may carry both annotations. If two methods use one id, the view keeps
     * the listener set last, which follows the unspecified order of getDeclaredMethods.
     */
    private static void injectOnClicks(View rootView, Object target) {
        assert (target != null);
        assert (rootView != null);
        Class<?> classType = target.getClass();
        Method[] ms = classType.getDeclaredMethods();
        if (null != ms) {
            for (Method m : ms) {
                OnClickInject onClickInject = m.getAnnotation(OnClickInject.class);
                if (onClickInject != null) {
                    int rid = onClickInject.rid();
                    setViewOnClickListener(rootView, rid, target, m);
                }
                OnClicksInject onClicksInject = m.getAnnotation(OnClicksInject.class);
                if (onClicksInject != null) {
                    int[] rids = onClicksInject.rids();
                    for (int rid : rids)
                        setViewOnClickListener(rootView, rid, target, m);
                }
            }
        }
    }

    /**
     * Returns null when target's class has no FragmentInject, or when the fragment type has no
     * accessible no-argument constructor or cannot be created.
     */
    public static Fragment createFragmentByAnnotation(Object target) {
        Class<?> typeClass = target.getClass();
        FragmentInject fragmentInject = typeClass.getAnnotation(FragmentInject.class);
        if (fragmentInject != null) {
            Class<? extends Fragment> fragmentType = fragmentInject.type();
            try {
                Fragment fragment = fragmentType.newInstance();
                if ((fragment instanceof AbstractFragment)) {
                    injectFragmentMethods((AbstractFragment<?>) fragment);
                }
                return fragment;
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
    /**
     * Gives the first type argument of target's direct generic superclass, for example Foo for a
     * class declared as extends Base<Foo>. A superclass without type arguments throws
     * ClassCastException.
     */
    public static Type getTypeClass(Object target){
        Type superClass = target.getClass().getGenericSuperclass();
        return ((ParameterizedType) superClass)
                .getActualTypeArguments()[0];
    }
    /**
     * Parses the type as getTypeClass does, but the argument must be a concrete Fragment class; a
     * parameterized or variable argument fails the Class cast. Instantiation errors are printed
     * and give null.
     */
    @SuppressWarnings({"unchecked"})
    public static Fragment createFragmentByType(Object target) {
        Class<?> typeClass = target.getClass();
        Type superClass = typeClass.getGenericSuperclass();
        Type type = ((ParameterizedType) superClass)
                .getActualTypeArguments()[0];
        Class<? extends Fragment> fragmentType = (Class<? extends Fragment>) type;
        try {
            Fragment fragment = fragmentType.newInstance();


            if ((fragment instanceof AbstractFragment)) {
                injectFragmentMethods((AbstractFragment<?>) fragment);
            }
            return fragment;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Registers each OnStateInject method declared by the fragment's own class, in
     * getDeclaredMethods order, with the state named by its annotation. Inherited methods are not
     * scanned.
     */
    private static void injectFragmentMethods(AbstractFragment<?> target) {
        Class<?> fragmentClassType = target.getClass();
        Method[] ms = fragmentClassType.getDeclaredMethods();
        for (Method m : ms) {
            OnStateInject onFragmentStateAnnotation = m.getAnnotation(OnStateInject.class);
            if (onFragmentStateAnnotation != null)
                target.addMethodState(m, onFragmentStateAnnotation.state());
        }
    }

}
