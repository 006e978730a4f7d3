package app.core;

/**
 * Stand-in for the support library's NotificationBuilderWithActions (not in support-v4 r7).
 */
interface ActionAcceptor {
	void addAction(NotificationCompatBase.Action action);
}
