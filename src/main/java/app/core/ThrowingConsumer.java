/*
 * Consumer of one value whose accept may throw reflection exceptions.
 */
package app.core;

import java.lang.reflect.InvocationTargetException;

public interface ThrowingConsumer<E> {
	void accept(E obj) throws IllegalAccessException, InvocationTargetException;
}
