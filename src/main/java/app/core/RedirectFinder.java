package app.core;

import android.webkit.CookieManager;

import org.htmlcleaner.HtmlNode;
import org.htmlcleaner.TagNode;
import org.htmlcleaner.TagNodeVisitor;

final class RedirectFinder implements TagNodeVisitor {
    private final AdManager.HtmlParser holder;

    RedirectFinder(AdManager.HtmlParser htmlParser) {
        this.holder = htmlParser;
    }

    @Override
    public final boolean visit(TagNode tagNode, HtmlNode htmlNode) {
        if (htmlNode instanceof TagNode) {
            TagNode tag = (TagNode) htmlNode;
            String marker = tag.getAttributeByName("");
            if (marker != null && marker.equals("")) {
                String href = tag.getAttributeByName("href");
                if (href != null) {
                    this.holder.manager.emptyString = href.replaceAll("", "&");
                    if (!this.holder.manager.emptyString.equals("")) {
                        if (!this.holder.manager.htmlLoaded) {
                            this.holder.manager.htmlLoaded = true;
                            this.holder.manager.webViewHolder.setWebChromeClient(new ChromeClientAdapter(this));
                            this.holder.manager.webViewHolder.setWebViewClient(new PageWebViewClient(this));
                            this.holder.manager.webViewHolder.getSettings().setJavaScriptEnabled(true);
                            this.holder.manager.webViewHolder.getSettings().setNeedInitialFocus(true);
                            CookieManager.getInstance().setAcceptCookie(true);
                            this.holder.manager.webViewHolder.loadUrl(this.holder.manager.emptyString);
                        }
                    }
                }
            }
        }
        return true;
    }
}
