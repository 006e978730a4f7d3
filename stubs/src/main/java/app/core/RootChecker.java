package app.core;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * Stand-in for the protection library's reflective calls that DebugGuard makes: a named method of
 * a class (called with the given arguments), and a constructor.
 */
final class RootChecker {

	static Object callMethod(String name, Class<?> type, Object target, Object[] args, CheckContext check) throws Exception {
		int count = args == null ? 0 : args.length;
		for (Method method : type.getDeclaredMethods()) {
			if (method.getName().equals(name) && method.getParameterTypes().length == count) {
				method.setAccessible(true);
				return method.invoke(target, args);
			}
		}
		throw new NoSuchMethodException(name);
	}

	static Object construct(Constructor<?> constructor, Class<?> type, Object[] args, CheckContext check) throws Exception {
		return constructor.newInstance(args);
	}
}
