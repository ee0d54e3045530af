/*
 * Reads fields and calls methods on a wrapped object by name through reflection. get wraps its
 * result so field reads can chain; call returns the raw result.
 */
package com.rd.framework.reflection;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 包装一个对象，按名称读取字段、调用方法
 */
public class RefObject {

	private final Object target;

	private RefObject(Object target) {
		this.target = target;
	}

	public static RefObject wrap(Object target) {
		return new RefObject(target);
	}

	/** 读取字段（含父类字段） */
	public RefObject get(String name) throws RefException {
		if (target == null) {
			throw new RefException(name + " on null", null);
		}
		// Walks from the runtime class upward. Private superclass fields are found, and a subclass
		// field shadows one of the same name higher up.
		for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				// A null value is wrapped too, and the next get or call on it throws.
				return wrap(f.get(target));
			} catch (NoSuchFieldException e) {
				// 继续在父类中查找
			} catch (Exception e) {
				throw new RefException(name, e);
			}
		}
		throw new RefException(name, null);
	}

	/** 调用公共方法，参数按个数和类型匹配（基本类型自动拆箱） */
	public Object call(String name, Object... args) throws RefException {
		if (target == null) {
			throw new RefException(name + " on null", null);
		}
		// getMethods lists public methods, including inherited ones. The first one whose name and
		// arguments match is invoked, and any failure is wrapped.
		for (Method m : target.getClass().getMethods()) {
			if (m.getName().equals(name) && matches(m.getParameterTypes(), args)) {
				try {
					return m.invoke(target, args);
				} catch (Exception e) {
					throw new RefException(name, e);
				}
			}
		}
		throw new RefException(name, null);
	}

	private static boolean matches(Class<?>[] types, Object[] args) {
		if (types.length != args.length) {
			return false;
		}
		for (int i = 0; i < types.length; i++) {
			Class<?> t = types[i];
			if (t.isPrimitive()) {
				t = box(t);
			}
			// An int parameter accepts Integer 5. A null argument fits a String parameter but
			// never a primitive one.
			if (args[i] != null ? !t.isInstance(args[i]) : types[i].isPrimitive()) {
				return false;
			}
		}
		return true;
	}

	private static Class<?> box(Class<?> t) {
		if (t == int.class) return Integer.class;
		if (t == boolean.class) return Boolean.class;
		if (t == long.class) return Long.class;
		if (t == float.class) return Float.class;
		if (t == double.class) return Double.class;
		if (t == char.class) return Character.class;
		if (t == byte.class) return Byte.class;
		return Short.class;
	}
}
