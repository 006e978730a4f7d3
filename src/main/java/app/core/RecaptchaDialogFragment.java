/*
 * Dialog fragment that shows a captcha page in a WebView and hands the resulting token to a
 * callback. newInstance stores the page HTML and its base URL, whether the dialog may be
 * cancelled, the callback and the display texts. onCreateView loads that HTML with JavaScript
 * turned on and exposes JsInterface to the page as "Android"; its ExecJS method closes the dialog
 * and passes the token on. onStart and onConfigurationChanged both set the window width to the
 * display width minus 24dp. Cancelability is applied once the view exists.
 */
package app.core;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.torbevia.videoplayer.ads.R;

@SuppressLint("NewApi")
public final class RecaptchaDialogFragment extends BaseDialogFragment {

    /**
     * Set to 1 by newInstance; nothing else in this class reads it.
     */
    private int mode;
    private Button cancelButton;
    private TextView statusText = null;
    private WebView webView = null;
    private String baseUrl = "";
    private String htmlData = "";
    /**
     * Applied in onViewCreated through setCancelable.
     */
    private Boolean cancelable = false;
    public String title = "";
    public String subtitle = "";
    public String message = "";
    public String cancelText;
    public String tag;


    /**
     * Values go into fields rather than a Bundle of arguments, so a fragment that the system
     * rebuilds from its default constructor starts with the field defaults and no callback.
     */
    public static RecaptchaDialogFragment newInstance(String baseUrl, String htmlData, Boolean cancelable, CaptchaResultCallback callback, String title, String subtitle, String message, String cancelText, String tag) {
        RecaptchaDialogFragment f = new RecaptchaDialogFragment();
        f.baseUrl = baseUrl;
        f.htmlData = htmlData;
        f.cancelable = cancelable;
        f.callback = callback;
        f.mode = 1;
        f.title = title;
        f.subtitle = subtitle;
        f.message = message;
        f.cancelText = cancelText;
        f.tag = tag;

        return f;
    }

    /**
     * Receives the token from ExecJS; when it is null, the token is dropped.
     */
    CaptchaResultCallback callback;



    public interface CaptchaResultCallback {
        void onCaptchaResult(String result);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // requestFeature must run before the dialog's content is set, which is why it comes before
        // the view is inflated and returned.
        if (this.getDialog() != null)

        {
            this.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            this.getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        View view = inflater.inflate(R.layout.fragment_recaptcha_dialog, container, false);
        statusText = (TextView) view.findViewById(R.id.textStatus);


        webView = (WebView) view.findViewById(R.id.webViewCaptcha);
        webView.getSettings().setJavaScriptEnabled(true);
        // The page calls Android.ExecJS(token) to deliver its result; on newer API levels only
        // methods marked JavascriptInterface can be reached from the page.
        webView.addJavascriptInterface(new JsInterface(), "Android");
        webView.setWebViewClient(new CaptchaWebViewClient(RecaptchaDialogFragment.this));

        // Relative links and scripts in the page resolve against the base URL.
        webView.loadDataWithBaseURL(baseUrl, htmlData, "text/html", "UTF-8", null);

        cancelButton = (Button) view.findViewById(R.id.btncancel);
        cancelButton.setOnClickListener(new CancelClickListener(this));
        return view;

    }
    @Override
    public final void onStart() {
        super.onStart();

        // 24dp margin taken off the screen width
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());

        int width = getDialog().getWindow().getAttributes().width;
        // Display.getSize is available from API 13 on; older versions read the width through
        // getWidth.
        if (Build.VERSION.SDK_INT >= 13)
        {
        	Display display = getActivity().getWindowManager().getDefaultDisplay();
        	Point size = new Point();
        	display.getSize(size);
        	width = size.x;
        }
        else
        {
        	width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        }
        // For example, a display 1080 px wide at density 3 gives a 72 px margin and a dialog 1008
        // px wide.
        width=width-margin;
        // The height stays whatever the window already has, so only the width changes here.
        int height = getDialog().getWindow().getAttributes().height;
        // Assign it to the dialog
        getDialog().getWindow().setLayout(width, height);
    }

    @Override
	public final void onConfigurationChanged(Configuration configuration)
    {
      super.onConfigurationChanged(configuration);

    	int height = getDialog().getWindow().getAttributes().height;
        int width ;
        if (Build.VERSION.SDK_INT >= 13)
        {
        	Display display = getActivity().getWindowManager().getDefaultDisplay();
        	Point size = new Point();
        	display.getSize(size);
        	width = size.x;
        }
        else
        {
        	width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        }


        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        width=width-margin;
        // Unlike onStart, a set height here is also reduced by the same margin; wrap or match
        // parent (negative) stays as it is.
        if (height > 0)
            height=height-margin;

        getDialog().getWindow().setLayout(width, height);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Back presses and outside touches dismiss this dialog only when it was made cancelable.
        this.setCancelable(cancelable);

    }

    @Override
    public final void onDestroyView() {
        Dialog dialog = getDialog();
        // For a retained fragment, clearing the dismiss message keeps the dialog's teardown from
        // dismissing the fragment when its view is destroyed.
        if (dialog != null && getRetainInstance())
            dialog.setDismissMessage(null);
        super.onDestroyView();
    }

    /**
     * Its title, subtitle and message fields are separate from the fragment fields with the same
     * names.
     */
    final class JsInterface {
        public String title = "";
        public String subtitle = "";
        public String message = "";

        @JavascriptInterface
        public final void ExecJS(String token) {
            // The dialog closes before the callback runs, and dismissAllowingStateLoss lets it
            // close even after the activity state has been saved.
            dismissAllowingStateLoss();
            if (callback != null)
                callback.onCaptchaResult(token);
        }
    }
}
