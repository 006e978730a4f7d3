/*
 * Handler that hides the chat controller when it gets message code 1 or 3 and ignores every other
 * code.
 */
package app.core;

import android.os.Handler;
import android.os.Message;

import org.drararen.videoplayer.ChatController;

public final class ChatHandler extends Handler {

	final ChatController controller;

	public ChatHandler(ChatController chatController) {
		// The no-argument Handler constructor ties this handler to the looper of the thread that
		// creates it.
		super();
        controller = chatController;
	}

    @Override 
    public final void handleMessage(Message message)
    {
        switch (message.what) {
        case 1:
            controller.hide();
            break;
        case 3:
            controller.hide();
            break;
    	default:
        	break;
        }
    }
}
