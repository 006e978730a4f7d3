package app.core;

/**
 * Stand-in for Bolts' Continuation: what runs after a task ends.
 */
interface Continuation {
	Object then(Task task);
}
