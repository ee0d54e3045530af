/*
 * Fragment base class that brackets each lifecycle callback with BEFORE_ and AFTER_ triggers on
 * its MethodInjectProxy, so registered methods run around the framework call. It builds its view
 * from a view holder whose class is taken from the subclass's generic argument. It also joins
 * EventCenter: registered in onCreate, drained in onResume and removed in onDestroy, so messages
 * posted while it is not resumed wait until its next onResume. Helpers add, remove or look up
 * child fragments by container id.
 */
package com.rd.framework.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rd.framework.annotation.event.EventCenter;
import com.rd.framework.proxy.MethodInjectProxy;
import com.rd.framework.reflection.ReflectUtils;
import com.rd.framework.type.FragmentState;
import com.rd.framework.viewholder.IViewHolder;

import java.lang.reflect.Method;

/**
 * Fragment基类，完成注解注入
 *
 * @param <T> ViewHolder类型
 */

public class AbstractFragment<T extends IViewHolder> extends Fragment implements EventCenter.IHandleMsg {

    /**
     * Always AbstractFragment's name, whereas the lifecycle logs use the concrete subclass's name.
     */
    private final String TAG = AbstractFragment.class.getSimpleName();

    /**
     * Assigned only in onCreateView when injection returns a holder; nothing shown resets it
     * afterwards.
     */
    protected T viewHolder;

    private final MethodInjectProxy methodInjectProxy = new MethodInjectProxy();

    public T getViewHolder() {
        return viewHolder;
    }

    /**
     * 获取ViewHolder类对象
     *
     * @return ViewHolder类对象
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final Class<T> getViewHolderClass() {
        // 利用反射机制，根据泛型获取ViewHolder类对象
        return (Class<T>) ReflectUtils.getTypeClass(this);
    }

    /**
     * Registers a method to be invoked when the proxy reaches the given lifecycle state; the
     * result is whatever the proxy reports.
     */
    public boolean addMethodState(Method method, int methodState) {
        return methodInjectProxy.addMethodState(method, methodState);
    }

    @Override
    public void onAttach(Activity activity) {
        Log.d(getClass().getSimpleName(), "onAttach");
        // The activity is passed on as an extra argument to the methods triggered on attach.
        methodInjectProxy.triggerOnState(this, FragmentState.BEFORE_ATTACH, activity);
        super.onAttach(activity);
        methodInjectProxy.triggerOnState(this, FragmentState.AFTER_ATTACH, activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(getClass().getSimpleName(), "onCreate");
        methodInjectProxy.triggerOnState(this, FragmentState.BEFORE_CREATE);
        super.onCreate(savedInstanceState);
        // AFTER_CREATE methods run before checkIn, so a message they post for this fragment's
        // class is not queued for this instance.
        methodInjectProxy.triggerOnState(this, FragmentState.AFTER_CREATE);
        //将Fragment注册到EventCenter
        EventCenter.getInstance().checkIn(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(getClass().getSimpleName(), "onCreateView");
        methodInjectProxy.triggerOnState(this, FragmentState.BEFORE_CREATE_VIEW, savedInstanceState);
        // 注入ViewHolder，自动创建View；注入失败时getViewHolder返回null
        @SuppressWarnings("unchecked")
        T holder = (T) ReflectUtils.injectViewHolderFull(getViewHolderClass(), this, inflater, container, savedInstanceState);
        // If injection yields no holder the fragment returns no view, and AFTER_CREATE_VIEW
        // methods are skipped.
        View view = null;
        if (null != holder) {
            viewHolder = holder;
            view = viewHolder.getRootView();
            methodInjectProxy.triggerOnState(this, FragmentState.AFTER_CREATE_VIEW, savedInstanceState);
        } else {
            Log.d(TAG, "Not Found Valid ViewHolder.");
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Log.d(getClass().getSimpleName(), "onActivityCreated");
        methodInjectProxy.triggerOnState(this, FragmentState.BEFORE_ACTIVITY_CREATED, savedInstanceState);
        super.onActivityCreated(savedInstanceState);
        methodInjectProxy.triggerOnState(this, FragmentState.AFTER_ACTIVITY_CREATED, savedInstanceState);
    }

    @Override
    public void onStart() {
        Log.d(getClass().getSimpleName(), "onStart");
        methodInjectProxy.triggerOnState(this, FragmentState.BEFORE_START);
        super.onStart();
        methodInjectProxy.triggerOnState(this, FragmentState.AFTER_START);
    }

    @Override
    public void onResume() {
        Log.d(getClass().getSimpleName(), "onResume");
        methodInjectProxy.triggerOnState(this, FragmentState.BEFORE_RESUME);
        super.onResume();
        // AFTER_RESUME methods run before queued EventCenter messages are delivered to handleMsg.
        methodInjectProxy.triggerOnState(this, FragmentState.AFTER_RESUME);
        //检查EventCenter中是否有消息在触发handleMsg;
        EventCenter.getInstance().onHandleMsg(this);
    }

    @Override
    public void onPause() {
        Log.d(getClass().getSimpleName(), "onPause");
        methodInjectProxy.triggerOnState(this, FragmentState.BEFORE_PAUSE);
        super.onPause();
        methodInjectProxy.triggerOnState(this, FragmentState.AFTER_PAUSE);
    }

    @Override
    public void onStop() {
        Log.d(getClass().getSimpleName(), "onStop");
        methodInjectProxy.triggerOnState(this, FragmentState.BEFORE_STOP);
        super.onStop();
        methodInjectProxy.triggerOnState(this, FragmentState.AFTER_STOP);
    }

    @Override
    public void onDestroyView() {
        Log.d(getClass().getSimpleName(), "onDestroyView");
        methodInjectProxy.triggerOnState(this, FragmentState.BEFORE_DESTROY_VIEW);
        super.onDestroyView();
        methodInjectProxy.triggerOnState(this, FragmentState.AFTER_DESTROY_VIEW);
    }

    @Override
    public void onDestroy() {
        Log.d(getClass().getSimpleName(), "onDestroy");
        methodInjectProxy.triggerOnState(this, FragmentState.BEFORE_DESTROY);
        super.onDestroy();
        // checkOut comes last, so any messages still queued at destruction are dropped rather than
        // delivered.
        methodInjectProxy.triggerOnState(this, FragmentState.AFTER_DESTROY);
        //从Event中移除注册
        EventCenter.getInstance().checkOut(this);
    }

    @Override
    public void onDetach() {
        Log.d(getClass().getSimpleName(), "onDetach");
        methodInjectProxy.triggerOnState(this, FragmentState.BEFORE_DETACH);
        super.onDetach();
        methodInjectProxy.triggerOnState(this, FragmentState.AFTER_DETACH);
    }

    /**
     * Subclasses override this to receive messages that EventCenter delivers during onResume.
     */
    @Override
    public void handleMsg(Object msg) {
        //do nothing,for call by EventCenter
    }

	/**
	 * Adds the child only when no fragment occupies the container; otherwise logs the failure and
	 * the occupant's class and leaves it in place. commit schedules the transaction rather than
	 * running it at once, so the child may not be found right away.
	 */
	public void attachChildFragment(Fragment child, int parentId) {

		FragmentManager fm=getChildFragmentManager();
		
		if(fm.findFragmentById(parentId)==null)
		{
			FragmentTransaction t = fm.beginTransaction();
			t.add(parentId, child);
	        t.commit();
		}
		else
		{
			Log.d(getClass().getSimpleName(),"attachChildFragment failed!");
			Log.d(getClass().getSimpleName(),fm.findFragmentById(parentId).getClass().getSimpleName());
		}
		
	}
	
	/**
	 * Does nothing when the container holds no fragment.
	 */
	public void dettachChildFragment(int parentId) {

		FragmentManager fm=getChildFragmentManager();
		
		Fragment fragment= fm.findFragmentById(parentId);
		
		if(fragment!=null)
		{
			FragmentTransaction t = fm.beginTransaction();
			t.remove(fragment);
	        t.commit();
		}
		
	}

	
	/**
	 * Returns null when no child fragment sits in the given container.
	 */
	public Fragment findChildFragmentById(int containerViewId) {
		
		FragmentManager fm=getChildFragmentManager();
		
		return fm.findFragmentById(containerViewId);
	}

}
