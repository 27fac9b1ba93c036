/*
 * Prepares an HTML fragment for a WebView. It prepends a viewport meta tag and parses the result
 * with Jsoup. It then makes images scale down to the page width and turns pre blocks into
 * paragraphs that keep their line breaks.
 */
package com.pridatec.middlepush.utils;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class HtmlUtil {

    /**
     * 处理HTML支持图片的自适应
     */
    public static String getWebViewContent(String content) {
        String pwidth = "width=32,";
        String str = "<meta name=\"viewport\" content=\""+pwidth+"maximum-scale=1.001,user-scalable=no\">";
        str += content;
        Document htmlDocumentFragment = Jsoup.parse(str);
        Elements imgs = htmlDocumentFragment.select("img");
        for (Element img : imgs) {
            img.attr("max-width", "100%").
                    attr("height", "auto"); //限制图片宽度不超过页面
            img.attr("style", "max-width:100%;height:auto");
        }
        Elements pres = htmlDocumentFragment.select("pre");
        for (Element pre : pres) {
            // Newlines are replaced with <br/> before the tag is renamed, because a p element
            // collapses the whitespace that pre preserved.
            pre.html(pre.html().replaceAll("\n", "<br/>"));
            pre.tagName("p");
        }

        return htmlDocumentFragment.toString();
    }
}
