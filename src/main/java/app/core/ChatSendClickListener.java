/*
 * Click handler that sends the text typed in the chat input through the SignalR hub, together with
 * the current user name, and then clears the input.
 */
package app.core;

import android.view.View;

import com.google.gson.JsonPrimitive;

import org.drararen.videoplayer.ChatController;
import org.drararen.videoplayer.SignalRService;

public final class ChatSendClickListener implements View.OnClickListener {

	final ChatController controller;

	public ChatSendClickListener(ChatController chatController) {
		super();
        controller = chatController;
	}

	@Override
	public final void onClick(View view) {
		// Without a service instance nothing is sent, and the typed text stays in the input.
		if (SignalRService.instance != null)
		{
			JsonPrimitive json=new JsonPrimitive("");
			SignalRService.instance.hub.setState("", json);
			// The hub method name is built at run time from this byte table by
			// SignalRService.decode.
			String encode=SignalRService.decode( new byte[] { -106, -121, -123, -126 });
			   encode= encode.intern();
			SignalRService.instance.hub.invoke(encode,SignalRService.instance.userName, controller.chatInput.getText().toString());
			controller.chatInput.setText("");
		}
	}

}
