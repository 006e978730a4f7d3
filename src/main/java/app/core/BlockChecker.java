package app.core;

/**
 * Whether ads may load now: not while the cooldown after a closed ad runs.
 */
final class BlockChecker {

	boolean isBlocked(boolean cooldownActive) {
		return cooldownActive;
	}

}
