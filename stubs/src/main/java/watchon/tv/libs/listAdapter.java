package watchon.tv.libs;

import android.content.Context;
import android.webkit.WebView;

/**
 * Stand-in for the "watchon.tv.libs" banner view (the library is not served), 50 dp high:
 * startLoad() loads its banner page.
 */
public class listAdapter extends WebView {

	final String bannerUrl;

	public listAdapter(Context context, String bannerUrl) {
		super(context);
		this.bannerUrl = bannerUrl;
		setMinimumHeight((int) (50 * context.getResources().getDisplayMetrics().density));
	}

	public void startLoad() {
		loadUrl(bannerUrl);
	}

}
