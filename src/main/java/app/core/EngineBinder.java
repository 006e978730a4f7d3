package app.core;

import android.os.Handler;

/**
 * The AceStream engine's side of the player: its handler takes the engine's states that
 * EngineCallbackBridge posts (4 unpacking, 5 starting, 6 ready with the port, 7 stopped, 8 waiting
 * for the network).
 */
final class EngineBinder {
	Handler handler;
}
