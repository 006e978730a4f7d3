package app.core;

import android.view.View;

import org.drararen.videoplayer.ChatController;

/**
 * Opens the chat panel over the screen of its anchor (the main screen's menu, the player's chat
 * button). The panel shows the chat's messages; it is made on the first click and is told of
 * each message from then on.
 */
public final class ChatPanelOpener implements View.OnClickListener {

	final View anchor;
	public ChatController panel;

	public ChatPanelOpener(View anchor) {
		this.anchor = anchor;
	}

	@Override
	public final void onClick(View view) {
		if (panel == null) {
			panel = new ChatController(anchor.getContext(), DataManager.messageHistory);
			panel.setAnchorView(anchor);
			DataManager.callbacks.add(panel);
		}
		panel.show();
	}

	/** The screen is gone: its panel is told of no more messages. */
	public final void release() {
		DataManager.callbacks.remove(panel);
	}

}
